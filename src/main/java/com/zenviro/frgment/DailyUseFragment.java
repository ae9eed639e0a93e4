/*
 * Shows a shopping page made of an auto-playing image banner, a swipeable grid of six fixed
 * categories with page dots, and a goods list that grows one page at a time. initView gets and
 * observes two view models, sets up the banner and category pages, and binds the goods adapter to
 * the goods list. initData then asks for banner images and the first goods page. Replies come back
 * through onResponseData, keyed by a response type string, and either fill the banner or append
 * goods. The page counter and goods list are shared between the load-more listener and that
 * handler.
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
import com.zenviro.adapter.GoodsListAdapter;
import com.zenviro.adapter.MyViewPagerAdapter;
import com.zenviro.adapter.ProductGridAdapter;
import com.zenviro.base.BaseFragment;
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

public class DailyUseFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bn_daily_use_banner)
    Banner bnDailyUseBanner;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * One inflated GridView per category page, handed to the ViewPager adapter in the same order.
     */
    private List<View> pageViews;
    private List<ProdctBean> products;
    /**
     * Number of category pages, ceil(categories / columnCount), so six categories at five columns
     * give 2.
     */
    private int pageCount;
    /**
     * One indicator per page; onPageSelected swaps their drawables so only the selected index
     * shows the focused image.
     */
    private ImageView[] dotViews;
    /**
     * Display names paired by index with categoryIcons; initPages reads categoryIcons[i] for each
     * name, so both arrays need the same length.
     */
    private String[] categoryNames = new String[]{"湿巾百货", "家庭清洁", "个人护理", "家用电器", "寝室家访", "优质厨具"};
    private int[] categoryIcons = new int[]{R.drawable.icon_daily_1, R.drawable.icon_daily_2, R.drawable.icon_daily_3, R.drawable.icon_daily_4, R.drawable.icon_daily_5, R.drawable.icon_daily_6};
    /**
     * Items per grid page, also used to turn a page index and grid position into a flat category
     * index.
     */
    private int columnCount = 5;


    private ListClassVm classVm;
    private GoodsListVm goodsListVm;
    private GoodsListAdapter goodsAdapter;
    /**
     * Page number last requested: 1 for initData, bumped before each load-more request and reset
     * to 1 by onRefresh.
     */
    private int page = 1;
    /**
     * Goods per request; a reply shorter than this marks the list as having no more data.
     */
    private int pageSize = 10;
    /**
     * Category id sent with every goods list request from this fragment.
     */
    private int categoryId = 786;

    /**
     * Goods accumulated across pages; given to goodsAdapter, appended to by onResponseData and
     * indexed by the goods click listener.
     */
    private List<GoodsClassListBean.GoodsListBean> goods = new ArrayList<>();


    /**
     * Banner image addresses from the latest home images reply; replaced with a new list on each
     * reply.
     */
    ArrayList<String> bannerUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fruits;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Each view model is fetched and registered with observeViewModelWithLifecycle before
        // initData issues its requests.
        classVm = getViewModel(ListClassVm.class);
        observeViewModelWithLifecycle(classVm);

        goodsListVm = getViewModel(GoodsListVm.class);
        observeViewModelWithLifecycle(goodsListVm);

        // Banner settings and the category pager are set up once here; the category pages use only
        // local data, so they need no reply.
        resetFlags();
        initPages();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given the goods field itself, so later addAll and clear calls followed by
        // notifyDataSetChanged reach the list.
        goodsAdapter = new GoodsListAdapter(context, goods);
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Pull-to-refresh is turned off, so onLoadMore is the path that fetches further pages.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance before requesting: page 1 came from initData, so the first load-more
                // asks for page 2.
                page++;
                goodsListVm.getGoodsList(categoryId, page, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restart from page 1 and drop held goods so the reply replaces the list instead
                // of extending it.
                page = 1;
                goods.clear();
                goodsListVm.getGoodsList(categoryId, page, pageSize);

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Two separate requests whose replies are told apart by responType in onResponseData.
        classVm.getHomeImages();
        goodsListVm.getGoodsList(categoryId, page, pageSize);
    }

    private void resetFlags() {
        //设置banner样式
        bnDailyUseBanner.setBannerStyle(1);
        //设置图片加载器
        bnDailyUseBanner.setImageLoader(new BannerGlideImageLoader());
        //设置banner动画效果
        bnDailyUseBanner.setBannerAnimation(com.youth.banner.Transformer.DepthPage);
        //设置是否自动轮播
        bnDailyUseBanner.isAutoPlay(true);
        //设置轮播时间
        bnDailyUseBanner.setDelayTime(3000);
        //设置轮播样式
        bnDailyUseBanner.setIndicatorGravity(6);

        bnDailyUseBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    /**
     * Builds category pages from the fixed name and icon arrays: each page is a GridView given the
     * full product list with its page index and column count, and the ViewPager shows them with
     * one dot per page.
     */
    private void initPages() {
        products = new ArrayList<>();
        for (int i = 0; i < categoryNames.length; i++) {
            ProdctBean itemBean = new ProdctBean(categoryNames[i], categoryIcons[i]);
            products.add(itemBean);
        }
        // Multiplying by 1.0 keeps the division fractional: 6 categories at 5 columns give
        // ceil(1.2) = 2 pages rather than 1.
        pageCount = (int) Math.ceil(products.size() * 1.0 / columnCount);
        /*****假分页效果*******/

        pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            /*****加载一个gridview布局******/
            final GridView gridView = (GridView) View.inflate(context, R.layout.item_gridview, null);
            // Captured so the click handler knows which page its grid belongs to.
            final int pageIndex = i;
            gridView.setAdapter(new ProductGridAdapter(context, products, i, columnCount));
            /******添加item点击监听******/
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    Object obj = gridView.getItemAtPosition(position);
                    // Only clicks on a ProdctBean item act; null or other items are ignored.
                    if (obj != null && obj instanceof ProdctBean) {
                        // The category is picked by this page's offset plus the position its grid
                        // reports, not by the clicked bean. Positions outside 0 to 5 start nothing.
                        switch (pageIndex * columnCount + position) {
                            case 0:
                                GoodListActivity.start(context, 787, 1);
                                break;
                            case 1:
                                GoodListActivity.start(context, 788, 1);
                                break;
                            case 2:
                                GoodListActivity.start(context, 789, 1);
                                break;
                            case 3:
                                GoodListActivity.start(context, 790, 1);
                                break;
                            case 4:
                                GoodListActivity.start(context, 791, 1);
                                break;
                            // Worked: on the second page, position 0 gives 1 * 5 + 0 = 5, which
                            // starts GoodListActivity with 792.
                            case 5:
                                GoodListActivity.start(context, 792, 1);
                                break;

                        }
                    }
                }
            });

            pageViews.add(gridView);
        }
        /******设置适配器******/
        viewpager.setAdapter(new MyViewPagerAdapter(pageViews));

        /******
         * 设置底部分页的小圆点
         *****/
        dotViews = new ImageView[pageCount];
        // Dot 0 starts focused to match the ViewPager's first page; the others start unfocused.
        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = new ImageView(this.context);
            /*****默认显示的是第一个*******/
            if (i == 0) {
                dotViews[i].setImageResource(R.drawable.page_focuese);
            } else {
                dotViews[i].setImageResource(R.drawable.page_unfocused);
            }
            /*****设置小圆点上下的间距*********/
            dotViews[i].setPadding(0, 8, 0, 8);
            // Dots are appended to whatever llDot already holds.
            llDot.addView(dotViews[i]);

        }

        /*****设置ViewPager的滑动监听*********/
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int selected) {
                //循环设置当前页的标记图
                for (int i = 0; i < pageCount; i++) {
                    // Worked: selecting page 1 of 2 sets dot 0 unfocused and dot 1 focused.
                    if (i == selected) {
                        dotViews[i].setImageResource(R.drawable.page_focuese);
                    } else {
                        dotViews[i].setImageResource(R.drawable.page_unfocused);
                    }
                }
            }
        });
    }

    /**
     * Stops both indicators first whatever the reply type, then updates the banner or the goods
     * list according to responType.
     */
    @Override
    protected void onResponseData(String responCode, String responType, Object data) {
        super.onResponseData(responCode, responType, data);
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if ("gethomeimages".equals(responType)){
            HomeImagesBean homeImagesBean = (HomeImagesBean) data;
            bannerUrls = new ArrayList<>();
            // An empty image list leaves the banner as it was and does not start it.
            if (homeImagesBean.getAdv_list().size()>0){
                for (HomeImagesBean.AdvListBean advListBean:homeImagesBean.getAdv_list()) {
                    bannerUrls.add(advListBean.getAdv_code());
                }
                bnDailyUseBanner.setImages(bannerUrls);
                bnDailyUseBanner.start();
            }
        }

        if (responType.equals("goods_list")) {
            GoodsClassListBean goodsListBean = (GoodsClassListBean) data;
            // Goods are appended, so after onRefresh's clear this rebuilds from page 1, and
            // otherwise it extends the list.
            if (goodsListBean.getGoods_list().size() > 0) {
                goods.addAll(goodsListBean.getGoods_list());
            }
            // Visibility follows the whole held list, not this reply, so an empty later page still
            // shows earlier goods.
            if (goods.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
            // Worked: with pageSize 10, a reply of 7 goods stops further load-more, while exactly
            // 10 leaves it on.
            if (goodsListBean.getGoods_list().size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            }
            goodsAdapter.notifyDataSetChanged();
            // The listener reads goods by position, so it sees items from every page appended so
            // far.
            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CommodityDetailsActivity.start(context,goods.get(position).getGoods_id());
                }
            });

        }
    }

    /**
     * Replies that carry a message instead of data still stop both indicators.
     */
    @Override
    protected void onResponse(String responCode, String responType, String message) {
        super.onResponse(responCode, responType, message);
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
