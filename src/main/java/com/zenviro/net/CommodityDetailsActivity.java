/*
 * Shows one goods item: initViews reads the goods id and flags from the launching Intent, initData
 * builds five tab fragments and asks the detail view model for the goods details, its evaluations
 * and, for a signed-in user, a member id. Replies come back through onObjectResponse keyed by a
 * response type; it fills the image banner, favorite icon and cart count, and posts the detail and
 * evaluation beans on the default EventBus. Clicks on the bottom bar and header go through
 * onClick, which checks login and the goods flags before adding to cart, building a one-item
 * order, toggling favorites or opening a share poster. The app bar offset switches the header
 * between the expanded and collapsed look.
 */
package com.zenviro.net;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zenviro.adapter.GoodsImagePagerAdapter;
import com.zenviro.adapter.GoodsGridAdapter;
import com.zenviro.adapter.PagerFragmentAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.EvalListBean;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.MyCartListBean;
import com.zenviro.dialog.PosterDialogFragment;
import com.zenviro.frgment.commoditydetail.CommentFragment;
import com.zenviro.frgment.commoditydetail.GoodsDetailFragment;
import com.zenviro.frgment.commoditydetail.GoodsMaterialFragment;
import com.zenviro.frgment.commoditydetail.GoodsProfileFragment;
import com.zenviro.frgment.commoditydetail.GoodsRecommendFragment;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.CommodityDetailsVm;
import com.zenviro.viewmodel.childviewmodel.mall.MemberVoucherVm;
import com.zenviro.widget.ShareImageUtil;
import com.zenviro.widget.StatusBarHelper;

import app.config.AppConfig;
import app.session.UserSession;
import app.share.ShareListener;
import app.util.LoginChecker;
import app.util.Logger;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own app bar offset and to clicks on every view it wires in onAfterInit; one
 * switch in onClick handles them all by view id.
 */
