/*
 * Shows a category screen with an image banner, a paged grid of subcategories and a growing list
 * of goods, all filled through two view models keyed by gcId. initView gets the view models and
 * attaches the goods adapter, initListeners hooks up load-more and item clicks, and initData sends
 * the three first requests. Replies arrive in onResponseData, which branches on responType:
 * "gethomeimages" fills the banner, "goods_list" appends a page to goodsList, and "index" builds
 * the category pages. onLoadMore advances pageNum, and onResponse steps it back for goods_list.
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

public class OtherFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(R.id.bn_daily_use_banner)
    Banner bnDailyUseBanner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private String[] categoryNames = {"湿巾百货", "家庭清洁", "个人护理", "家用电器", "寝室家访", "优质厨具"};
    private int[] categoryIcons = {
            R.drawable.icon_daily_1, R.drawable.icon_daily_2, R.drawable.icon_daily_3,
            R.drawable.icon_daily_4, R.drawable.icon_daily_5, R.drawable.icon_daily_6};  // 图标资源
    // 指示点
    private ImageView[] dotViews;
    /**
     * Categories per ViewPager page. The same value is passed to each page's ClassifyMenuPagerAdapter
     * along with the page index.
     */
    private int gridSize = 5; // 每页显示的分类数量
    /**
     * Number of grid pages, and so of dots, from the last call to initCategoryPages;
     * onPageSelected loops over this count.
     */
    private int pageCount;

    // 页面集合
    private List<View> pageViews;
    /**
     * 1-based page index for getGoodsList; onLoadMore raises it before each request and onResponse
     * lowers it again for goods_list, never below 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The same id is passed to getClassList and to every getGoodsList call.
     */
    private int gcId = 816;
    /**
     * Shared by reference with goodsAdapter, so addAll and clear here change what the adapter
     * shows once notifyDataSetChanged runs, and list positions equal adapter positions.
     */
    private List<GoodsClassListBean.GoodsListBean> goodsList = new ArrayList<>();
    private GoodsListAdapter goodsAdapter;
    private List<ProdctBean> productList;
    private GoodsListVm goodsVm;
    private ListClassVm classVm;
    /**
     * Replaced with a new list on each home images reply rather than appended to.
     */
    ArrayList<String> bannerUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fruits;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The view models and goodsAdapter created here are used by initListeners and initData,
        // which therefore depend on this method running first.
        classVm = getViewModel(ListClassVm.class);
        observeViewModelWithLifecycle(classVm);
        goodsVm = getViewModel(GoodsListVm.class);
        observeViewModelWithLifecycle(goodsVm);
        initBanner();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        goodsAdapter = new GoodsListAdapter(context, goodsList);
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Pull-to-refresh is switched off, so load-more is the path that normally reaches this
        // listener; onRefresh would reset to page 1 and empty the list before asking again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                pageNum++;
                goodsVm.getGoodsList(gcId, pageNum, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNum = 1;
                goodsList.clear();
                goodsVm.getGoodsList(gcId, pageNum, pageSize);
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i indexes goodsList directly, which works because the adapter was built on that
                // same list.
                CommodityDetailsActivity.start(context, goodsList.get(i).getGoods_id());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        classVm.getHomeImages();
        classVm.getClassList(gcId);
        // Asks for page 1, since pageNum starts at 1.
        goodsVm.getGoodsList(gcId, pageNum, pageSize);
    }

    /**
     * Configures the banner once; its images come later from the home images reply, and start is
     * called only then.
     */
    private void initBanner() {
        bnDailyUseBanner.setBannerStyle(1);
//设置图片加载器
        bnDailyUseBanner.setImageLoader(new BannerGlideImageLoader());
//设置banner动画效果
        bnDailyUseBanner.setBannerAnimation(com.youth.banner.Transformer.DepthPage);
//设置自动轮播
        bnDailyUseBanner.isAutoPlay(true);
//设置轮播时间
        bnDailyUseBanner.setDelayTime(3000);
//设置指示器位置（当banner模式中有指示器时）
        bnDailyUseBanner.setIndicatorGravity(6);
//设置点击监听
        bnDailyUseBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
//点击事件
            }
        });
    }

    @Override
    protected void onResponseData(String responCode, String responType, Object data) {
        super.onResponseData(responCode, responType, data);
        // The loading view and both refresh indicators are cleared for every reply, before its
        // type is checked.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if ("gethomeimages".equals(responType)) {
            HomeImagesBean bean = (HomeImagesBean) data;
            bannerUrls = new ArrayList<>();
            // With an empty adv_list the banner gets no new images and is not started, so it keeps
            // what it showed before.
            if (bean.getAdv_list().size() > 0) {
                for (HomeImagesBean.AdvListBean advListBean : bean.getAdv_list()) {
                    bannerUrls.add(advListBean.getAdv_code());
                }
                bnDailyUseBanner.setImages(bannerUrls);
                bnDailyUseBanner.start();//开启
            }
        }
        if (responType.equals("goods_list")) {
            GoodsClassListBean goodsListBean = (GoodsClassListBean) data;
            if (goodsListBean.getGoods_list().size() > 0) {
                // Pages are appended, so the list grows across load-more calls until onRefresh
                // clears it.
                goodsList.addAll(goodsListBean.getGoods_list());
            }
            // Visibility depends on the whole accumulated list, so an empty later page does not
            // hide goods already shown.
            if (goodsList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
            goodsAdapter.notifyDataSetChanged();
            // A short page is taken as the last one. For example, 7 items with pageSize 10 passes
            // true to setNoMoreData().
            if (goodsListBean.getGoods_list().size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            }
        }
        if (responType.equals("index")) {
            ClassifyGoodsBean classifyGoodsBean = (ClassifyGoodsBean) data;
            // An empty class list leaves the grid and dots untouched.
            if (classifyGoodsBean.getClass_list().size() < 1)
                return;
            initCategoryPages(classifyGoodsBean.getClass_list());
        }
    }

    private void initCategoryPages(List<ClassifyGoodsBean.ClassListBean> class_list) {
        // 计算页码
        pageCount = (int) Math.ceil(class_list.size() * 1.0 / gridSize);
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            final GridView gridView = (GridView) View.inflate(context, R.layout.item_gridview, null);
            gridView.setAdapter(new ClassifyMenuPagerAdapter(context, class_list, i, gridSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read back from this page's own grid, and the instanceof check
                    // skips anything that is not a category bean, so only category items open
                    // GoodListActivity.
                    Object obj = gridView.getItemAtPosition(position);
                    if (null != obj && obj instanceof ClassifyGoodsBean.ClassListBean) {
                        ClassifyGoodsBean.ClassListBean l = (ClassifyGoodsBean.ClassListBean) obj;
                        GoodListActivity.start(context, l.getGc_id(), 1);
                    }
                }
            });
            pageViews.add(gridView);
        }
        // 设置adapter
        viewpager.setAdapter(new MyViewPagerAdapter(pageViews));

        // 创建dots
        dotViews = new ImageView[pageCount];
        // One dot per page, with the first marked focused to match the ViewPager's starting page
        // 0.
        for (int i = 0; i < pageCount; i++) {
            dotViews[i] = new ImageView(context);
            if (i == 0) {
                dotViews[i].setImageResource(R.drawable.page_focuese);
            } else {
                dotViews[i].setImageResource(R.drawable.page_unfocused);
            }
            dotViews[i].setPadding(0, 8, 0, 8);
            llDot.addView(dotViews[i]);
        }


        // 监听viewpager
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset on each change, so only the dot at position shows the focused
                // image.
                for (int i = 0; i < pageCount; i++) {
                    if (i == position) {
                        dotViews[i].setImageResource(R.drawable.page_focuese);
                    } else {
                        dotViews[i].setImageResource(R.drawable.page_unfocused);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResponse(String responCode, String responType, String message) {
        super.onResponse(responCode, responType, message);
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // the pageNum > 1 check keeps the first page at 1.
        if ("goods_list".equals(responType) && pageNum > 1) {
            pageNum--;
        }
        // As in onResponseData, the indicators are cleared here too so the refresh layout does not
        // stay in its loading state.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
