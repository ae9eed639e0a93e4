/*
 * Lists the user's favorited goods, with pull-to-refresh and page-by-page loading. initViews gets
 * and observes a FavoritesVm and wires the adapter to favoritesList. initData then asks for the
 * first page. Replies come back through onObjectResponse, which appends items and sets the
 * no-more-data flag, or through onStringResponse, which steps the page counter back. The refresh,
 * load-more and response paths all share pageIndex.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenviro.adapter.FavoritesAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.FavoritesBean;
import com.zenviro.viewmodel.childviewmodel.mall.FavoritesVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyFavoritesActivity extends Screen {

    /**
     * Page number of the latest request, starting at 1. Load-more raises it before asking, and
     * onStringResponse lowers it again when that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @BindView(R.id.rv_favorites)
    RecyclerView rvFavorites;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private FavoritesAdapter favoritesAdapter;
    /**
     * This list is handed to the adapter once. The code only clears it or appends to it and never
     * reassigns it, and it calls notifyDataSetChanged after each change.
     */
    private List<FavoritesBean.FavoritesListBean> favoritesList = new ArrayList<>();
    private FavoritesVm favoritesVm;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_favorites);
        StatusBarHelper.setup(this);
        setTitleText("我的收藏");
        StatusBarHelper.setupToolbar(this, toolbar);
        ButterKnife.bind(this);

        favoritesVm = getViewModel(FavoritesVm.class);
        observeViewModel(favoritesVm);
        rvFavorites.setLayoutManager(new LinearLayoutManager(this));
        favoritesAdapter = new FavoritesAdapter(this, favoritesList);
        rvFavorites.setAdapter(favoritesAdapter);

    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh resets to page 1 and empties the list first, so page 1's reply is
                // appended to an empty list and not after the old items.
                pageIndex = 1;
                favoritesList.clear();
                favoritesAdapter.notifyDataSetChanged();
                favoritesVm.loadFavorites(pageIndex, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter goes up before the request, so after page 2 this asks for page 3.
                pageIndex = pageIndex + 1;
                favoritesVm.loadFavorites(pageIndex, pageSize);
            }
        });
        favoritesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FavoritesBean.FavoritesListBean listBean = (FavoritesBean.FavoritesListBean) adapter.getItem(position);
                CommodityDetailsActivity.start(MyFavoritesActivity.this, listBean.getGoods_id());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading(false, "");
        favoritesVm.loadFavorites(pageIndex, pageSize);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        hideLoading();
        // Both finish calls run on every reply, whether refresh or load-more started it, so
        // neither indicator is left spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (responType.equals("favorites_list")) {
            FavoritesBean bean = (FavoritesBean) data;
            // This compares with the literal 10, not pageSize. A page of 7 items ends paging, and a
            // full page of 10 lets load-more ask for the next one.
            if (bean.getFavorites_list().size() < 10) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
            // Items are appended rather than replaced, which is why refresh has to clear the list
            // before reloading.
            favoritesList.addAll(bean.getFavorites_list());
            favoritesAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // Only a failed favorites request beyond page 1 is rolled back. For example, if page 3
        // fails, pageIndex returns to 2 and the next load-more asks for page 3 again.
        if ("favorites_list".equals(responType) && pageIndex > 1) {
            pageIndex--;
        }
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
