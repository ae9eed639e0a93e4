/*
 * Shows a daily-goods page with three parts: a swipeable grid of six category shortcuts with dot
 * indicators, an auto-playing image banner, and a paged goods list below them. initViews sets the
 * layout and configures the banner. initData builds the grid, requests the first goods page and
 * the banner images, and onObjectResponse fills the banner and appends goods as those responses
 * come back. Load-more raises pageNo before each request, and onStringResponse lowers it again
 * after a failed goods_list page, so the next attempt asks for the same page. Category taps open
 * GoodListActivity with a class id chosen by the tapped index.
 */
package com.zenviro.net;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zenviro.adapter.CategoryGridAdapter;
import com.zenviro.adapter.MyViewPagerAdapter;
import com.zenviro.adapter.OfferGoodsAdapter2;
import com.zenviro.base.Screen;
import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.bean.HomeImagesBean;
import com.zenviro.bean.ProdctBean;
import com.zenviro.image.BannerGlideImageLoader;
import com.zenviro.viewmodel.childviewmodel.mall.GoodsListVm;
import com.zenviro.viewmodel.childviewmodel.mall.ListClassVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 日常用品
 */
public class DailyUseActivity extends Screen {

  @BindView(R.id.rl_back)
  RelativeLayout rlBack;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.collapsing_toolbar_layout)
  CollapsingToolbarLayout collapsingToolbarLayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  @BindView(R.id.ll_dot)
  LinearLayout llDot;
  @BindView(R.id.bn_daily_use_banner)
  Banner bnDailyUseBanner;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  private GoodsListVm goodsListVm;
  private OfferGoodsAdapter2 goodsAdapter;
  private ListClassVm listClassVm;

  /**
   * Kept parallel to categoryIcons and to the switch in initCategoryGrid: index i names the
   * category whose icon is categoryIcons[i] and whose list opens with class id 787 + i.
   */
  private String[] categoryNames = {"湿巾百货", "家庭清洁", "个人护理", "家用电器", "寝室家访", "优质厨具"};
  private int[] categoryIcons = {R.drawable.icon_daily_1, R.drawable.icon_daily_2, R.drawable.icon_daily_3, R.drawable.icon_daily_4, R.drawable.icon_daily_5, R.drawable.icon_daily_6};
  private List<ProdctBean> categories;
  /**
   * Grid cells per ViewPager page; with six categories, pageCount becomes ceil(6 / 5) = 2.
   */
  private int itemsPerPage = 5;
  private int pageCount;
  private List<View> pageViews;
  private ImageView[] dotViews;
  private List<GoodsClassListBean.GoodsListBean> goodsList = new ArrayList<>();
  ArrayList<String> bannerImages = new ArrayList<>();

  /**
   * Class id for this page's own goods list; the category shortcuts open their own ids instead.
   */
  private int goodsClassId = 786;
  /**
   * The 1-based goods page last requested; load-more advances it and a failed later page rolls it
   * back.
   */
  private int pageNo = 1;
  private int pageSize = 10;


  @Override
  protected void initViews() {
    super.initViews();
    setContentView(R.layout.activity_daily_use);
    StatusBarHelper.applyStatusBarPadding(this,toolbar);
    // Runs after setContentView because it configures the banner view from that layout.
    ensureStatePage();
  }

  @Override
  protected void onAfterInit() {
    super.onAfterInit();
    // Pull-to-refresh is turned off, so users can only trigger load-more; onRefresh would reset
    // paging if refresh were enabled again.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request; if that page fails, onStringResponse undoes it, so 2 goes
        // to 3 and back to 2.
        pageNo++;
        goodsListVm.loadGoodsList(goodsClassId, pageNo, pageSize);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        // Clearing before reloading page 1 keeps the old first page from appearing twice.
        goodsList.clear();
        goodsListVm.loadGoodsList(goodsClassId, pageNo, pageSize);
      }
    });
  }

  @Override
  protected void initData() {
    super.initData();
    // The category grid is built from the local arrays, so it needs no response.
    initCategoryGrid();
    listClassVm = getViewModel(ListClassVm.class);
    observeViewModel(listClassVm);
    goodsListVm = getViewModel(GoodsListVm.class);
    observeViewModel(goodsListVm);
    // Both response handlers call hideLoading, so the first response of either type hides the
    // overlay.
    showLoading(true, "");
    goodsListVm.loadGoodsList(goodsClassId, pageNo, pageSize);
    listClassVm.loadHomeImages();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    // The adapter is given the same goodsList that onObjectResponse appends to before calling
    // notifyDataSetChanged.
    goodsAdapter = new OfferGoodsAdapter2(this, goodsList);
    recyclerView.setAdapter(goodsAdapter);

  }

  private void ensureStatePage() {
    bnDailyUseBanner.setBannerStyle(1);
    bnDailyUseBanner.setImageLoader(new BannerGlideImageLoader());
    bnDailyUseBanner.setBannerAnimation(Transformer.DepthPage);
    bnDailyUseBanner.isAutoPlay(true);
    // Slides advance every 3000 ms once images are set and start is called in onObjectResponse.
    bnDailyUseBanner.setDelayTime(3000);
    bnDailyUseBanner.setIndicatorGravity(6);
    bnDailyUseBanner.setOnBannerListener(new OnBannerListener() {
      @Override public void OnBannerClick(int position) {

      }
    });
  }
  private void initCategoryGrid() {
    categories = new ArrayList<ProdctBean>();
    for (int i = 0; i < categoryNames.length; i++) {
      categories.add(new ProdctBean(categoryNames[i], categoryIcons[i]));
    }
    // 计算页数
    pageCount = (int) Math.ceil(categories.size() * 1.0 / itemsPerPage);
    pageViews = new ArrayList<View>();
    // 初始化每页显示的GridView，将其添加到ViewPager的页面列表中
    for (int i = 0; i < pageCount; i++) {
      GridView gridView = (GridView) View.inflate(this, R.layout.item_gridview, null);
      // Captured so the click handler can turn a page-local position into a category index.
      final int page = i;
      gridView.setAdapter(new CategoryGridAdapter(this, categories, i, itemsPerPage));
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          //获取点击的Item对象
          Object obj = gridView.getItemAtPosition(position);
          // Ignores taps whose item is missing or is not a ProdctBean.
          if (obj == null || !(obj instanceof ProdctBean)) return;
          // Turns the page-local position into an index into categoryNames: the first cell on the
          // second page gives 0 + 1 * 5 = 5, which opens class 792 under the sixth name.
          position += page * itemsPerPage;
          // Positions outside 0–5 match no case and do nothing.
          switch (position) {
            case 0:
              GoodListActivity.start(DailyUseActivity.this, 787, 1, categoryNames[position]);
              break;
            case 1:
              GoodListActivity.start(DailyUseActivity.this, 788, 1, categoryNames[position]);
              break;
            case 2:
              GoodListActivity.start(DailyUseActivity.this, 789, 1, categoryNames[position]);
              break;
            case 3:
              GoodListActivity.start(DailyUseActivity.this, 790, 1, categoryNames[position]);
              break;
            case 4:
              GoodListActivity.start(DailyUseActivity.this, 791, 1, categoryNames[position]);
              break;
            case 5:
              GoodListActivity.start(DailyUseActivity.this, 792, 1, categoryNames[position]);
              break;
          }
        }
      });
      pageViews.add(gridView);
    }
    // 设置ViewPager的适配器

    viewpager.setAdapter(new MyViewPagerAdapter(pageViews));
    // 初始化导航栏页码圆点
    dotViews = new ImageView[pageCount];
    for (int i = 0; i < pageCount; i++) {
      dotViews[i] = new ImageView(this);
      // Only the first dot starts focused, matching the ViewPager's initial page 0.
      if (i == 0) {
        dotViews[i].setImageResource(R.drawable.page_focuese);
      } else {
        dotViews[i].setImageResource(R.drawable.page_unfocused);
      }
      dotViews[i].setPadding(0, 8, 0, 8);
      llDot.addView(dotViews[i]);
    }
    //给viewpager添加监听，改变导航栏圆点的图片
    viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        // Repaints every dot on each page change, so only the selected page's dot shows as
        // focused.
        for (int i = 0; i < pageCount; i++) {
          if (i == position) {
            dotViews[i].setImageResource(R.drawable.page_focuese);
          } else {
            dotViews[i].setImageResource(R.drawable.page_unfocused);
          }
        }
      }
    });
  }
  @OnClick(R.id.rl_back)
  public void onViewClicked(View view) {
    if (view.getId() == R.id.rl_back) {
      finish();
    }
  }
  @Override protected void onObjectResponse(String responCode, String responType, Object data) {
    super.onObjectResponse(responCode, responType, data);
    // Loading and both refresh states end on every object response, whatever its type.
    hideLoading();
    // 刷新结束
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();

    if ("gethomeimages".equals(responType)) {
      HomeImagesBean bean = (HomeImagesBean) data;
      bannerImages = new ArrayList<String>();
      // An empty advert list leaves the banner without images and never started.
      if(bean.getAdv_list().size()>0){
        for (HomeImagesBean.AdvListBean advListBean : bean.getAdv_list()) {
          bannerImages.add(advListBean.getAdv_code());
        }
        // Three adverts give three adv_code strings, and the banner cycles through them.
        bnDailyUseBanner.setImages(bannerImages);
        bnDailyUseBanner.start();
      }
    }


    if (responType.equals("goods_list")) {
      GoodsClassListBean goodsListBean = (GoodsClassListBean) data;
      // Each page is appended, so load-more accumulates pages rather than replacing them.
      if(goodsListBean.getGoods_list().size()>0){
        goodsList.addAll(goodsListBean.getGoods_list());
        goodsAdapter.notifyDataSetChanged();
      }
      // A short page marks the end: with pageSize 10, a page of 7 items turns off further
      // load-more.
      if(goodsListBean.getGoods_list().size()<pageSize){
        refreshLayout.setNoMoreData(true);
      }
      // Re-attached on every goods_list response; position is used as an index into goodsList.
      goodsAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
        @Override public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
          CommodityDetailsActivity.start(DailyUseActivity.this, goodsList.get(position).getGoods_id());
        }
      });
    }
  }

  @Override protected void onStringResponse(String responCode, String responType, String data) {
    super.onStringResponse(responCode, responType, data);
    // Only a failed later page rolls back; a failed first page keeps pageNo at 1.
    if ("goods_list".equals(responType) && pageNo > 1) {
      pageNo--;
    }
    hideLoading();
    // 刷新结束
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

}
