/*
 * Shows a paged list of goods for one class id passed in by start(), under a header whose image
 * and title are chosen by the passed title. initViews reads the extras and builds the header.
 * initData attaches GoodsClassifyAdapter with that header and requests page 1, and onAfterInit
 * wires pull-to-refresh, load-more and item clicks. Object responses append to the shared
 * goodsList, while a string response rolls back a pending load-more page.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenviro.adapter.GoodsClassifyAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.viewmodel.childviewmodel.mall.GoodsListVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类列表
 */
public class GoodClassifyActivity extends Screen {
    /**
     * Extra keys shared by start() and initViews; both sides must use the same keys for the title
     * and class id to arrive.
     */
    private static final String EXTRA_TITLE_NAME = "title_name";
    private static final String EXTRA_GC_ID = "gc_id";
    @BindView(R.id.rv_goods_classify)
    RecyclerView rvGoodsClassify;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String titleName;
    /**
     * Stays -1 when the intent carries no class id, and that value is still sent to loadGoodsList.
     */
    private int classId = -1;
    private GoodsListVm goodsListVm;
    private GoodsClassifyAdapter goodsAdapter;
    private List<GoodsClassListBean.GoodsListBean> goodsList;
    private int page = 1;
    private int pageSize = 10;

    public static void start(Context mContext, String title_name, int gc_id) {
        Intent intent = new Intent(mContext, GoodClassifyActivity.class);
        intent.putExtra(EXTRA_TITLE_NAME, title_name);
        intent.putExtra(EXTRA_GC_ID, gc_id);
        mContext.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_goods_classify);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            titleName = getIntent().getStringExtra(EXTRA_TITLE_NAME);
            classId = getIntent().getIntExtra(EXTRA_GC_ID, classId);
        }
        StatusBarHelper.setStatusBarTransparent(this);
        StatusBarHelper.setToolbarPadding(this, toolbar);
        // The header is inflated without a parent and kept in headerView until initData adds it to
        // the adapter.
        headerView = getLayoutInflater().inflate(R.layout.item_goods_classify_header, null);
        ImageView ivHead = headerView.findViewById(R.id.iv_goods_classify);
        // Only the two titles checked here set a title text and a header image; any other title
        // leaves both unchanged.
        if (titleName.equals("新鲜食材")){
            setTitleText("新鲜食材");
            ivHead.setImageResource(R.drawable.fresh_food_banner);
        }else if (titleName.equals("休闲食品")){
            setTitleText("休闲食品");
            ivHead.setImageResource(R.drawable.snacks_banner);
        }
        goodsList = new ArrayList<>();
        goodsListVm = getViewModel(GoodsListVm.class);
        observeViewModel(goodsListVm);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                goodsListVm.loadGoodsList(classId, page, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties both the list and the screen before the
                // request, so the new first page is not appended after the old rows.
                page = 1;
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                goodsListVm.loadGoodsList(classId, page, pageSize);
            }
        });
        // goodsAdapter is created in initData, so setting its click listener here needs initData
        // to have run first.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the data item for the clicked row, and its goods id opens the
                // details screen.
                GoodsClassListBean.GoodsListBean bean= (GoodsClassListBean.GoodsListBean) adapter.getItem(position);

                CommodityDetailsActivity.start(GoodClassifyActivity.this,bean.getGoods_id());
            }
        });
    }

    private View headerView;

    @Override
    protected void initData() {
        super.initData();
        rvGoodsClassify.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsClassifyAdapter(goodsList);
        rvGoodsClassify.setAdapter(goodsAdapter);
        // The header is added after the adapter is set; it sits above the goods rows and is not
        // part of goodsList.
        goodsAdapter.addHeaderView(headerView);
        showLoading(true, "");
        goodsListVm.loadGoodsList(classId, page, pageSize);
    }


    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        hideLoading();
        // Both the refresh and load-more indicators are closed, whichever one led to this
        // response.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (responType.equals("goods_list")) {
            GoodsClassListBean bean = (GoodsClassListBean) data;
            if (bean.getGoods_list().size() > 0) {
                goodsList.addAll(bean.getGoods_list());
                goodsAdapter.notifyDataSetChanged();
            }
            // A page shorter than pageSize, for example 4 of 10, marks the end and stops further
            // load-more.
            if (bean.getGoods_list().size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        hideLoading();
        // Only a pending load-more past page 1 is rolled back: if load-more raised page from 2 to
        // 3, it returns to 2 so the next load-more asks for page 3 again, while a refresh leaves
        // page at 1.
        if (refreshLayout.isLoading() && page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
