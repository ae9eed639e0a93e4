/*
 * Shows one goods category page, made of an ad banner, a paged grid of subcategories with dot
 * indicators, and a paged goods list. The category comes from the bundle written by newInstance
 * and read in initData. markScrollDataSent then asks the two view models for home images,
 * subcategories and the first goods page. Their results arrive in onObjectResponse, chosen by
 * response type, and onStringResponse stops the refresh indicators and undoes a page increment.
 * While the page is visible, its scroll offsets are recorded and posted on the default EventBus.
 */
package com.zenviro.frgment.home.mall;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zenviro.adapter.ClassifyMenuPagerAdapter;
import com.zenviro.adapter.MyViewPagerAdapter;
import com.zenviro.adapter.OfferGoodsAdapter2;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.bean.HomeImagesBean;
import com.zenviro.bean.ScroViewBean;
import com.zenviro.image.BannerGlideImageLoader;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.GoodListActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.GoodsListVm;
import com.zenviro.viewmodel.childviewmodel.mall.ListClassVm;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PageMallHomeFragment extends BaseFragment {
    /**
     * Bundle key shared by newInstance, which writes the category, and initData, which reads it
     * back.
     */
    private static final String BEAN_KEY = "bean";

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<View> pageViews;
    /**
     * Number of subcategory grid pages, recomputed by showClassPages from the list size and
     * itemsPerPage.
     */
    private int pageCount;
    private int itemsPerPage = 5;

    /**
     * One indicator dot per grid page, indexed like the ViewPager pages so onPageSelected can
     * restyle them by position.
     */
    private ImageView[] dotViews;

    @BindView(R.id.bn_daily_use_banner)
    Banner bnDailyUseBanner;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.sv_home)
    NestedScrollView svHome;

    private OfferGoodsAdapter2 goodsAdapter;
    private ClassifyGoodsBean.ClassListBean classListBean;

    private ListClassVm listClassVm;
    private GoodsListVm goodsListVm;

    /**
     * Goods page to request next, starting at 1. onLoadMore raises it before each request, and
     * onStringResponse lowers it again for goods_list.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Accumulates goods across pages. Item clicks read from it by adapter position, so its order
     * must match the rows shown.
     */
    private List<GoodsClassListBean.GoodsListBean> goodsList = new ArrayList<>();

    ArrayList<String> bannerImages = new ArrayList<>();

    /**
     * Creates the fragment with the category stored as a Serializable argument, which initData
     * reads back under BEAN_KEY.
     */
    public static PageMallHomeFragment newInstance(ClassifyGoodsBean.ClassListBean bean) {
        PageMallHomeFragment listFragment = new PageMallHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_KEY, bean);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Last vertical offset recorded while this page was visible, replayed by resetFlags.
     */
    private int scrollY = 0;

    /**
     * Passes the stored offset, not the live one, to postScrollEvent, so it reports where this
     * page was when it was last visible.
     */
    public void resetFlags() {
        postScrollEvent(scrollY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fruits;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Both view models are bound so that their replies reach onObjectResponse and
        // onStringResponse here.
        listClassVm = getViewModel(ListClassVm.class);
        bindViewModel(listClassVm);

        goodsListVm = getViewModel(GoodsListVm.class);
        bindViewModel(goodsListVm);


        // The banner gets its style and loader here, but images are set only once the
        // gethomeimages reply arrives.
        initBanner();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        goodsAdapter = new OfferGoodsAdapter2(context, goodsList);
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initListeners() {
        super.initListeners();

        // Pull-to-refresh is switched off, so only load-more fires, and onRefresh's reset to page
        // 1 is reached only if refresh is enabled elsewhere.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {//刷新列表数据
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request. If the reply comes back through
                // onStringResponse, it is lowered again, for example from 3 back to 2.
                pageNum++;
                goodsListVm.loadGoodsList(classListBean.getGc_id(), pageNum, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and empties the list, so the first reply rebuilds
                // it from scratch.
                pageNum = 1;
                goodsList.clear();
                goodsListVm.loadGoodsList(classListBean.getGc_id(), pageNum, pageSize);
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int goods_id = goodsList.get(position).getGoods_id();
                CommodityDetailsActivity.start(context, goods_id);

            }
        });

        svHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the page the user sees records and broadcasts its offset, so hidden sibling
                // pages do not overwrite the shared scroll state.
                if (getUserVisibleHint()) {
                    PageMallHomeFragment.this.scrollY = scrollY;

                    EventBus.getDefault().post(new ScroViewBean(PageMallHomeFragment.this.scrollY));
                }
            }
        });
    }

    /**
     * Starts the three loads for this category. classListBean must already be set by initData,
     * because its name and id are read here.
     */
    @Override
    protected void markScrollDataSent() {
        super.markScrollDataSent();

        android.util.Log.d("lazyLoad", classListBean.getGc_name());
        listClassVm.loadHomeImages();
        listClassVm.loadClass(classListBean.getGc_id());
        goodsListVm.loadGoodsList(classListBean.getGc_id(), pageNum, pageSize);
    }


    /**
     * With no arguments the category is an empty bean, so later calls still have an object to read
     * from, though its id and name may be unset.
     */
    @Override
    public void initData() {
        super.initData();
        if (getArguments() != null) {
            classListBean = (ClassifyGoodsBean.ClassListBean) getArguments().getSerializable(BEAN_KEY);
        } else {
            classListBean = new ClassifyGoodsBean.ClassListBean();
        }
    }

    private void initBanner() {
        bnDailyUseBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        bnDailyUseBanner.setImageLoader(new BannerGlideImageLoader());
        //设置banner动画效果
        bnDailyUseBanner.setBannerAnimation(Transformer.DepthPage);
        // Auto-play switches pages every 3000 ms.
        bnDailyUseBanner.isAutoPlay(true);
        bnDailyUseBanner.setDelayTime(3000);
        //指示器位置
        bnDailyUseBanner.setIndicatorGravity(BannerConfig.CENTER);
        //banner点击事件
        bnDailyUseBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }


    /**
     * Every result, whatever its type, first ends the loading state and both refresh animations,
     * so a reply never leaves a spinner running.
     */
    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        switch (responType) {
            case "gethomeimages":
                HomeImagesBean bean = (HomeImagesBean) data;
                // Built anew on each reply so that images from an earlier reply are not kept.
                bannerImages = new ArrayList<>();
                // An empty ad list leaves the banner unstarted and showing whatever it had before.
                if (bean.getAdv_list().size() > 0) {
                    for (HomeImagesBean.AdvListBean advListBean : bean.getAdv_list()) {
                        bannerImages.add(advListBean.getAdv_code());
                    }

                    bnDailyUseBanner.setImages(bannerImages);
                    // The listener captures this reply's bean, so a click position maps to the ad
                    // list the images were built from.
                    bnDailyUseBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            if (!TextUtils.isEmpty(bean.getAdv_list().get(position).getAdv_link())) {
                                // A non-empty link that parses as an integer goods id opens it.
                                // Other links and an empty link do nothing.
                                try {
                                    CommodityDetailsActivity.start(context, Integer.valueOf(bean.getAdv_list().get(position).getAdv_link()));
                                } catch (NumberFormatException e) {
                                    // not a goods id
                                }
                            }
                        }
                    });
                    bnDailyUseBanner.start();
                }
                break;
            case "goods_list":
                GoodsClassListBean goodsListBean = (GoodsClassListBean) data;
                // New goods are appended, so with load-more page 2 extends page 1 rather than
                // replacing it.
                if (goodsListBean.getGoods_list().size() > 0) {
                    goodsList.addAll(goodsListBean.getGoods_list());
                }

                // The empty view is shown only when the whole accumulated list is empty, not when
                // just the latest page came back empty.
                if (goodsList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }

                // A short page marks the end. With pageSize 10, a reply of 7 goods turns off
                // further load-more.
                if (goodsListBean.getGoods_list().size() < pageSize) {
                    refreshLayout.setNoMoreData(true);
                }
                goodsAdapter.notifyDataSetChanged();
                break;
            case "index":
                ClassifyGoodsBean classifyGoodsBean = (ClassifyGoodsBean) data;

                // An empty subcategory list returns before showClassPages, so the grid pager is
                // never built with zero pages.
                if (classifyGoodsBean.getClass_list().size() < 1) {
                    return;
                }

                showClassPages(classifyGoodsBean.getClass_list());
                break;
        }

    }

    /**
     * 显示推荐分类
     */
    private void showClassPages(List<ClassifyGoodsBean.ClassListBean> list) {
        // Rounds up so a partial page still gets its own grid. For example, 12 subcategories at 5
        // per page give ceil(2.4) = 3 pages.
        pageCount = (int) Math.ceil(list.size() * 1.0 / itemsPerPage);

        pageViews = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            final GridView gridView = (GridView) View.inflate(context, R.layout.item_gridview, null);
            // Each grid adapter gets the full list plus its page index and page size, and works
            // out its own slice from these.
            gridView.setAdapter(new ClassifyMenuPagerAdapter(context, list, i, itemsPerPage));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    Object obj = gridView.getItemAtPosition(position);
                    // The click opens the goods list at page 1 for the tapped subcategory, and
                    // only when the item really is a category bean.
                    if (obj != null && obj instanceof ClassifyGoodsBean.ClassListBean) {
                        ClassifyGoodsBean.ClassListBean clb = (ClassifyGoodsBean.ClassListBean) obj;
                        GoodListActivity.start(context, clb.getGc_id(), 1, clb.getGc_name());
                    }
                }
            });

            pageViews.add(gridView);
        }
        viewpager.setAdapter(new MyViewPagerAdapter(pageViews));

        // 添加小圆点
        dotViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            ImageView iv = new ImageView(context);

            dotViews[i] = iv;
            // The first dot starts focused to match the ViewPager's initial page 0.
            if (i == 0) {
                dotViews[i].setImageResource(R.drawable.page_focuese);
            } else {
                dotViews[i].setImageResource(R.drawable.page_unfocused);
            }

            iv.setPadding(0, 8, 0, 8);
            llDot.addView(iv);
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {


                // Every dot is restyled on each page change, so exactly one dot, the one at the
                // selected position, shows as focused.
                for (int i = 0; i < pageCount; i++) {
                    if (i == position) {
                        dotViews[i].setImageResource(R.drawable.page_focuese);
                    } else {
                        dotViews[i].setImageResource(R.drawable.page_unfocused);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }


    /**
     * Handles replies that carry only a message.
     */
    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // This undoes the increment made in onLoadMore, so the next load-more asks for the same
        // page again. Page 1 is never lowered, so the number stays at 1 or above.
        if ("goods_list".equals(responType) && pageNum > 1) {
            pageNum--;
        }
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


}
