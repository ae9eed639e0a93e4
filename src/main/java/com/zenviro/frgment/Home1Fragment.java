/*
 * Drives the mall home screen: a banner, an icon menu grid, five zone images, a poster image, a
 * tabbed flash-sale list with a live countdown, and a paged grid of recommended goods. Loading is
 * a strict chain: initData asks the view model for banner images, and each branch of
 * onObjectResponse requests the next data set (icons, zones, poster, flash sales, goods), so each
 * section loads only after the one before it has answered. Adapters are built once over field
 * lists that are later filled in place and refreshed. A Handler loop redraws the countdown every
 * second until the view is destroyed.
 */
package com.zenviro.frgment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zenviro.adapter.GoodsListAdapter;
import com.zenviro.adapter.HomeIconAdapter;
import com.zenviro.adapter.SeckillAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.HomeIconBean;
import com.zenviro.bean.HomeImagesBean;
import com.zenviro.bean.HomeMenuBean;
import com.zenviro.bean.ScroViewBean;
import com.zenviro.bean.SeckillBean;
import com.zenviro.frgment.seckill.SeckillFragment;
import com.zenviro.image.BannerGlideImageLoader;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.HotGoodListActivity;
import com.zenviro.net.InvitationActivity;
import com.zenviro.net.R;
import com.zenviro.net.SeckillActivity;
import com.zenviro.net.ZhuanQuGoodListActivity;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.HomeVm;
import com.zenviro.widget.GridSpacingItemDecoration;

