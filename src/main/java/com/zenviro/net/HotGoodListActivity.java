/*
 * Shows a load-more list of goods of one of two kinds, chosen by an intent extra. Recommended
 * goods come from HomeVm and best sellers from SearchResultVm. Each page's reply arrives in
 * onObjectResponse under the goods_list tag and is appended to goodsList, a list the adapter
 * shares. initViews builds that list and the adapter, initData asks for page 1, and onAfterInit
 * wires up load-more and item clicks. A failed later page moves the page counter back, so the next
 * load-more asks for the same page again.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zenviro.adapter.OfferGoodsAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.viewmodel.childviewmodel.mall.HomeVm;
import com.zenviro.viewmodel.childviewmodel.mall.SearchResultVm;
import com.zenviro.widget.StatusBarHelper;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门商品列表, opened from the home icon grid. Type 1 lists the best sellers (goods_list sorted by
 * goods_salenum, descending); type 2 lists the recommended goods (goods_list with
 * goods_commend=1). Both pages come back as GoodsListDTO under the tag goods_list.
 */
public class HotGoodListActivity extends Screen {
    /**
     * The key read in initViews; a missing extra gives TYPE_HOT_SALE, and any value other than
     * TYPE_RECOMMEND also gets the best-seller list.
     */
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_HOT_SALE = 1;
    public static final int TYPE_RECOMMEND = 2;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvGoods;
    private TextView tvEmpty;
    private int type;
    /**
     * Page number starting at 1; it rises by one before each load-more request and drops back by
     * one if that page's request fails.
     */
    private int page = 1;
    /**
     * This is also the end-of-list test: a page with fewer than 10 goods turns off load-more.
     */
    private int pageSize = 10;
    /**
     * The adapter holds this same list; pages are only appended to it, never cleared, so a click
     * position indexes into it directly.
     */
    private List<GoodsListDTO.GoodsListBean> goodsList;
    private OfferGoodsAdapter goodsAdapter;
    private SearchResultVm searchResultVm;
    private HomeVm homeVm;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HotGoodListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_hot_good_list);
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_HOT_SALE);
        setTitleText(type == TYPE_RECOMMEND ? "精选推荐" : "热销榜单");
        refreshLayout = findViewById(R.id.refreshLayout);
        rvGoods = findViewById(R.id.rv_goods);
        tvEmpty = findViewById(R.id.tv_empty);
        goodsList = new ArrayList<>();
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the list itself, so addAll followed by notifyDataSetChanged is enough
        // to show a new page.
        goodsAdapter = new OfferGoodsAdapter(this, goodsList);
        rvGoods.setAdapter(goodsAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both view models are observed although each screen type uses only one; replies from
        // either reach the same response callbacks.
        searchResultVm = getViewModel(SearchResultVm.class);
        observeViewModel(searchResultVm);
        homeVm = getViewModel(HomeVm.class);
        observeViewModel(homeVm);
        // The loading dialog covers only the first page; both response callbacks hide it.
        showLoading(true, "");
        loadPage();
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        // Pull-to-refresh is off because goodsList is never reset; the list only grows through
        // load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; onStringResponse lowers it again on failure, so a
                // retry asks for the same page.
                page++;
                loadPage();
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommodityDetailsActivity.start(HotGoodListActivity.this, goodsList.get(position).getGoods_id());
            }
        });
    }

    private void loadPage() {
        if (type == TYPE_RECOMMEND) {
            homeVm.loadGoodsList(page, pageSize);
        } else {
            // sort_order 2 sorts from the most sold down.
            searchResultVm.loadGoods("", page, pageSize, "goods_salenum", 2);
        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        hideLoading();
        // Called on every reply, whatever its tag, so the footer spinner always stops.
        refreshLayout.finishLoadMore();
        if (responType.equals("goods_list")) {
            GoodsListDTO bean = (GoodsListDTO) data;
            List<GoodsListDTO.GoodsListBean> list = bean == null ? null : bean.getGoods_list();
            if (list != null) {
                goodsList.addAll(list);
                goodsAdapter.notifyDataSetChanged();
            }
            // For example, a page of 7 goods ends loading; a full page of 10 keeps it on, and a
            // following empty or null page then ends it.
            if (list == null || list.size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            }
            // The empty text depends on every page loaded so far, not on the last page alone.
            tvEmpty.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        hideLoading();
        // Page 1 is never lowered, so page stays at 1 or more after a failed first load.
        if (responType.equals("goods_list") && page > 1) {
            page--;
        }
        refreshLayout.finishLoadMore();
        ToastUtils.showToast(message);
    }
}
