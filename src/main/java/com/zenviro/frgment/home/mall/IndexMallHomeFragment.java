/*
 * Runs the mall home page: a banner carousel, a grid of category icons, five zone images and a
 * poster, flash-sale session tabs with a live countdown, and a paged grid of recommended goods.
 * Loading is a chain: initData asks the view model for banner images, and each successful reply in
 * onObjectResponse requests the next block, in the order banner, icons, zones, poster, flash sale,
 * goods. The adapters are built in initView over this class's own lists, and replies fill those
 * same lists before notifying. A Handler redraws the countdown each second from seckillEndTime,
 * which tab selection also resets. Scroll positions are posted over EventBus while the page is
 * visible.
 */
package com.zenviro.frgment.home.mall;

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
import com.zenviro.frgment.OnIndexSelectedListener;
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
import app.util.Logger;
import app.util.LoginChecker;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 商城首页
 */
@SuppressLint("ValidFragment")
public class IndexMallHomeFragment extends BaseFragment {

    /**
     * Passes the last scroll offset stored by the scroll listener to the base class's
     * postScrollEvent; it stays 0 until the page has been scrolled while visible.
     */
    public void resetFlags() {
        super.postScrollEvent(scrollOffset);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home1_page;
    }

    /**
     * 首页顶部banner
     */
    @BindView(R.id.banner)
    Banner mBanner;

    /**
     * 秒杀信息
     */
    @BindView(R.id.rl_seckill)
    RelativeLayout rlSeckill;
    @BindView(R.id.sv_home)
    NestedScrollView svHome;

    @BindView(R.id.loading_img)
    ImageView loading_img;
    /**
     * Taken from loading_img's background in initView and started there; the flash-sale reply
     * stops it.
     */
    private AnimationDrawable loadingAnimation;

    /**
     * 分类icon列表
     */
    @BindView(R.id.rv_icon)
    RecyclerView rvIcon;
    private HomeIconAdapter iconAdapter;
/**
 * 活动专区
 */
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
    /**
     * 专区列表
     */
    private List<HomeIconBean.AdvListBean> zoneAdverts;
    /**
     * 商品推荐列表
     */
    @BindView(R.id.rv_goods_recommend)
    RecyclerView rvGoodsRecommend;
    private GoodsListAdapter goodsAdapter;

    /**
     * 没有商品推荐数据
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * 秒杀信息
     */
    @BindView(R.id.tb_seckill)
    TabLayout tbSeckill;
    @BindView(R.id.rv_seckill)
    RecyclerView rvSeckill;
    /**
     * Flash-sale sessions, sorted by start time in the flash-sale reply. Tabs are built in this
     * list's order, so a tab position is also an index here. The field is null until that reply
     * arrives, which the tab listener checks.
     */
    private List<SeckillBean> seckillBeans;
    private SeckillAdapter seckillAdapter;
    /**
     * 此场次秒杀结束时间
     */
    private long seckillEndTime;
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
    private HomeVm homeVm;

