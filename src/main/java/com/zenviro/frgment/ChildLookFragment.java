/*
 * Drives one category screen for the fixed categoryId: a carousel of promotional images, a pager
 * of subcategory grids with a dot per page, and a goods list extended page by page. initView wires
 * the two view models, configures the carousel and attaches goodsList to the recycler view.
 * initData sends the image, subcategory and goods requests. onResponseData dispatches each reply
 * by its response type string and shares pageNo and goodsList with the load-more and refresh
 * handlers.
 */
package com.zenviro.frgment;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zenviro.adapter.ClassifyMenuPagerAdapter;
import com.zenviro.adapter.GoodsListAdapter;
import com.zenviro.adapter.MyViewPagerAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.bean.HomeImagesBean;
import com.zenviro.bean.ProdctBean;
import com.zenviro.image.BannerGlideImageLoader;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.GoodListActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.GoodsListVm;
import com.zenviro.viewmodel.childviewmodel.mall.ListClassVm;

import java.util.ArrayList;
import java.util.List;

//宝宝少儿
public class ChildLookFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bn_daily_use_banner)
    Banner bnDailyUseBanner;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    /**
     * Grid views, one per subcategory page, given to the ViewPager adapter together.
     */
    private List<View> pageViews;
    private ListClassVm listClassVm;
    private String[] categoryNames = {"湿巾百货", "家庭清洁", "个人护理", "家用电器", "寝室家访", "优质厨具"};
    private int[] iconIds = {R.drawable.icon_daily_1, R.drawable.icon_daily_2, R.drawable.icon_daily_3, R.drawable.icon_daily_4, R.drawable.icon_daily_5, R.drawable.icon_daily_6};
    /**
     * Dot indicators, one per page, at the same index as the page they mark.
     */
    private ImageView[] dotViews;
    private int pageCount;
    /**
     * Number of subcategories shown on one grid page.
     */
    private int spanCount = 5;
    private GoodsListAdapter goodsAdapter;
    /**
     * 1-based index of the goods page last requested.
     */
    private int pageNo = 1;
    /**
     * Page size sent with each request; a reply shorter than this means there are no further
     * pages.
     */
    private int pageSize = 10;
    private List<ProdctBean> prodctList;
    private int categoryId = 811;
    private GoodsListVm goodsListVm;
    /**
     * Only cleared or appended in place, then redrawn; item clicks index into it by position.
     */
    private List<GoodsClassListBean.GoodsListBean> goodsList = new ArrayList<>();//商品列表

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fruits;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        listClassVm = getViewModel(ListClassVm.class);
        observeViewModelWithLifecycle(listClassVm);
        goodsListVm = getViewModel(GoodsListVm.class);
        observeViewModelWithLifecycle(goodsListVm);
        // Banner options are set once here; its images come later from the "gethomeimages" reply.
        resetFlags();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter must exist before initListeners registers its click listener.
        goodsAdapter = new GoodsListAdapter(context, goodsList);
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Only the load-more gesture is active; pull-down refresh is disabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request: page 1 is loaded at start, so the
                // first load-more fetches page 2. The items are appended when the reply arrives.
                pageNo = pageNo + 1;
                goodsListVm.getGoodsList(categoryId, pageNo, pageSize);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                // Clearing first means the page-1 reply replaces the list rather than being
                // appended to stale items.
                goodsList.clear();
                goodsListVm.getGoodsList(categoryId, pageNo, pageSize);
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommodityDetailsActivity.start(context, goodsList.get(position).getGoods_id());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // These replies may arrive in any order; onResponseData tells them apart by response type.
        listClassVm.getHomeImages();
        listClassVm.getClassList(categoryId);
        goodsListVm.getGoodsList(categoryId, pageNo, pageSize);
    }

    private void resetFlags() {
        bnDailyUseBanner.setBannerStyle(1);
        bnDailyUseBanner.setImageLoader(new BannerGlideImageLoader());
        bnDailyUseBanner.setBannerAnimation(com.youth.banner.Transformer.DepthPage);
        bnDailyUseBanner.isAutoPlay(true);
        bnDailyUseBanner.setDelayTime(3000);
        bnDailyUseBanner.setIndicatorGravity(6);
        bnDailyUseBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    @Override
    protected void onResponseData(String responCode, String responType, Object data) {
        super.onResponseData(responCode, responType, data);
        // Indicators are stopped for every reply, not just goods replies.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if ("gethomeimages".equals(responType)) {
            HomeImagesBean bean = ((HomeImagesBean) data);
            // Rebuilt per reply. With an empty ad list, the carousel keeps whatever it had and is
            // not restarted.
            bannerImages = new ArrayList<>();
            if (bean.getAdv_list().size() > 0) {
                for (HomeImagesBean.AdvListBean advListBean : bean.getAdv_list()) {
                    bannerImages.add(advListBean.getAdv_code());
                }
                bnDailyUseBanner.setImages(bannerImages);
                bnDailyUseBanner.start();
            }
        }
        if (responType.equals("goods_list")) {
            GoodsClassListBean goodsListBean = (GoodsClassListBean) data;
            if (goodsListBean.getGoods_list().size() > 0) {
                // Appending is what lets load-more pages accumulate.
                goodsList.addAll(goodsListBean.getGoods_list());
            }
            // The empty view shows only when no items have arrived on any page so far.
            if (goodsList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
            // For example, a reply of 4 items with pageSize 10 sets no-more-data and load-more
            // stops. Exactly 10 items leaves it enabled for another request.
            if (goodsListBean.getGoods_list().size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            }
            goodsAdapter.notifyDataSetChanged();
        }
        if (responType.equals("index")) {
            ClassifyGoodsBean classifyGoodsBean = (ClassifyGoodsBean) data;
            // No subcategories means no pages and no dots are built.
            if (classifyGoodsBean.getClass_list().size() < 1) return;
            setupClassPages(classifyGoodsBean.getClass_list());
        }
    }

    //分类
    private void setupClassPages(List<ClassifyGoodsBean.ClassListBean> class_list) {
        // For example, 7 subcategories with spanCount 5 gives ceil(1.4) = 2 pages, holding 5 and
        // 2. Dividing a double keeps the fraction so the ceiling can round up.
        pageCount = (int) Math.ceil(class_list.size() * 1.0 / spanCount);
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) View.inflate(context, R.layout.item_gridview, null);
            // Each grid adapter gets the whole list plus its page index i and spanCount.
            gridView.setAdapter(new ClassifyMenuPagerAdapter(context, class_list, i, spanCount));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Non-null ClassListBean items open GoodListActivity with their gc id and the
                    // constant 1; anything else is ignored.
                    Object obj = gridView.getItemAtPosition(position);
                    if (obj != null && obj instanceof ClassifyGoodsBean.ClassListBean) {
                        GoodListActivity.start(context, ((ClassifyGoodsBean.ClassListBean) obj).getGc_id(), 1);
                    }
                }
            });
            pageViews.add(gridView);
        }
        viewpager.setAdapter(new MyViewPagerAdapter(pageViews));
        // Dot 0 is drawn focused because the pager starts on page 0.
        dotViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = new ImageView(context);
            if (i == 0) {
                dotViews[i].setImageResource(R.drawable.page_focuese);
            } else {
                dotViews[i].setImageResource(R.drawable.page_unfocused);
            }
            //设置dot之间的间隔
            dotViews[i].setPadding(0, 8, 0, 8);
            //将点点点布局添加进llDot中
            llDot.addView(dotViews[i]);
        }
        //设置ViewPager的滑动监听，主要是设置点点的背景颜色的改变
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // All dots are redrawn, so exactly the dot at the selected index is focused.
                for (int j = 0; j < pageCount; j++) {
                    if (j == i) {
                        dotViews[j].setImageResource(R.drawable.page_focuese);
                    } else {
                        dotViews[j].setImageResource(R.drawable.page_unfocused);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onResponse(String responCode, String responType, String message) {
        super.onResponse(responCode, responType, message);
        // Mirrors the cleanup in onResponseData so spinners never stay visible after this
        // callback.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Replaced with a new list whenever an image reply arrives.
     */
    ArrayList<String> bannerImages = new ArrayList<>();
}
