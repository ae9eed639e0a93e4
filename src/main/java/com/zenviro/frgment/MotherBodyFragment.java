/*
 * Shows a category landing page with three parts: an auto-playing image banner, a swipeable grid
 * of category shortcuts, and a paged list of goods for a single category id. initView gets the two
 * view models and sets up the banner and the goods list. initListeners wires load-more paging and
 * item taps, and initData sends the three requests. Successful results come back through
 * onResponseData, which routes them by the responType string. onResponse handles the other replies
 * and moves the page counter back after a failed goods page.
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

public class MotherBodyFragment extends BaseFragment {

    private GoodsListVm goodsListVm;
    private List<ProdctBean> products;
    private ListClassVm classListVm;
    private String[] categoryNames = {"湿巾百货", "家庭清洁", "个人护理", "家用电器", "寝室家访", "优质厨具"};
    private int[] categoryIcons = {R.drawable.icon_daily_1, R.drawable.icon_daily_2, R.drawable.icon_daily_3, R.drawable.icon_daily_4, R.drawable.icon_daily_5, R.drawable.icon_daily_6};
    /**
     * Number of category items per grid page. It is used both to count the pages and to tell each
     * page adapter how many items it holds.
     */
    private int columnCount = 5;
    private int pageCount;
    private List<View> gridViews;// 网格集合
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;

    private ImageView[] dotViews;// 圆点集合

    @BindView(R.id.bn_daily_use_banner)
    Banner bnDailyUseBanner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private GoodsListAdapter goodsAdapter;

    /**
     * One-based page number for the goods request. Load-more raises it before each request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;//每页显示个数
    /**
     * Single category id used by both getClassList and every getGoodsList call.
     */
    private int categoryId = 803;
    /**
     * The adapter is built on this same list object, so adding to it and calling
     * notifyDataSetChanged is enough to update the list on screen.
     */
    private List<GoodsClassListBean.GoodsListBean> goodsList = new ArrayList<>();
    ArrayList<String> bannerImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fruits;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        classListVm = getViewModel(ListClassVm.class);
        observeViewModelWithLifecycle(classListVm);
        goodsListVm = getViewModel(GoodsListVm.class);
        observeViewModelWithLifecycle(goodsListVm);

        resetFlags();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // goodsAdapter is created here and used later by initListeners, so that method needs this
        // one to have run first.
        goodsAdapter = new GoodsListAdapter(context, goodsList);
        recyclerView.setAdapter(goodsAdapter);

    }


    @Override
    public void initListeners() {
        super.initListeners();
        // Pull-to-refresh is switched off, so in practice only the load-more path of the listener
        // below drives paging.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent. onResponse moves it back if
                // that goods_list request fails.
                pageIndex += 1;
                goodsListVm.getGoodsList(categoryId, pageIndex, pageSize);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                goodsList.clear();
                goodsListVm.getGoodsList(categoryId, pageIndex, pageSize);
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes goodsList, the same list the adapter shows, so the tapped row
                // and the goods id match.
                CommodityDetailsActivity.start(context, goodsList.get(position).getGoods_id()); //商品id
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        classListVm.getHomeImages();
        // Its reply arrives as responType "index" and builds the category grid.
        classListVm.getClassList(categoryId);
        // Its reply arrives as "goods_list" with the first page, since pageIndex is still 1 here.
        goodsListVm.getGoodsList(categoryId, pageIndex, pageSize);
    }


    private void resetFlags() {

        bnDailyUseBanner.setBannerStyle(1);
        //设置图片加载器
        bnDailyUseBanner.setImageLoader(new BannerGlideImageLoader());
        bnDailyUseBanner.setBannerAnimation(com.youth.banner.Transformer.DepthPage);
        //设置是否自动轮播（不设置则默认自动）
        bnDailyUseBanner.isAutoPlay(true);
        //设置轮播时间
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
        // Both finish calls run on every reply because the code does not track which request the
        // refresh layout is waiting on.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if ("gethomeimages".equals(responType)) {
            HomeImagesBean bean = (HomeImagesBean) data;
            // The banner list is replaced on every image reply. If adv_list is empty, the banner
            // keeps whatever it showed before.
            bannerImages = new ArrayList<String>();
            if (bean.getAdv_list().size() > 0) {
                for (HomeImagesBean.AdvListBean advListBean : bean.getAdv_list()) {
                    bannerImages.add(advListBean.getAdv_code());
                }

                bnDailyUseBanner.setImages(bannerImages);
                bnDailyUseBanner.start();
            }
        }

        //商品
        if (responType.equals("goods_list")) {
            GoodsClassListBean goodsListBean = (GoodsClassListBean) data;
            if (goodsListBean.getGoods_list().size() > 0) {
                // New items are appended, not swapped in, so each load-more page adds onto the
                // earlier ones.
                goodsList.addAll(goodsListBean.getGoods_list());
                goodsAdapter.notifyDataSetChanged();
            }
            // Visibility depends on the whole list built up so far, so an empty later page does
            // not hide goods that were already loaded.
            if (goodsList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
            // A short page ends paging. For example, 7 goods with pageSize 10 leads to
            // setNoMoreData(true), and nothing in this class calls it with false again.
            if(goodsListBean.getGoods_list().size() < pageSize){
                refreshLayout.setNoMoreData(true);
            }
        }
        if (responType.equals("index")) {
            ClassifyGoodsBean classifyGoodsBean = (ClassifyGoodsBean) data;
            // With no categories, no grid pages or dots are built.
            if (classifyGoodsBean.getClass_list().size() < 1)
                return;
            initCategoryPages(classifyGoodsBean.getClass_list());
        }

    }

    /**
     * 初始化各种分类页面
     */
    private void initCategoryPages(List<ClassifyGoodsBean.ClassListBean> classList) {
        // 总的页数=总数/每页数量，并取整
        pageCount = (int) Math.ceil(classList.size() * 1.0 / columnCount);
        gridViews = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            // 每个页面都是inflate出一个新实例
            final GridView gridView = (GridView) View.inflate(context, R.layout.item_gridview, null);
            // Each page adapter receives the full category list together with its page index i and
            // the page size.
            gridView.setAdapter(new ClassifyMenuPagerAdapter(context, classList, i, columnCount));

            // 添加item点击监听
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // Only items that are ClassListBean open the goods list, using that category's
                    // gc_id. A null item or any other item type is ignored.
                    Object obj = gridView.getItemAtPosition(position);
                    if (obj == null)
                        return;
                    if (obj instanceof ClassifyGoodsBean.ClassListBean) {
                        GoodListActivity.start(context, ((ClassifyGoodsBean.ClassListBean) obj).getGc_id(), 1);
                    }
                }
            });
            gridViews.add(gridView);
        }

        viewpager.setAdapter(new MyViewPagerAdapter(gridViews));

        // One dot is made per grid page. Page 0 starts focused to match the ViewPager's first
        // page.
        dotViews = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            // ImageView初始化
            dotViews[i] = new ImageView(context);
            // 判断默认显示圆点位置
            if (i == 0) {
                dotViews[i].setImageResource(R.drawable.page_focuese);
            } else {
                dotViews[i].setImageResource(R.drawable.page_unfocused);
            }
            dotViews[i].setPadding(0, 8, 0, 8);
            llDot.addView(dotViews[i]);
        }

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Every dot is repainted on each page change, so exactly the dot at the selected
                // position is shown focused.
                for (int i = 0; i < pageCount; i++) {
                    // 判断当前viewpager显示的position，即为当前亮点集合的位置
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
        // Only goods_list pages after the first are rolled back. Example: if loading page 3 fails,
        // pageIndex returns to 2, so the next load-more asks for page 3 again.
        if ("goods_list".equals(responType) && pageIndex > 1) {
            pageIndex -= 1;
        }
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

}