public class CommodityDetailsActivity extends Screen implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * Intent extra key for the goods id.
     */
    private static final String GOODS_ID_EXTRA = "goods_id";
    /**
     * Carries a nonzero end time for timed goods; add-to-cart is refused whenever the stored value
     * is not 0.
     */
    private static final String END_TIME_EXTRA = "end_time";
    /**
     * Gift-pack flag; it blocks add-to-cart and, for a user whose is_vip preference is 1, blocks
     * buying.
     */
    private static final String DALIBAO_EXTRA = "dalibao";
    private static final int SHARE_THUMB_SIZE = 150;
    private List<GoodsListDTO.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Rebuilt from the comma-separated image string on each goods_detail reply and handed to the
     * banner.
     */
    private List<String> imageUrls = new ArrayList<>();
    int[] bannerResIds = new int[]{R.drawable.img_1, R.drawable.namei, R.drawable.img_1, R.drawable.namei};
    /**
     * Stays 0 unless the Intent carries an end time; GoodsProfileFragment also receives it.
     */
    private long endTime = 0L;
    /**
     * Order must match the five tab titles in initViewPager; index 1 is the comment tab that
     * ensureStatePage jumps to.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Page size for the evaluation request in initData.
     */
    private int pageSize = 10;
    /**
     * Decides whether the favorite icon removes or adds; it changes only from the detail reply or
     * a "1" reply to a favorite request.
     */
    private boolean isFavorite = false;
    /**
     * Set by splitImages to the first image entry; used as the order item image and the share
     * image.
     */
    private String imageUrl;
    private MyCartListBean cartList;
    private boolean isDaLiBao = false;
    /**
     * Request code passed when asking for storage permission before a QQ share.
     */
    private int storagePermissionRequestCode = 1;
    /**
     * This stays -1 until a get_member_id reply parses. A failed parse also leaves it at -1, and
     * the poster dialog then stays closed.
     */
    private int memberId = -1;
    /**
     * Opens the detail screen for the given goods.
     *
     * @param context  source context
     * @param goods_id goods identifier
     */
    public static void start(Context context, int goods_id) {
        // Only the goods id is set, so initViews falls back to endTime 0 and isDaLiBao false.
        Intent intent = new Intent(context, CommodityDetailsActivity.class);
        intent.putExtra(GOODS_ID_EXTRA, goods_id);
        context.startActivity(intent);
    }
    /**
     * Opens the detail screen for the given goods.
     *
     * @param context   source context
     * @param goods_id  goods identifier
     * @param isDaLiBao whether the goods is a gift pack
     */
    public static void start(Context context, int goods_id, boolean isDaLiBao) {
        // The end time extra is absent here, so add-to-cart is still refused only by the gift-pack
        // flag.
        Intent intent = new Intent(context, CommodityDetailsActivity.class);
        intent.putExtra(GOODS_ID_EXTRA, goods_id);
        intent.putExtra(DALIBAO_EXTRA, isDaLiBao);
        context.startActivity(intent);
    }

    /**
     * Opens the detail screen for timed goods; any endTime other than 0 later blocks add-to-cart.
     */
    public static void start(Context context, int goods_id, long endTime) {
        Intent intent = new Intent(context, CommodityDetailsActivity.class);
        intent.putExtra(GOODS_ID_EXTRA, goods_id);
        intent.putExtra(END_TIME_EXTRA, endTime);
        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart and removal in onStop keep the subscriber list balanced, so
        // VoucherInfoBeanEvent only runs while the screen is visible; EventBus throws if the same
        // object registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout must be set before ButterKnife.bind, or every @BindView field stays null.
        setContentView(R.layout.activity_commodity_details);
        StatusBarHelper.setup(this);
        ButterKnife.bind(this);
        // Each view model is observed so its replies reach onObjectResponse or onStringResponse.
        detailsVm = getViewModel(CommodityDetailsVm.class);
        observeViewModel(detailsVm);
        voucherVm = getViewModel(MemberVoucherVm.class);
        observeViewModel(voucherVm);
        // A missing extra gives -1, which the goodsId > 0 checks in onClick treat as no goods.
        goodsId = getIntent().getIntExtra(GOODS_ID_EXTRA, -1);
        // The current field value (0) is the default, so a missing extra keeps endTime at 0.
        endTime = getIntent().getLongExtra(END_TIME_EXTRA, endTime);
        isDaLiBao = getIntent().getBooleanExtra(DALIBAO_EXTRA, isDaLiBao);
        // These SDK handles are kept in fields for the poster share callbacks and shareToQQ.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        String productUrl = AppConfig.productUrl + goodsId;

    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        // Needs the views that ButterKnife bound in initViews.
        appBarLayout.addOnOffsetChangedListener(this);
        ivBack.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        btnAddCart.setOnClickListener(this);
        rlMyCart.setOnClickListener(this);
        llService.setOnClickListener(this);
        ivFavorite.setOnClickListener(this);
        ivShare.setOnClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();
        // Banner ImageViews are collected here; setupBanner adds one per image URL.
        pageImages = new ArrayList<>();
        // The profile tab gets endTime so it can show timed goods.
        profileFragment = GoodsProfileFragment.newInstance(endTime);
        commentFragment = CommentFragment.resetFlags();
        detailFragment = GoodsDetailFragment.newInstance();
        recommendFragment = GoodsRecommendFragment.resetFlags();
        materialFragment = GoodsMaterialFragment.resetFlags();
        fragments.add(profileFragment);
        fragments.add(commentFragment);
        fragments.add(detailFragment);
        fragments.add(recommendFragment);
        fragments.add(materialFragment);
        initViewPager();
        // Hidden again by the first reply through either response handler.
        showLoading(true, "");
        detailsVm.loadGoodsDetail(goodsId);//商品详情
        // page is 1 here because its field initializer runs at construction.
        detailsVm.loadEvaluations(0, page, pageSize, 1, goodsId);//商品评价
        // Without a session key no member id is requested, so memberId stays -1 and the share icon
        // does nothing.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null)
            detailsVm.loadMemberId();
    }

    private void initViewPager() {
        // The count 5, the five titles and the five fragments must stay in step.
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), 5, Arrays.asList("简介", "评论", "详情", "推荐","素材"), fragments, this);
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(1);// fixed tabs
        // A limit above the page count keeps every created tab fragment in memory instead of
        // destroying it on swipe.
        viewpager.setOffscreenPageLimit(6);
    }

    private List<ImageView> pageImages;

    /**
     * Creates one FIT_XY ImageView per URL and gives both lists to the adapter, which fills the
     * views.
     */
    private void setupBanner(List<String> goods_image) {
        for (int i = 0; i < goods_image.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            pageImages.add(iv);
        }
        GoodsImagePagerAdapter viewPagerAdapter = new GoodsImagePagerAdapter(this, goods_image, pageImages, vpGoods);
        vpGoods.setAdapter(viewPagerAdapter);
        // The counter starts at the first image; with 4 images it reads "1/4".
        tvNumber.setText("1/" + pageImages.size());
        vpGoods.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the shown index inside the image count; position 5 with 4
                // images gives 1, shown as "2/4".
                int newPosition = position % pageImages.size();
                tvNumber.setText((newPosition + 1) + "/" + pageImages.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {


        // The offset runs from 0 down to minus the scroll range as the bar collapses; the absolute
        // value maps it to 0..range.
        verticalOffset = Math.abs(verticalOffset);
        int appBarLayoutHeight = appBarLayout.getTotalScrollRange();


        // Tabs appear once the header has collapsed past half of its range
        if (verticalOffset <= appBarLayoutHeight / 2) {
            // Expanded half, using integer division: with a range of 400, offsets 0 to 200 keep
            // the tabs hidden and show favorite and share over the image with the circled back
            // icon.
            tabLayout.setVisibility(View.GONE);
            ivFavorite.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.drawable.icon_back_circle);
            float v = (float) verticalOffset / (appBarLayoutHeight / 2);

        } else {
            // Collapsed half: offsets above half the range show the tabs and hide favorite and
            // share.
            tabLayout.setVisibility(View.VISIBLE);
            ivFavorite.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            ivBack.setImageResource(R.drawable.icon_back);
            float v = (float) (appBarLayoutHeight - verticalOffset) / (appBarLayoutHeight / 2);
        }

        float v = verticalOffset / (float) appBarLayoutHeight;
        int alpha = (int) (255 * v);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // onBackPressed and finish are both called on the back icon.
                onBackPressed();
                finish();
                break;
            case R.id.rl_my_cart://跳转到购物车
                // Only a passing login check opens the home screen at index 3.
                if (LoginChecker.ensureLoggedIn(this))
                    HomeActivity.start(this, 3);
                break;
            case R.id.btn_add_cart://加入购物车
                // The flash-sale and gift-pack refusals come before the login check, so those
                // goods never prompt a login.
                if (endTime != 0) {//秒杀商品不能加入购物车
                    ToastUtils.showToast("秒杀商品不能加入购物车");
                    return;
                }
                if (isDaLiBao) {//大礼包商品不能加入购物车
                    ToastUtils.showToast("大礼包商品不能加入购物车");
                    return;
                }
                if (!LoginChecker.ensureLoggedIn(this)) return;
                // goodsId is -1 when the Intent had no id; no request is sent then.
                if (goodsId > 0)
                    detailsVm.addToCart(goodsId);
                break;
            case R.id.btn_buy://立即购买
                // The is_vip preference is read with default 0, so only a stored 1 with a gift
                // pack shows this toast.
                if (PreferenceUtils.getInt("is_vip", 0) == 1 && isDaLiBao) {
                    ToastUtils.showToast("你已是店长");
                    return;
                }
                if (!LoginChecker.ensureLoggedIn(this)) return;
                //封装成订单
                if (goodsDetails == null) return;
                // goodsDetails is null until the goods_detail reply, so buying does nothing before
                // then; otherwise one item is built with quantity 1, marked selected, using the
                // first banner image and the price text or "0.00" when the price is null.
                List<MyCartListBean.CartListBean.CartDataBean.GoodsBean> orderList = new ArrayList<>();
                MyCartListBean.CartListBean.CartDataBean.GoodsBean orderBean = new MyCartListBean.CartListBean.CartDataBean.GoodsBean();
                orderBean.setGoods_image_url(imageUrl);
                if (goodsDetails.getGoods_info().getGoods_price() != null) {
                    orderBean.setGoods_price(goodsDetails.getGoods_info().getGoods_price().toString());
                } else {
                    orderBean.setGoods_price("0.00");
                }
                orderBean.setGoods_num(1);
                orderBean.setGoods_id(goodsDetails.getGoods_info().getGoods_id());
                orderBean.setIsSelect(true);
                orderBean.setGoods_name(goodsDetails.getGoods_info().getGoods_name());
                orderList.add(orderBean);
                // The single-item list goes to the order screen with 0 as its last argument.
                GoodsOrderActivity.start(this, orderList, 0);
                break;
            case R.id.ll_service://客服
                // Opens the customer service page in the in-app web screen with a fixed title and
                // URL.
                Intent intent = new Intent(this, TencentX5WebActivity.class);
                intent.putExtra("title", "我的客服");
                intent.putExtra("url", "https://kefu.example/chat?_type=wpa&qidian=true");
                startActivity(intent);
                break;
            case R.id.iv_favorite://收藏
                if (!LoginChecker.ensureLoggedIn(this)) return;
                // Toggles from the stored flag; the flag and icon change only when the reply is
                // "1".
                if (goodsId > 0) {
                    if (isFavorite)
                        detailsVm.removeFavorite(goodsId);
                    else
                        detailsVm.addFavorite(goodsId);
                }
                break;
            case R.id.iv_share://分享
                // Returns before any login prompt while the details are still missing.
                if (goodsDetails == null || goodsDetails.getGoods_info() == null) return;
                String[] strings = getResources().getStringArray(R.array.share_result);
                // Sharing needs a login, loaded details and a parsed member id; a member id still
                // at -1 keeps the poster closed.
                if (!(LoginChecker.ensureLoggedIn(this) && goodsDetails != null && memberId != -1))
                    return;
                // The poster dialog renders the goods and member id into a bitmap and returns it
                // through one of these three callbacks.
                PosterDialogFragment.newInstance(goodsDetails, memberId).setPosterListener(new PosterDialogFragment.PosterListener() {
                    @Override
                    public void onShareWxFriend(Bitmap bitmap) {
                        ShareImageUtil.shareImage(bitmap, 0, wxApi);
                    }

                    @Override
                    public void onShareWxSpace(Bitmap bitmap) {
                        ShareImageUtil.shareImage(bitmap, 1, wxApi);
                    }

                    @Override
                    public void onShareQq(Bitmap bitmap) {
                        // Without write permission this tap only requests read and write storage;
                        // the bitmap is not kept, so sharing needs another tap after the grant.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(CommodityDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(CommodityDetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionRequestCode);
                        } else {
                            ShareImageUtil.shareImage(bitmap, tencent, CommodityDetailsActivity.this);

                        }
                    }
                }).show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VoucherInfoBeanEvent(GoodsDetailsBean.VoucherInfoBean event) {
        voucherVm.loadVoucherPoint(event.getVoucher_t_id());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart on every return to the screen so the badge count follows changes made
        // elsewhere.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null)
            detailsVm.loadCart(UserSession.getUserInfo().getKey());
    }

    /**
     * Null until the goods_detail reply; buy, share and shareToQQ read it.
     */
    private GoodsDetailsBean goodsDetails;

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        hideLoading();
        switch (responType) {
            case "goods_detail":
                goodsDetails = (GoodsDetailsBean) data;
                Logger.debug("Commodity", data.toString());
                imageUrls.clear();
                // splitImages must run before setupBanner, because it also sets imageUrl for buy
                // and share.
                imageUrls.addAll(splitImages(goodsDetails.getGoods_image()));
                setupBanner(imageUrls);
                // Posts the details on the default bus for other subscribers.
                EventBus.getDefault().post(goodsDetails);
                isFavorite = goodsDetails.getIs_favorate();
                if (isFavorite)
                    ivFavorite.setImageResource(R.drawable.icon_favorite1);
                else
                    ivFavorite.setImageResource(R.drawable.icon_favorite0);
                break;
            case "cart_add":
                // After a successful add the cart is reloaded so the badge shows the new count.
                if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null)
                    detailsVm.loadCart(UserSession.getUserInfo().getKey());
                ToastUtils.showToast("添加成功");
                break;

            case "voucher_point":
                String result = (String) data;
                // A reply of "1" becomes a success toast; any other text is shown as it came.
                if (result.equals("1"))
                    result = "领取成功";
                ToastUtils.showToast(result);
                break;
            case "goods_evaluate":
                EvalListBean evalListBean = (EvalListBean) data;
                // Posts the evaluations on the default bus for other subscribers.
                EventBus.getDefault().post(evalListBean);
                break;
            case "cart_list":
                cartList = (MyCartListBean) data;
                // A missing cart list shows 0 and ends handling.
                if (cartList.getCart_list() == null) {
                    tvGoodsCount.setText("0");
                    return;
                }
                MyCartListBean.CartListBean.CartDataBean cartDataBean = cartList.getCart_list().getCartDataBean();
                // Counts goods entries, not quantities: two entries with 3 pieces each show "2".
                String s = Integer.toString(cartDataBean.getGoods().size());
                tvGoodsCount.setText(s);
                break;

            case "favorites_add":
                String result2 = (String) data;
                if (result2.equals("1")) {
                    ivFavorite.setImageResource(R.drawable.icon_favorite1);
                    isFavorite = true;
                    result2 = "收藏成功";
                }
                ToastUtils.showToast(result2);
                break;

            case "favorites_del":
                result2 = (String) data;
                // Compares the raw data object with "1", which matches the String cast above.
                if (data.equals("1")) {
                    ivFavorite.setImageResource(R.drawable.icon_favorite0);
                    isFavorite = false;
                    result2 = "已取消";
                }
                ToastUtils.showToast(result2);
                break;

            case "get_member_id":
                try {
                    // Reads "memberid" from the reply text; a parse failure is only logged and
                    // memberId keeps its old value.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    memberId = jsonObject.getInt("memberid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Splits on commas and keeps every piece in order; "a.jpg,b.jpg" gives two entries with
     * imageUrl "a.jpg", and Java's split drops trailing empty pieces, so "a.jpg,b.jpg," gives the
     * same two.
     */
    private List<String> splitImages(String goods_image) {
        List<String> imagesInfo = new ArrayList<>();
        String[] split = goods_image.split(",");
        imageUrl = split[0];
        for (String s : split) {
            imagesInfo.add(s);
        }
        return imagesInfo;
    }


    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        hideLoading();
        ToastUtils.showToast(message);
    }

    /**
     * Uses the goods name as both share title and app name, the jingle as summary and imageUrl as
     * the picture; goodsDetails must be loaded first.
     */
    private void shareToQQ() {
        Bundle params = new Bundle();
        String title = goodsDetails.getGoods_info().getGoods_name();
        String content = goodsDetails.getGoods_info().getGoods_jingle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://www.qq.com");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, title);

        tencent.shareToQQ(this, params, new ShareListener(getApplicationContext()));
    }


    /**
     * Appends the current time in milliseconds; "cart" at 1700 ms gives "cart1700", and null gives
     * only the time.
     */
    private String generateTag(String str) {
        if (str == null)
            return String.valueOf(System.currentTimeMillis());
        return str + System.currentTimeMillis();
    }

    /**
     * Evaluation page number sent with pageSize in initData.
     */
    private int page = 1;

    /**
     * Index 1 is the CommentFragment because of the order in the fragments list.
     */
    public void ensureStatePage() {
        viewpager.setCurrentItem(1);//跳转到评论页面
    }


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.vp_goods)
    ViewPager vpGoods;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.cl_assemble)
    ConstraintLayout clAssemble;
    @BindView(R.id.cl_shop)
    ConstraintLayout clShop;
    @BindView(R.id.ll_service_assemble)
    LinearLayout llServiceAssemble;
    @BindView(R.id.btn_add_cart)
    Button btnAddCart;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.rl_my_cart)
    RelativeLayout rlMyCart;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.rl_toolbar_close)
    RelativeLayout rlToolbarClose;
    @BindView(R.id.bg_toolbar_close)
    View bgToolbarClose;
    /**
     * Created in initData and added to the fragments list in the order the tab titles expect.
     */
    private CommentFragment commentFragment;
    private GoodsDetailFragment detailFragment;
    private GoodsRecommendFragment recommendFragment;
    private GoodsMaterialFragment materialFragment;

    private RecyclerView recyclerView;
    private GoodsGridAdapter adapter;
    /**
     * Read from the Intent in initViews; -1 means no id was passed.
     */
    private int goodsId;
    private PagerFragmentAdapter pagerAdapter;
    private CommodityDetailsVm detailsVm;
    private MemberVoucherVm voucherVm;
    private GoodsProfileFragment profileFragment;
    private int dataFlag = 0;
    private int mode=1;
    /**
     * Both SDK handles are created once in initViews and reused for every share.
     */
    private IWXAPI wxApi;
    private Tencent tencent;
}
