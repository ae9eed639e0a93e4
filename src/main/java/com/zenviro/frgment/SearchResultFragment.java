/*
 * Searches goods by a keyword passed in the fragment arguments and shows the results in a
 * two-column grid that loads page by page. SearchResultVm.loadGoods issues each request.
 * onObjectResponse handles "goods_list" results, and onStringResponse rolls back the page counter.
 * onViewClicked switches between default, sales and price ordering. The click handler, the
 * load-more listener and the response handlers share pageNum, sortField and sortOrder, so each
 * request sends whatever those fields hold at that moment.
 */
package com.zenviro.frgment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zenviro.adapter.GoodsListAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.SearchResultVm;
import com.zenviro.widget.GridSpacingItemDecoration;

import app.utils.DensityUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_price_up)
    TextView tvPriceUp;
    @BindView(R.id.tv_price_down)
    TextView tvPriceDown;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_xl)
    LinearLayout llXl;
    @BindView(R.id.tv_xl_up)
    TextView tvXlUp;
    @BindView(R.id.tv_xl_down)
    TextView tvXlDown;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rv_goods_search)
    RecyclerView rvGoodsSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private SearchResultVm viewModel;
    Unbinder unbinder;
    /**
     * Search term, read in initView from the "SERCH_WORD" argument that newInstance sets.
     */
    private String keyword = "";
    /**
     * Backing list of goodsAdapter. Responses append to or clear this same instance.
     */
    private List<GoodsListDTO.GoodsListBean> goodsList = new ArrayList<>();
    private GoodsListAdapter goodsAdapter;
    /**
     * Page of the latest request. It starts at 1 and every sort click resets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String sortField = "";
    /**
     * Order sent with the next sales or price request. The click handler flips it between 1 and 2
     * after each such request, and the default tab sets it to 0.
     */
    private int sortOrder = 1;

    public static SearchResultFragment newInstance(String message) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("SERCH_WORD", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        viewModel = getViewModel(SearchResultVm.class);
        bindViewModel(viewModel);
        keyword = getArguments().getString("SERCH_WORD");
        rvGoodsSearch.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvGoodsSearch.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(getActivity(), 8F), false));
        goodsAdapter = new GoodsListAdapter(goodsList);
        rvGoodsSearch.setAdapter(goodsAdapter);
    }
    @Override
    public void initListeners() {
        super.initListeners();
        // Pull-to-refresh is turned off, so only load-more at the bottom requests pages after the
        // first.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request so that the request names the next page.
                // A string response for goods_list undoes this increment in onStringResponse.
                pageNum++;
                viewModel.loadGoods(keyword, pageNum, pageSize, sortField, sortOrder);

            }
        });
    }
    @Override
    public void initData() {
        super.initData();
        // The first request always uses default ordering ("" and 0), whatever sortOrder holds.
        viewModel.loadGoods(keyword, pageNum, pageSize, "", 0);
        Logger.debug("SearchResultFragment", "initData");
    }
    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // The load-more indicator and the loading dialog are stopped for every response type, not
        // only goods lists.
        refreshLayout.finishLoadMore();
        hideLoading();
        if ("goods_list".equals(responType)) {
            GoodsListDTO goodsListDTO = (GoodsListDTO) data;

            {
                // Page 1 means a fresh search or a new sort, so old results are dropped and the
                // no-more-data state is cleared.
                if (pageNum == 1) {
                    goodsList.clear();
                    refreshLayout.setNoMoreData(false);
                }

                if (goodsListDTO.getGoods_list() != null) {
                    // A page with fewer than 10 items is treated as the last one. For example, 7
                    // items on page 3 mark the list complete and stop further load-more calls.
                    if (goodsListDTO.getGoods_list().size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    }
                    goodsList.addAll(goodsListDTO.getGoods_list());
                    goodsAdapter.notifyDataSetChanged();
                }
                // Visibility follows the accumulated list, not just this page. An empty page 2
                // after a full page 1 still shows the grid.
                if (goodsList.size() > 0) {
                    rvGoodsSearch.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.GONE);
                } else {
                    rvGoodsSearch.setVisibility(View.GONE);
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("暂无数据");
                }


                // The listener reads goodsList at click time, so position maps to the current
                // contents. It is set again on every goods response.
                goodsAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                        CommodityDetailsActivity.start(context, goodsList.get(position).getGoods_id());
                    }
                });
            }
        }
    }
    @Override
    protected void onStringResponse(String responCode, String responType, String data) {
        // The rollback only happens above page 1, so the counter never drops below the first page.
        // For example, if page 3 fails, pageNum returns to 2 and the next load-more asks for page
        // 3 again.
        if ("goods_list".equals(responType) && pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishLoadMore();
        hideLoading();
        super.onStringResponse(responCode, responType, data);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_xl, R.id.tv_zh, R.id.ll_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Default ordering: resets the highlights, clears the sort field, sends order 0 and
            // restarts from page 1.
            case R.id.tv_zh:
                showLoading(true, "");
                tvZh.setTextColor(Color.parseColor("#e02e2f"));
                tvXl.setTextColor(Color.parseColor("#666666"));
                tvXlUp.setTextColor(Color.parseColor("#666666"));
                tvXlDown.setTextColor(Color.parseColor("#666666"));
                tvPriceUp.setTextColor(Color.parseColor("#666666"));
                tvPriceDown.setTextColor(Color.parseColor("#666666"));
                tvPrice.setTextColor(Color.parseColor("#666666"));
                this.sortField = "";
                this.sortOrder = 0;
                this.pageNum = 1;
                viewModel.loadGoods(keyword, pageNum, pageSize, sortField, sortOrder);
                break;


            case R.id.ll_xl:
                showLoading(true, "");
                tvZh.setTextColor(Color.parseColor("#666666"));
                tvXl.setTextColor(Color.parseColor("#e02e2f"));
                // The highlighted arrow matches the order about to be sent. With sortOrder 1, the
                // up arrow lights, order 1 is sent and sortOrder becomes 2; the next click then
                // lights the down arrow and sends 2. After the default tab, sortOrder is 0, so the
                // down arrow lights, 0 is sent and the field becomes 1.
                if (sortOrder == 1) {
                    tvXlUp.setTextColor(Color.parseColor("#e02e2f"));
                    tvXlDown.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvXlUp.setTextColor(Color.parseColor("#666666"));
                    tvXlDown.setTextColor(Color.parseColor("#e02e2f"));
                }
                tvPriceUp.setTextColor(Color.parseColor("#666666"));
                tvPriceDown.setTextColor(Color.parseColor("#666666"));
                tvPrice.setTextColor(Color.parseColor("#666666"));


                this.sortField = "goods_salenum";
                this.pageNum = 1;
                viewModel.loadGoods(keyword, pageNum, pageSize, sortField, sortOrder);
                // The flip happens after loadGoods, so it changes only the next click and any
                // load-more requests made before that click.
                if (sortOrder == 1) {
                    this.sortOrder = 2;
                } else {
                    this.sortOrder = 1;
                }
                break;
            case R.id.ll_price:
                showLoading(true, "");
                tvZh.setTextColor(Color.parseColor("#666666"));
                tvXl.setTextColor(Color.parseColor("#666666"));
                tvXlUp.setTextColor(Color.parseColor("#666666"));
                tvXlDown.setTextColor(Color.parseColor("#666666"));
                // Price ordering shares the sortOrder toggle with sales ordering. Switching from
                // sales to price continues from whatever value the last sales click left.
                if (sortOrder == 1) {
                    tvPriceUp.setTextColor(Color.parseColor("#e02e2f"));
                    tvPriceDown.setTextColor(Color.parseColor("#666666"));
                } else {
                    tvPriceUp.setTextColor(Color.parseColor("#666666"));
                    tvPriceDown.setTextColor(Color.parseColor("#e02e2f"));
                }
                tvPrice.setTextColor(Color.parseColor("#e02e2f"));

                this.sortField = "goods_price";
                this.pageNum = 1;
                viewModel.loadGoods(keyword, pageNum, pageSize, sortField, sortOrder);
                if (sortOrder == 1) {
                    this.sortOrder = 2;
                } else {
                    this.sortOrder = 1;
                }

                break;
        }
    }
}