    private OnIndexSelectedListener helper;
    private SeckillFragment seckillFragment1;
    private SeckillFragment seckillFragment2;
    private SeckillFragment seckillFragment3;
    private SeckillFragment seckillFragment4;
    /**
     * Last scrollY recorded while the page was visible, reused by resetFlags.
     */
    private int scrollOffset = 0;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The view model must exist before initData runs, because every load request in the chain
        // goes through it.
        homeVm = getViewModel(HomeVm.class);
        bindViewModel(homeVm);
        loading_img.setVisibility(View.VISIBLE);
        setupBanner();
        // Pull-to-refresh is turned off, so only load-more is active. Load-more drives the paging
        // of recommended goods.
        refreshLayout.setEnableRefresh(false);
        rvSeckill.setLayoutManager(new LinearLayoutManager(context));
        // Each adapter is given the field list itself. Replies later clear or append to these same
        // instances and call notifyDataSetChanged. Assigning a new list to one of these fields
        // would detach it from its adapter.
        seckillAdapter = new SeckillAdapter(seckillGoods);
        rvSeckill.setAdapter(seckillAdapter);
        // 分类
        rvIcon.setLayoutManager(new GridLayoutManager(context, 5));
        iconAdapter = new HomeIconAdapter(iconAdverts);
        rvIcon.setAdapter(iconAdapter);
        // 商品
        rvGoodsRecommend.setLayoutManager(new GridLayoutManager(context, 2));
        rvGoodsRecommend.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(context, 8.0F), false));
        goodsAdapter = new GoodsListAdapter(goodsList);
        rvGoodsRecommend.setAdapter(goodsAdapter);
        // This cast needs the layout's loading_img background to be an animation drawable; any
        // other drawable type throws ClassCastException.
        loadingAnimation = (AnimationDrawable) loading_img.getBackground();
        loadingAnimation.start();
        // The order here decides which advert goes to which view: advert 0 loads into ivZone1, and
        // so on. The zone reply reads this list, so it must be filled before that reply arrives.
        zoneViews.add(ivZone1);
        zoneViews.add(ivZone2);
        zoneViews.add(ivZone3);
        zoneViews.add(ivZone4);
        zoneViews.add(ivZone5);
    }

    private void placeholder() {
    }

    /**
     * The banner starts with the still-empty bannerImages list. The banner reply supplies real
     * images and calls start. Pages auto-advance every 5000 ms.
     */
    private void setupBanner() {
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new BannerGlideImageLoader());
        //设置图片集合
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
        // 分类
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Icon positions are fixed routes. Position 5 opens sign-in, 6 and 7 open the hot
                // list with types 1 and 2, 8 opens flash sale, and 9 opens invitations. All other
                // positions fall through to a zone list.
                if (position + 1 == 6) {
                    // If ensureLoggedIn returns false, the click is dropped. Otherwise the session
                    // user's key is put into the sign-in page URL.
                    if (!LoginChecker.ensureLoggedIn(context)) {
                        return;
                    }
                    String sign_in_url = ApiUrls.wapBase + "tmpl/member/signin.html?key=" + UserSession.getUserInfo().getKey();
                    Intent intent = new Intent(context, TencentX5WebActivity.class);
                    intent.putExtra("title", "签到");
                    intent.putExtra("url", sign_in_url);
                    IndexMallHomeFragment.this.startActivity(intent);
                } else if (position + 1 == 7) {
                    HotGoodListActivity.start(context, 1);
                } else if (position + 1 == 8) {
                    HotGoodListActivity.start(context, 2);
                } else if (position + 1 == 9) {
                    Intent intent = new Intent(context, SeckillActivity.class);
                    IndexMallHomeFragment.this.startActivity(intent);
                } else if (position + 1 == 10) {
                    if (!LoginChecker.ensureLoggedIn(context)) {
                        return;
                    }
                    Intent intent = new Intent(context, InvitationActivity.class);
                    IndexMallHomeFragment.this.startActivity(intent);
                } else {
                // Here the zone id is position + 2, so position 0 opens zone 2 and position 3
                // opens zone 5. The advert title from the clicked item is passed along.
                HomeIconBean.AdvListBean advListBean = (HomeIconBean.AdvListBean) adapter.getItem(position);
                    ZhuanQuGoodListActivity.start(context, position + 2,advListBean.getAdv_title());
                }
            }
        });
        //设置点击监听
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // This toast listener only lasts until the banner reply arrives, which replaces it
                // with one that opens goods ids.
                Toast.makeText(getActivity(), "banner点击了" + position, Toast.LENGTH_SHORT).show();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request. If a goods_list request fails,
                // onStringResponse lowers it again so the next load-more asks for the same page.
                pageNumber++;
                homeVm.loadGoodsList(pageNumber, pageSize);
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
                // Ignored until the flash-sale reply has filled seckillBeans. The tab position
                // selects the session at the same index in the sorted list.
                if (seckillBeans != null) {
                    // Clearing and refilling keeps the list instance the adapter holds, rather
                    // than swapping in the session's own list.
                    seckillGoods.clear();
                    seckillGoods.addAll(seckillBeans.get(tab.getPosition()).getList());
                    seckillAdapter.notifyDataSetChanged();
                    // The countdown follows the end time of the first item in the chosen session.
                    // An empty session sets 0.
                    seckillEndTime = seckillGoods.isEmpty() ? 0 : seckillGoods.get(0).getEnd_time();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // goodsList is the adapter's own list, so the clicked position maps straight to
                // its goods id.
                CommodityDetailsActivity.start(context, goodsList.get(position).getGoods_id());
            }
        });
        seckillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillBean.ListBean tempBean = (SeckillBean.ListBean) adapter.getItem(position);
                switch (view.getId()) {
                    // The submit button and a tap on the whole row both open details with the
                    // goods id and session end time. A null item is ignored.
                    case R.id.tv_submit:
                        if (tempBean != null) {
                            CommodityDetailsActivity.start(context, tempBean.getGoods_id(), tempBean.getEnd_time());
                        }
                    default:
                        break;
                }
            }
        });
        seckillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeckillBean.ListBean tempBean = (SeckillBean.ListBean) adapter.getItem(position);
                if (tempBean != null){
                    CommodityDetailsActivity.start(context, tempBean.getGoods_id(), tempBean.getEnd_time());
                }
            }
        });
        svHome.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                          int oldScrollY) {
                // A scroll is only stored and posted while getUserVisibleHint is true. Scrolls on
                // a page that is not shown change neither scrollOffset nor EventBus listeners.
                if (getUserVisibleHint()){
                    scrollOffset = scrollY;
                    EventBus.getDefault().post(new ScroViewBean(scrollOffset));
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the load chain. Every later step is requested from onObjectResponse once the
        // previous reply succeeds.
        homeVm.loadHomeImages();
    }

    private void updateTabView(TabLayout.Tab tab, boolean select) {
        View tabView = tab.getCustomView();
        TextView tvTime = tabView.findViewById(R.id.tv_time);
        TextView tvSeckillState = tabView.findViewById(R.id.tv_seckill_state);
    }

    @OnClick({R.id.iv_zone_1, R.id.iv_zone_2, R.id.iv_zone_3, R.id.iv_zone_4, R.id.iv_zone_5,R.id.iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zone_1:
                // Zones 1 to 5 open fixed ids 7 to 11, each with the title of the advert at the
                // same index. A click does nothing if zoneAdverts is null or too short for that
                // index.
                if (zoneAdverts != null && zoneAdverts.size() > 0) {
                    ZhuanQuGoodListActivity.start(context, 7,zoneAdverts.get(0).getAdv_title());
                }
                break;
            case R.id.iv_zone_2:
                if (zoneAdverts != null && zoneAdverts.size() > 1) {
                    ZhuanQuGoodListActivity.start(context, 8,zoneAdverts.get(1).getAdv_title());
                }
                break;
            case R.id.iv_zone_3:
                if (zoneAdverts != null && zoneAdverts.size() > 2) {
                    ZhuanQuGoodListActivity.start(context, 9, zoneAdverts.get(2).getAdv_title());
                }
                break;
            case R.id.iv_zone_4:
                if (zoneAdverts != null && zoneAdverts.size() > 3) {
                    ZhuanQuGoodListActivity.start(context, 10,zoneAdverts.get(3).getAdv_title());
                }
                break;
            // 海报与第五个专区跳转相同
            case R.id.iv:
            case R.id.iv_zone_5:
                if (zoneAdverts != null && zoneAdverts.size() > 4) {
                    ZhuanQuGoodListActivity.start(context, 11,zoneAdverts.get(4).getAdv_title());
                }
                break;
        }
    }

    ArrayList<String> bannerImages = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private List<SeckillBean.ListBean> seckillGoods = new ArrayList<>();
    private List<GoodsListDTO.GoodsListBean> goodsList = new ArrayList<>();

    private List<HomeMenuBean> menuList = new ArrayList<>();
    /**
     * 专区控件
     */
    private List<ImageView> zoneViews = new ArrayList<>();

    private long lastUpdateTime = 0;

    /**
     * 首页icon
     */
    private int[] iconDrawables = {R.drawable.icon_fare_well_1, R.drawable.icon_fare_well_2,
            R.drawable.icon_fare_well_3,
            R.drawable.icon_fare_well_4, R.drawable.icon_fare_well_5, R.drawable.icon_fare_well_6,
            R.drawable.icon_fare_well_7,
            R.drawable.icon_fare_well_8, R.drawable.icon_fare_well_9, R.drawable.icon_fare_well_10};
    private String[] categoryNames = {"优质厨具", "牛奶制品", "精致彩妆", "男士护理", "优质肉类",

            "蔬菜蛋品", "玩具文具", "洗护喂养", "休闲零食", "滋补干货"};

    private int[] categoryIds = {792, 772, 796, 802, 782, 780, 807, 804, 767, 783};

   private int[] zoneIds = {833, 834, 835, 836, 837};

    /**
     * 签到
     */
    private String signInUrl = ApiUrls.wapBase + "tmpl/member/signin.html?";

    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * 分类列表
     */
    private List<HomeIconBean.AdvListBean> iconAdverts = new ArrayList<>();


    /**
     * 倒计时定时器
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each tick redraws the countdown and then queues the next tick 1000 ms later. Once
            // started, the loop runs until onDestroyView clears the queue.
            updateCountdown();

            sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * 每1秒钟更新一下秒杀时间
     */
    private void startCountdown() {
        // The first tick is sent at once, so the digits show without waiting a second.
        timerHandler.sendEmptyMessage(0);
    }

    /**
     * 根据秒杀信息设置tabs
     *
     * @param beanList
     */
    private void setupSeckillTabs(List<SeckillBean> beanList) {
        // A zero indicator height hides the underline; each tab shows its state in its custom
        // view. Tabs are added in list order, so tab index equals list index.
        tbSeckill.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < beanList.size(); i++) {
            TabLayout.Tab tab = tbSeckill.newTab();
            tab.setCustomView(createTabView(beanList.get(i)));
            tbSeckill.addTab(tab);
        }
    }

    /**
     * 创建自定义tabview
     *
     * @return
     */
    private View createTabView(SeckillBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tb_seckill, null);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvSeckillState = view.findViewById(R.id.tv_seckill_state);
        // bean.getTime() is in seconds and is multiplied by 1000 before comparing with
        // currentTimeMillis. A future start shows "即将开抢". A past start shows "正在抢购中" while the
        // first item's end time is still ahead, or "已开抢" otherwise. A start equal to the current
        // millisecond sets no state text.
        tvTime.setText(DateUtils.formatTimeOfDay(String.valueOf(bean.getTime())));
        if (bean.getTime() * 1000L > System.currentTimeMillis()) {
            tvSeckillState.setText("即将开抢");
        } else if (bean.getTime() * 1000L < System.currentTimeMillis()) {
            //秒杀结束时间未到则仍在抢购
            if (!bean.getList().isEmpty() && bean.getList().get(0).getEnd_time() * 1000L > System.currentTimeMillis()) {
                tvSeckillState.setText("正在抢购中");
            }else{
                tvSeckillState.setText("已开抢");
            }
        }
        return view;
    }

    /**
     * 更新秒杀倒计时
     */
    private void updateCountdown() {
        /**
         * 传入的时间戳是精确到秒的，这里转换成精确到毫秒的
         */
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting both instants to second precision and parsing them back drops the
        // milliseconds, so the difference is a whole number of seconds.
        Date curDate = new Date(System.currentTimeMillis());
        String format = df.format(curDate);
        Date curDate1 = new Date(seckillEndTime * 1000L);
        String totime = df.format(curDate1);

        long defferenttime;
        try {
            Date xianshuShowiTime = df.parse(totime);
            Date Nowtime = df.parse(format);
            defferenttime = xianshuShowiTime.getTime() - Nowtime.getTime();     //剩余的时间的毫秒数
            // An empty session sets seckillEndTime to 0, which makes the difference negative and
            // shows 00:00:00. Any expired end time does the same.
            if (defferenttime < 0) {
                tvHours.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
            } else {
                long day = defferenttime / (24 * 60 * 60 * 1000);
                // Hours are the total hours and are not reduced by whole days. For example,
                // 90,000,000 ms shows 25 hours.
                long hour = (defferenttime / (60 * 60 * 1000));
                int hours;
                hours = hour >= 0 ? (int) hour : 0;
                // Worked case: 5,025,000 ms gives 1 hour. The remainder is 1,425,000 ms, or 23
                // whole minutes. 5,025,000 mod 60,000 is 45,000, which gives 45 seconds, so the
                // display reads 01:23:45.
                long min = ((defferenttime - hours * (60 * 60 * 1000L)) / (60 * 1000));
                int minuts;
                minuts = min >= 0 ? (int) min : 0;
                long miao = Math.round((defferenttime % (60 * 1000)) / 1000.0F);
                int seconds;
                seconds = miao >= 0 ? (int) miao : 0;
                // Values below 10 get a leading zero. A value of 100 hours or more shows three
                // digits.
                if (hours < 10) {
                    tvHours.setText("0" + hours);
                } else {
                    tvHours.setText(hours + "");
                }
                if (minuts < 10) {
                    tvMinute.setText("0" + minuts);
                } else {
                    tvMinute.setText(minuts + "");
                }
                if (seconds < 10) {
                    tvSecond.setText("0" + seconds);
                } else {
                    tvSecond.setText(seconds + "");
                }
            }
        } catch (ParseException e) {
            // If parsing fails, the digits from the previous tick stay on screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping all pending messages ends the tick loop, so no updates reach the text views
        // after the view is destroyed.
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Load-more is finished on every successful reply, whatever its type.
        refreshLayout.finishLoadMore();
        int number;
        // First the reply type string is mapped to a step number, then the second switch handles
        // that step. Unknown types map to -1 and match no case.
        switch (responType) {
            case "gethomeimages":   // 轮播图片获取成功
                number = 0;
                break;
            case "getiocnmages":
                number = 1;
                break;
            case "getzhuanqumages":
                number = 2;
                break;
            case "getiocnhaibaomages":
                number = 3;
                break;
            case "xianshigood_list":
                number = 4;
                break;
            case "goods_list":
                number = 5;
                break;
            default:
                number = -1;
        }
        switch (number) {
            case 0:
                HomeImagesBean bean = (HomeImagesBean) data;
                // This new list replaces the one handed to the banner in setupBanner, so it must
                // be passed again through setImages before start.
                bannerImages = new ArrayList<String>();
                if (bean.getAdv_list().size() > 0) {
                    for (HomeImagesBean.AdvListBean advListBean : bean.getAdv_list()) {
                        bannerImages.add(advListBean.getAdv_code());
                    }
                }
                mBanner.setImages(bannerImages);
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // A non-empty link that parses as a numeric goods id opens it; other links
                        // do nothing.
                        if (!TextUtils.isEmpty(bean.getAdv_list().get(position).getAdv_link())) {
                            try {
                                CommodityDetailsActivity.start(context, Integer.valueOf(bean.getAdv_list().get(position).getAdv_link()));
                            } catch (NumberFormatException e) {
                                // not a goods id
                            }
                        }
                    }
                });
                mBanner.start();
                // Next link in the chain: category icons.
                homeVm.loadIconImages();
                break;
            case 1:
                HomeIconBean haibaoImage = (HomeIconBean) data;
                if (haibaoImage.getAdv_list().size() > 0) {
                    // Icons are appended to iconAdverts, the adapter's own list, and the adapter
                    // is then notified.
                    iconAdverts.addAll(haibaoImage.getAdv_list());
                    iconAdapter.notifyDataSetChanged();
                }
                homeVm.loadZoneImages();
                break;
            case 2:
                HomeIconBean haibaoImag2 = (HomeIconBean) data;
                if (haibaoImag2.getAdv_list().size() > 0) {
                    // zoneAdverts is kept for the zone click handler. Images load into the first
                    // min(advert count, 5) views, with zone_bg1 shown while loading and on error.
                    zoneAdverts = haibaoImag2.getAdv_list();
                    for (int i = 0; i < zoneAdverts.size() && i < zoneViews.size(); i++) {
                        com.bumptech.glide.Glide.with(context).load(zoneAdverts.get(i).getAdv_code()).apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.zone_bg1).placeholder(R.drawable.zone_bg1).centerCrop()).into(zoneViews.get(i));
                    }
                }
                homeVm.loadIconPosterImages();
                break;
            case 3:
                // 海报
                HomeIconBean haibaoImage2 = (HomeIconBean) data;
                if (haibaoImage2.getAdv_list().size() > 0) {
                    // Only the first poster advert is used. The poster view also opens the fifth
                    // zone when clicked.
                    String img = haibaoImage2.getAdv_list().get(0).getAdv_code();
                    com.bumptech.glide.Glide.with(context).load(img).apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.icon_home_advertising).placeholder(R.drawable.icon_home_advertising)).into(iv);
                }
                homeVm.loadFlashSaleList();
                break;
            case 4:
                // The loading animation stops even when no sessions come back. The loading image
                // is only hidden when at least one session exists.
                seckillBeans = (List<SeckillBean>) data;
                loadingAnimation.stop();
                if (seckillBeans.size() > 0) {
                    // Sorts sessions by ascending start time. The earliest session becomes tab 0
                    // and supplies the first goods and countdown target.
                    Collections.sort(seckillBeans, new Comparator<SeckillBean>() {
                        @Override
                        public int compare(SeckillBean o1, SeckillBean o2) {
                            /**
                             * o1,o2表示list中的对象
                             * 返回值>0的时候，交换两个对象在list中的位置
                             */
                            int seckillTime = (int) (o1.getTime() - o2.getTime());
                            return seckillTime;
                        }
                    });
                    Logger.debug("seckill", "seckill 1----------");
                    setupSeckillTabs(seckillBeans);
                    seckillGoods.clear();
                    seckillGoods.addAll(seckillBeans.get(0).getList());
                    seckillAdapter.notifyDataSetChanged();
                    loading_img.setVisibility(View.GONE);
                    long currentTimeMillis = System.currentTimeMillis();
                    // The countdown targets the first item's end time, in seconds. An empty first
                    // session gives 0, and the countdown then shows zeros.
                    seckillEndTime = seckillGoods.isEmpty() ? 0 : seckillGoods.get(0).getEnd_time();
                    startCountdown();
                }
                // 加载商品列表
                homeVm.loadGoodsList(pageNumber, pageSize);
                break;
            case 5:
                GoodsListDTO goodsListDTO = (GoodsListDTO) data;
                // A page with fewer than pageSize items is treated as the last one. For example, 7
                // items with a pageSize of 10 turns load-more off.
                if (goodsListDTO.getGoods_list().size() < pageSize) {
                    refreshLayout.setNoMoreData(true);
                }
                // Pages are added to the accumulated list. The empty view shows only when no page
                // so far has returned any goods.
                goodsList.addAll(goodsListDTO.getGoods_list());
                if (goodsList.size() > 0) {
                    rvGoodsRecommend.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                } else {
                    rvGoodsRecommend.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
                goodsAdapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // Undoes the increment made in onLoadMore, but only for a goods_list failure past the
        // first page.
        if ("goods_list".equals(responType) && pageNumber > 1) {
            pageNumber--;
        }
        refreshLayout.finishLoadMore();
        hideLoading();
    }
}
