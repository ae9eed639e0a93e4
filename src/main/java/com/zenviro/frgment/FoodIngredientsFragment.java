/*
 * Shows a product category screen for the fixed categoryId: an auto-playing image banner, a paged
 * grid of subcategories with dot indicators, and a goods list that loads more pages on demand.
 * initView creates the two view models and the list, initListeners wires paging and row taps, and
 * initData sends three requests whose results come back through onResponseData, routed by response
 * type. goodsList and pageIndex are shared between the load-more listener and the response
 * handlers. The listener advances the page before asking, and the handlers append results, switch
 * the empty view, and stop paging when a short page arrives.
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

/**
 * 类描述：生鲜界面，共用了果蔬生鲜的布局
 */
public class FoodIngredientsFragment extends BaseFragment {
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.bn_daily_use_banner)
    Banner bnDailyUseBanner;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<View> pageViews;//pageViews：存放页面布局的集合。
    private int pageCount;//pageCount：viewPager页面的个数。
    private ImageView[] dotImages;// dotImages：小点的图片集合。
    private GoodsListAdapter goodsAdapter;

    private String[] categoryNames = new String[]{"湿巾百货", "家庭清洁", "个人护理", "家用电器", "寝室家访", "优质厨具"};
    private int[] categoryIcons = new int[]{R.drawable.icon_daily_1, R.drawable.icon_daily_2, R.drawable.icon_daily_3,
            R.drawable.icon_daily_4, R.drawable.icon_daily_5, R.drawable.icon_daily_6};
    private int itemsPerPage = 5;//每一页的list的个数
    /**
     * One-based page counter: onLoadMore raises it before each request, and onResponse lowers it
     * again when a goods_list call returns a message instead of data.
     */
    private int pageIndex = 1;
    /**
     * Used both as the requested page length and as the end-of-data threshold, since any reply
     * shorter than this stops further load-more.
     */
    private int pageSize = 10;
    private int categoryId = 779;

    /**
     * Holds every page loaded so far, in order; it backs goodsAdapter and is what row taps index
     * into.
     */
    private List<GoodsClassListBean.GoodsListBean> goodsList = new ArrayList<>();
    private GoodsListVm goodsListViewModel;
    private List<ProdctBean> prodctList;
    private ListClassVm listClassViewModel;
    ArrayList<String> bannerImageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fruits;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The view models are created and observed before initData calls them, so their replies
        // reach onResponseData and onResponse.
        listClassViewModel = getViewModel(ListClassVm.class);
        observeViewModelWithLifecycle(listClassViewModel);
        goodsListViewModel = getViewModel(GoodsListVm.class);
        observeViewModelWithLifecycle(goodsListViewModel);
        // Configures the banner before any images exist; onResponseData supplies the images and
        // starts it later.
        resetFlags();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter = new GoodsListAdapter(context, goodsList);
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Pull-to-refresh is switched off, so users page only through load-more; onRefresh still
        // resets to page 1 and empties goodsList if a refresh is triggered.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; for example, after page 2 has
                // loaded, load-more asks for page 3, and a failed reply moves it back to 2.
                pageIndex = pageIndex + 1;
                goodsListViewModel.getGoodsList(categoryId, pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                goodsList.clear();
                goodsListViewModel.getGoodsList(categoryId, pageIndex, pageSize);
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goodsList directly, so the adapter's rows must stay in the same
                // order as goodsList.
                CommodityDetailsActivity.start(context, goodsList.get(position).getGoods_id());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Three independent requests: banner images, subcategories of categoryId, and the first
        // page of goods.
        listClassViewModel.getHomeImages();
        listClassViewModel.getClassList(categoryId);
        goodsListViewModel.getGoodsList(categoryId, pageIndex, pageSize);
    }

    private void resetFlags() {
        bnDailyUseBanner.setBannerStyle(1);
        bnDailyUseBanner.setImageLoader(new BannerGlideImageLoader());//设置图片加载器
        bnDailyUseBanner.setBannerAnimation(com.youth.banner.Transformer.DepthPage);
        bnDailyUseBanner.isAutoPlay(true);
        bnDailyUseBanner.setDelayTime(3000);
        bnDailyUseBanner.setIndicatorGravity(6);
        bnDailyUseBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
            }
        });
    }

    @Override
    protected void onResponseData(String responCode, String responType, Object data) {
        super.onResponseData(responCode, responType, data);
        // Every reply of any type ends the loading indicator and both the refresh and load-more
        // animations, since either one may be running.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if ("gethomeimages".equals(responType)) {
            HomeImagesBean bean = (HomeImagesBean) data;
            // Builds a fresh list from each ad's adv_code; with an empty adv_list the banner keeps
            // whatever it already shows.
            bannerImageUrls = new ArrayList<>();
            if (bean.getAdv_list().size() > 0) {
                for (HomeImagesBean.AdvListBean advListBean : bean.getAdv_list()) {
                    bannerImageUrls.add(advListBean.getAdv_code());
                }
                bnDailyUseBanner.setImages(bannerImageUrls);
                bnDailyUseBanner.start();
            }
        }
        if (responType.equals("goods_list")) {
            GoodsClassListBean goodsListBean = (GoodsClassListBean) data;
            // Pages are appended rather than replaced, so the list grows with each load-more.
            if (goodsListBean.getGoods_list().size() > 0) {
                goodsList.addAll(goodsListBean.getGoods_list());
            }
            // Visibility depends on the accumulated list, not on this page, so an empty later page
            // keeps the earlier items on screen.
            if (goodsList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
            // A short page marks the end; with pageSize 10, a reply of 7 items, or of 0 after an
            // exact multiple of 10, turns off further load-more.
            if (goodsListBean.getGoods_list().size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            }
            goodsAdapter.notifyDataSetChanged();
        }
        if (responType.equals("index")) {
            ClassifyGoodsBean classifyGoodsBean = (ClassifyGoodsBean) data;
            // With no subcategories, the pager and dots are never built.
            if (classifyGoodsBean.getClass_list().size() < 1) {
                return;
            }
            initCategoryPages(classifyGoodsBean.getClass_list());
        }
    }

    /**
     * Splits the subcategories into GridView pages of itemsPerPage each, puts them in the
     * ViewPager, and adds one dot per page; for example, 12 subcategories give ceil(12 / 5.0) = 3
     * pages, and the last page holds 2.
     */
    private void initCategoryPages(final List<ClassifyGoodsBean.ClassListBean> class_list) {

      /* 1、获得每一个GridView
         2、创建适配器
         3、设置适配器
         4、设置监听
         */
        pageCount = (int) Math.ceil(class_list.size() * 1.0 / itemsPerPage);//pageCount：viewPager页面的个数。
        pageViews = new ArrayList<>();

        //基于每页看的数量i来进行充气，并且构建适配器
        for (int i = 0; i < pageCount; i++) {
            //获取中间的i的页面的内容、
            final GridView gridView = (GridView) View.inflate(context, R.layout.item_gridview, null);
            // Each page's adapter receives the full list together with its own page index and the
            // page size.
            gridView.setAdapter(new ClassifyMenuPagerAdapter(context, class_list, i, itemsPerPage));
            //点击每一个中间的条目的监听，进行跳转
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item comes from this page's adapter; a null item or anything other than
                    // a ClassListBean is ignored, otherwise GoodListActivity opens with its gc_id.
                    Object obj = gridView.getItemAtPosition(position);
                    if (obj == null || !(obj instanceof ClassifyGoodsBean.ClassListBean)) {
                        return;
                    }
                    GoodListActivity.start(context, ((ClassifyGoodsBean.ClassListBean) obj).getGc_id(), 1);
                }
            });
            pageViews.add(gridView);
        }
        //设置适配器
        viewpager.setAdapter(new MyViewPagerAdapter(pageViews));

        //创建底部的原点
        dotImages = new ImageView[pageCount];
        //填充原点并设置默认原点
        for (int i = 0; i < pageCount; i++) {
            // Dot 0 starts focused because the ViewPager shows page 0 first.
            dotImages[i] = new ImageView(context);
            if (i == 0) {
                dotImages[i].setImageResource(R.drawable.page_focuese);
            } else {
                dotImages[i].setImageResource(R.drawable.page_unfocused);
            }
            dotImages[i].setPadding(0, 8, 0, 8);
            llDot.addView(dotImages[i]);
        }
        //设置原点底部页面滑动监听
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot matching the selected page gets the focused image, and every other
                // dot is reset.
                for (int i = 0; i < pageCount; i++) {
                    if (i == position) {
                        dotImages[i].setImageResource(R.drawable.page_focuese);
                    } else {
                        dotImages[i].setImageResource(R.drawable.page_unfocused);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called with a code and a message instead of data. It ends the spinners, and for goods_list
     * beyond page 1 it undoes the increment from onLoadMore, so the next load-more requests the
     * same page again.
     */
    @Override
    protected void onResponse(String responCode, String responType, String message) {
        super.onResponse(responCode, responType, message);
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if ("goods_list".equals(responType) && pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
    }
}