import app.config.ApiUrls;
import app.session.UserSession;
import app.utils.DateUtils;
import app.utils.DensityUtils;
import app.util.LoginChecker;
import app.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class Home1Fragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_icon)
    RecyclerView rvIcon;
    @BindView(R.id.tb_seckill)
    TabLayout tbSeckill;
    @BindView(R.id.tv_seckill)
    TextView tvSeckill;
    @BindView(R.id.tv_hours)
    TextView tvHours;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.rv_seckill)
    RecyclerView rvSeckill;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rv_goods_recommend)
    RecyclerView rvGoodsRecommend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sv_home)
    NestedScrollView svHome;
    @BindView(R.id.loading_img)
    ImageView loading_img;
    @BindView(R.id.rl_seckill)
    RelativeLayout rlSeckill;
    @BindView(R.id.iv_zone_1)
    ImageView ivZone1;
    @BindView(R.id.iv_zone_2)
    ImageView ivZone2;
    @BindView(R.id.iv_zone_3)
    ImageView ivZone3;
    @BindView(R.id.iv_zone_4)
    ImageView ivZone4;
    @BindView(R.id.iv_zone_5)
    ImageView ivZone5;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private HomeVm homeVm;
    private SeckillAdapter seckillAdapter;
    private GoodsListAdapter recommendAdapter;
    private HomeIconAdapter iconAdapter;
    private AnimationDrawable loadingAnimation;
    private SeckillFragment seckillFragmentOne;
    private SeckillFragment seckillFragmentTwo;
    private SeckillFragment seckillFragmentThree;
    private SeckillFragment seckillFragmentFour;
    /**
     * Message code for the countdown Handler; it is sent to start the loop and re-sent by the loop
     * itself.
     */
    private final int REFRESH = 0;
    /**
     * Last vertical scroll offset, recorded only while the fragment is visible and re-sent by
     * resetFlags.
     */
    private int scrollY = 0;
    private FragmentHelper fragmentHelper;
    /**
     * Starts empty and is swapped for a new list when banner images arrive, so the banner must be
     * handed the new list again each time.
     */
    ArrayList<String> bannerImages = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    private List<SeckillBean.ListBean> seckillGoods = new ArrayList<>();
    private List<GoodsListDTO.GoodsListBean> goodsList = new ArrayList<>();
    private List<HomeMenuBean> menuList = new ArrayList<>();
    private List<ImageView> zoneImageViews = new ArrayList<>();


    public Home1Fragment() {
        // Required empty public constructor
    }

    /**
     * Re-sends the last recorded scroll offset through the base class, for example when this page
     * is shown again and listeners need the current position.
     */
    public void resetFlags() {
        super.postScrollEvent(scrollY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home1_page;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // The view model is bound before any request is made; its answers come back through
        // onObjectResponse, keyed by response type.
        homeVm = getViewModel(HomeVm.class);
        bindViewModel(homeVm);
        loading_img.setVisibility(View.VISIBLE);

        initBanner();

        // Pull-to-refresh is off; the refresh layout is used only for its load-more footer, which
        // drives goods paging.
        refreshLayout.setEnableRefresh(false);

        //秒杀商品
        rvSeckill.setLayoutManager(new LinearLayoutManager(context));
        // Each adapter wraps a field list rather than a copy, so later code fills or clears those
        // lists in place and calls notifyDataSetChanged.
        seckillAdapter = new SeckillAdapter(seckillGoods);
        rvSeckill.setAdapter(seckillAdapter);

        //菜单
        rvIcon.setLayoutManager(new GridLayoutManager(context, 5));
        // iconList is a field initializer further down, so it already exists here; it stays empty
        // until the icon response adds to it.
        iconAdapter = new HomeIconAdapter(iconList);
        rvIcon.setAdapter(iconAdapter);
        //推荐商品
        rvGoodsRecommend.setLayoutManager(new GridLayoutManager(context, 2));
        // 8 dp of gutter between the two recommended-goods columns, converted to pixels for the
        // current screen density.
        int spacing = DensityUtils.dpToPx(context, 8.0F);
        rvGoodsRecommend.addItemDecoration(new GridSpacingItemDecoration(2, spacing, false));
        recommendAdapter = new GoodsListAdapter(goodsList);
        rvGoodsRecommend.setAdapter(recommendAdapter);
        // The loading image's background must be an AnimationDrawable; it keeps running until the
        // flash-sale response stops it and hides the image.
        loadingAnimation = (AnimationDrawable) loading_img.getBackground();
        loadingAnimation.start();
        // Zone views are kept in screen order so the zone response can load zone entry i into view
        // i.
        zoneImageViews.add(ivZone1);
        zoneImageViews.add(ivZone2);
        zoneImageViews.add(ivZone3);
        zoneImageViews.add(ivZone4);
        zoneImageViews.add(ivZone5);
    }


    private void clearState() {

    }

    private void initBanner() {
        // The image list is still empty here; real images are set, and the banner started, when
        // the banner response arrives. Slides change every 5000 ms.
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new BannerGlideImageLoader());
        // 设置图片集合
        mBanner.setImages(bannerImages);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
    }

    @Override
    public void initListeners() {
        super.initListeners();


        iconAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Positions are zero-based, so position + 1 is the one-based slot: slot 6
                // (position 5) is sign-in, 7 and 8 open hot-goods lists of type 1 and 2, 9 opens
                // the flash-sale page and 10 the invitation page.
                if (position + 1 == 6) {
                    // Sign-in and invitation need a logged-in user; if the check fails the click
                    // does nothing further here.
                    if (!LoginChecker.ensureLoggedIn(context)) return;
                    // The sign-in page is opened in the web activity with the user's key appended
                    // as the key query parameter.
                    String signInUrl = ApiUrls.wapBase + "tmpl/member/signin.html?key=" + UserSession.getUserInfo().getKey();
                    Intent intent = new Intent(context, TencentX5WebActivity.class);
                    intent.putExtra("title", "签到");
                    intent.putExtra("url", signInUrl);
                    startActivity(intent);

                } else if (position + 1 == 7) {
                    HotGoodListActivity.start(context, 1);
                } else if (position + 1 == 8) {
                    HotGoodListActivity.start(context, 2);
                } else if (position + 1 == 9) {
                    startActivity(new Intent(context, SeckillActivity.class));
                } else if (position + 1 == 10) {
                    if (!LoginChecker.ensureLoggedIn(context)) return;
                    startActivity(new Intent(context, InvitationActivity.class));
                } else {
                    // Remaining slots open a zone goods list whose id is position + 2, e.g.
                    // position 0 gives id 2 and position 4 gives id 6, titled with that icon's
                    // advert title.
                    HomeIconBean.AdvListBean advListBean = (HomeIconBean.AdvListBean) adapter.getItem(position);
                    ZhuanQuGoodListActivity.start(context, position + 2, advListBean.getAdv_title());

                }
            }
        });
        // Placeholder click handler; it is replaced by the one set when banner images arrive.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Toast.makeText(getActivity(), "banner点击了" + position, Toast.LENGTH_SHORT).show();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Each load-more request asks for the next page; the goods response appends to
                // goodsList rather than replacing it.
                pageIndex++;
                homeVm.loadGoodsList(pageIndex, pageSize);
            }
        });
        tbSeckill.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.debug("seckill", "seckill0----------");
                updateTabView(tab, true);
                // seckillList stays null until the flash-sale response, so tab selections before
                // then leave the list alone.
                if (seckillList != null) {
                    seckillGoods.clear();
                    // Tab position matches the index in seckillList because tabs are added in the
                    // sorted list's order.
                    seckillGoods.addAll(seckillList.get(tab.getPosition()).getList());
                    seckillAdapter.notifyDataSetChanged();
                    // The countdown follows the end time of the first item in the newly selected
                    // session. An empty session sets 0.
                    seckillEndTime = seckillGoods.isEmpty() ? 0 : seckillGoods.get(0).getEnd_time();

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }
        });

        recommendAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // goodsList is the adapter's own list, so the clicked position indexes it
                // directly.
                CommodityDetailsActivity.start(context, goodsList.get(position).getGoods_id());
            }
        });
        seckillAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Only the submit button child is handled; it opens the goods detail with the
                // session end time, just like a click on the whole row.
                SeckillBean.ListBean listBean = (SeckillBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_submit:
                        if (listBean != null) {
                            com.zenviro.net.CommodityDetailsActivity.start(context, listBean.getGoods_id(), listBean.getEnd_time());
                        }
                        break;
                    default:

                        break;
                }

            }
        });
        seckillAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                SeckillBean.ListBean listBean = (SeckillBean.ListBean) adapter.getItem(position);
                if (listBean != null) {
                    com.zenviro.net.CommodityDetailsActivity.start(context, listBean.getGoods_id(), listBean.getEnd_time());
                }
            }
        });
        svHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Offsets are recorded and broadcast over EventBus only while this fragment is
                // visible, so a hidden page does not overwrite another page's scroll state.
                if (isVisible()) {
                    Home1Fragment.this.scrollY = scrollY;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ScroViewBean(Home1Fragment.this.scrollY));
                }

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the load chain; every later request is triggered from onObjectResponse.
        homeVm.loadHomeImages();
    }

    private void updateTabView(TabLayout.Tab tab, boolean select) {
        View tabView = tab.getCustomView();
        TextView tvTime = tabView.findViewById(R.id.tv_time);
        TextView tvSeckillState = tabView.findViewById(R.id.tv_seckill_state);
    }


    /**
     * Zone ids continue after the menu's: zones 1 to 5 open ids 7 to 11 with zone entries 0 to 4;
     * the poster image opens the same list as zone 5. Each case checks zoneAdvList is loaded and
     * long enough, otherwise the click does nothing.
     */
    @OnClick({R.id.iv_zone_1, R.id.iv_zone_2, R.id.iv_zone_3, R.id.iv_zone_4, R.id.iv_zone_5, R.id.iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv:
                if (zoneAdvList != null && zoneAdvList.size() > 4) {
                    ZhuanQuGoodListActivity.start(context, 11, zoneAdvList.get(4).getAdv_title());
                }
                break;
            case R.id.iv_zone_5:
                if (zoneAdvList != null && zoneAdvList.size() > 4) {
                    ZhuanQuGoodListActivity.start(context, 11, zoneAdvList.get(4).getAdv_title());
                }
                break;
            case R.id.iv_zone_4:
                if (zoneAdvList != null && zoneAdvList.size() > 3) {
                    ZhuanQuGoodListActivity.start(context, 10, zoneAdvList.get(3).getAdv_title());
                }
                break;
            case R.id.iv_zone_3:
                if (zoneAdvList != null && zoneAdvList.size() > 2) {
                    ZhuanQuGoodListActivity.start(context, 9, zoneAdvList.get(2).getAdv_title());
                }
                break;
            case R.id.iv_zone_1:
                if (zoneAdvList != null && zoneAdvList.size() > 0) {
                    ZhuanQuGoodListActivity.start(context, 7, zoneAdvList.get(0).getAdv_title());
                }
                break;
            case R.id.iv_zone_2:
                if (zoneAdvList != null && zoneAdvList.size() > 1) {
                    ZhuanQuGoodListActivity.start(context, 8, zoneAdvList.get(1).getAdv_title());
                }
                break;
        }
    }

    @Override
    protected void onObjectResponse(String responCode, final String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Called for every response type, so any answer ends a running load-more animation.
        refreshLayout.finishLoadMore();
        if ("gethomeimages".equals(responType)) {
            HomeImagesBean bean = (HomeImagesBean) data;
            // A fresh list is built each time, so a repeated banner response replaces the images
            // instead of adding to them.
            bannerImages = new ArrayList<>();
            if (bean.getAdv_list().size() > 0) {
                for (HomeImagesBean.AdvListBean advListBean : bean.getAdv_list()) {
                    bannerImages.add(advListBean.getAdv_code());
                }
            }
            mBanner.setImages(bannerImages);
            // The click listener is set again on each banner response so it reads that response's
            // bean.
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The listener reads the bean from this response, so clicks index the list the
                    // banner was just given. A non-empty adv_link that parses as a numeric goods id
                    // opens it; other links do nothing.
                    if (!TextUtils.isEmpty(bean.getAdv_list().get(position).getAdv_link())) {
                        try {
                            CommodityDetailsActivity.start(context, Integer.valueOf(bean.getAdv_list().get(position).getAdv_link()));
                        } catch (NumberFormatException e) {
                            // not a goods id
                        }
                    }


                }
            });
            // The banner only begins showing and auto-playing once it has images.
            mBanner.start();
            // Next link in the chain: request menu icons once banners are in.
            homeVm.loadIconImages();
        }
        if (responType.equals("getiocnmages")) {
            HomeIconBean haibaoImage = (HomeIconBean) data;
            if (haibaoImage.getAdv_list().size() > 0) {

                // Icons are appended, not replaced; the adapter holds iconList itself, so
                // notifying is enough.
                iconList.addAll(haibaoImage.getAdv_list());
                iconAdapter.notifyDataSetChanged();
            }
            // Next link in the chain: zone images.
            homeVm.loadZoneImages();
        }
        if (responType.equals("getzhuanqumages")) {
            HomeIconBean haibaoImage = (HomeIconBean) data;
            if (haibaoImage.getAdv_list().size() > 0) {

                zoneAdvList = haibaoImage.getAdv_list();
                // Zone entry i goes into zoneImageViews entry i, with the same fallback drawable
                // as placeholder and on error.
                for (int i = 0; i < zoneAdvList.size(); i++) {
                    com.bumptech.glide.Glide.with(context).load(zoneAdvList.get(i).getAdv_code()).apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.zone_bg1).placeholder(R.drawable.zone_bg1).centerCrop()).into(zoneImageViews.get(i));
                }
            }
            // Next link in the chain: the single poster image.
            homeVm.loadIconPosterImages();
        }
        if (responType.equals("getiocnhaibaomages")) {
            HomeIconBean haibaoImage = (HomeIconBean) data;
            if (haibaoImage.getAdv_list().size() > 0) {
                // Only the first returned advert is shown on the poster view.
                String img = haibaoImage.getAdv_list().get(0).getAdv_code();
                com.bumptech.glide.Glide.with(context).load(img).apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.icon_home_advertising).placeholder(R.drawable.icon_home_advertising)).into(iv);

            }
            // Next link in the chain: flash-sale sessions.
            homeVm.loadFlashSaleList();
        }
        if (responType.equals("xianshigood_list")) {

            // seckillList is assigned before tabs are added so that any tab selection fired while
            // adding tabs already finds the sessions.
            seckillList = (List<SeckillBean>) data;
            // Sorts sessions by start time, earliest first, so tab order follows the clock.
            Collections.sort(seckillList, new Comparator<SeckillBean>() {
                @Override
                public int compare(SeckillBean o1, SeckillBean o2) {
                    int i = (int) (o1.getTime() - o2.getTime());
                    return i;
                }
            });
            Logger.debug("seckill", "seckill 1----------");
            addSeckillTabs(seckillList);
            seckillGoods.clear();
            // Expects at least one session. An empty first session sets the end time to 0.
            seckillGoods.addAll(seckillList.get(0).getList());
            seckillAdapter.notifyDataSetChanged();
            // The loading animation ends here, once flash-sale data is shown, not when the whole
            // chain ends.
            loadingAnimation.stop();
            loading_img.setVisibility(View.GONE);

            long currentSeconds = System.currentTimeMillis();
            // seckillEndTime is in seconds, as the countdown multiplies it by 1000; 0 makes the
            // countdown show 00:00:00.
            seckillEndTime = seckillGoods.isEmpty() ? 0 : seckillGoods.get(0).getEnd_time();
            startCountdown();
            // Last link in the chain: first page of recommended goods, using the current
            // pageIndex.
            homeVm.loadGoodsList(pageIndex, pageSize);
        }
        if ("goods_list".equals(responType)) {
            GoodsListDTO dto = (GoodsListDTO) data;
            // A page shorter than 10 items (the page size) is taken as the last one, e.g. 7 items
            // turns the load-more footer into its no-more-data state.
            if (dto.getGoods_list().size() < 10) {

                refreshLayout.setNoMoreData(true);
            }
            goodsList.addAll(dto.getGoods_list());
            // With no goods at all, the grid is hidden and the empty view is shown instead.
            if (goodsList.size() > 0) {
                rvGoodsRecommend.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
            } else {
                rvGoodsRecommend.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
            recommendAdapter.notifyDataSetChanged();
        }


    }

    private void startCountdown() {
        // Sends the first REFRESH message; the Handler then re-posts itself every second.
        countdownHandler.sendEmptyMessage(REFRESH);
    }

    private List<HomeIconBean.AdvListBean> zoneAdvList;
    private List<SeckillBean> seckillList;

    /**
     * 秒杀列表添加tab
     */
    private void addSeckillTabs(List<SeckillBean> beanList) {
        // A zero-height indicator hides the default underline; each tab's state is shown by its
        // custom view instead.
        tbSeckill.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < beanList.size(); i++) {
            TabLayout.Tab tab = tbSeckill.newTab();
            // One tab per session, in the list's sorted order, each with its start time and a
            // state label.
            tab.setCustomView(createTabView(beanList.get(i)));

            tbSeckill.addTab(tab);

        }
    }

    /**
     * 自定义Tab视图
     */
    private View createTabView(SeckillBean bean) {
        // Inflated with a null parent because TabLayout attaches the custom view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tb_seckill, null);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvSeckillState = view.findViewById(R.id.tv_seckill_state);
        // getTime is a start time in seconds; it is passed as a string to be formatted as a time
        // of day.
        tvTime.setText(DateUtils.formatTimeOfDay(String.valueOf(bean.getTime())));
        // A start later than now gets the upcoming label; a start exactly equal to now matches
        // neither branch and leaves the state text empty.
        if (bean.getTime()*1000L > System.currentTimeMillis()) {
            tvSeckillState.setText("即将开抢");
        } else if (bean.getTime()*1000L < System.currentTimeMillis()) {
            // A session that has started shows the in-progress label only if its first item's end
            // time (seconds) is still ahead; otherwise, or with no items, it shows the started
            // label.
            if (!bean.getList().isEmpty() && bean.getList().get(0).getEnd_time()*1000L > System.currentTimeMillis()) {
                tvSeckillState.setText("正在抢购中");
            } else {
                tvSeckillState.setText("已开抢");
            }
        }
        return view;
    }

    /**
     * End time in seconds of the first item of the shown session; the countdown counts down to it.
     */
    private long seckillEndTime;
    private int[] iconResIds = {R.drawable.icon_fare_well_1, R.drawable.icon_fare_well_2, R.drawable.icon_fare_well_3, R.drawable.icon_fare_well_4, R.drawable.icon_fare_well_5, R.drawable.icon_fare_well_6, R.drawable.icon_fare_well_7, R.drawable.icon_fare_well_8, R.drawable.icon_fare_well_9, R.drawable.icon_fare_well_10};
    private String[] categoryNames = {"优质厨具", "牛奶制品", "精致彩妆", "男士护理", "优质肉类", "蔬菜蛋品", "玩具文具", "洗护喂养", "休闲零食", "滋补干货"};
    private int[] categoryIds = {792, 772, 796, 802, 782, 780, 807, 804, 767, 783};
    private int[] seckillIds = {833, 834, 835, 836, 837};

    private void updateCountdown() {
        // Both times are formatted to whole seconds and parsed back, so the difference drops the
        // current time's milliseconds and comes out as a whole number of seconds.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取系统当前时间
        Date curDate = new Date(System.currentTimeMillis());
        String format = df.format(curDate);
        //将毫秒转换成Date类型
        Date curDate1 = new Date(seckillEndTime * 1000);
        String totime = df.format(curDate1);
        long hours, minute, second;
        try {
            Date date = df.parse(totime);
            Date date1 = df.parse(format);
            //获取时间差,compareTo()返回int类型，而getTime()返回的是long类型
            long deffTime = date.getTime() - date1.getTime();
            // Past end times, including an end time of 0, freeze the display at 00:00:00.
            if (deffTime < 0) {
                tvHours.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                return;
            }

            long days = deffTime / (1000 * 60 * 60 * 24);
            // hours is the total number of hours left, days are not split off
            hours = deffTime / (1000 * 60 * 60);
            // Minutes are what is left after whole hours are removed, so they stay in 0 to 59.
            minute = (deffTime - hours * (1000 * 60 * 60)) / (1000 * 60);
            // The remainder below one minute, in milliseconds; e.g. 5,400 ms rounds to 5 seconds.
            long deffTime2 = deffTime % (1000 * 60);
            second = Math.round(deffTime2 / 1000.0f);

            // Values below 10 get a leading zero so each field is always at least two digits.
            if (hours < 10) {
                tvHours.setText("0" + hours);
            } else {
                tvHours.setText(hours + "");
            }
            if (minute < 10) {
                tvMinute.setText("0" + minute);
            } else tvMinute.setText(minute + "");
            if (second < 10) {
                tvSecond.setText("0" + second);
            } else tvSecond.setText(second + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private String signInUrl = ApiUrls.wapBase + "tmpl/member/signin.html?";

    /**
     * Goods paging starts at page 1 with 10 items per page, and only moves forward.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Shared with iconAdapter from initView; it is only ever appended to, so the adapter keeps the
     * same list.
     */
    private List<HomeIconBean.AdvListBean> iconList = new ArrayList<>();
    /**
     * Created with the default Looper, here the thread that builds the fragment; each message
     * redraws the countdown and schedules the next one 1000 ms later, so the loop runs until its
     * messages are removed.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateCountdown();
            sendEmptyMessageDelayed(REFRESH, 1000);
        }
    };
    private long lastClickTime = 0L;


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes every pending countdown message so the loop stops and no longer writes to
        // destroyed views.
        countdownHandler.removeCallbacksAndMessages(null);

    }
}
