/*
 * Shows the summary part of a goods detail screen: name, prices, freight, spec choice, first
 * voucher, first review, a web page of product details and an optional flash-sale countdown. Data
 * arrives through EventBus. A GoodsDetailsBean event fills most views, builds the paired spec
 * lists and loads the detail URL into the WebView. An EvalListBean event fills the review card.
 * The fragment registers for events in onActivityCreated and unregisters in onDestroyView, which
 * also stops the countdown. The row taps open dialogs that get the data stored by the last details
 * event, so what they show depends on such an event having arrived.
 */
package com.zenviro.frgment.commoditydetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.EvalListBean;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.dialog.GoodsDeliverDialogFragment;
import com.zenviro.dialog.StandardsDialogFragment;
import com.zenviro.dialog.myservice.VoucherListDialogFragment;
import com.zenviro.image.CircleImageView;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.PartakeAssembleActivity;
import com.zenviro.net.R;
import com.zenviro.widget.RatingBar;

import app.config.AppConfig;
import app.utils.DateUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsProfileFragment extends BaseFragment {
    @BindView(R.id.tv_voucher_limit)
    TextView tvVoucherLimit;
    @BindView(R.id.cl_voucher)
    ConstraintLayout clVoucher;
    @BindView(R.id.tv_profile_discount)
    TextView tvProfileDiscount;
    @BindView(R.id.iv_discount_enter)
    ImageView ivDiscountEnter;
    @BindView(R.id.ratingbar_star)
    RatingBar ratingbarStar;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_profile_goods_marketprice)
    TextView tvProfileGoodsMarketprice;
    @BindView(R.id.tv_profile_goods_price)
    TextView tvProfileGoodsPrice;
    @BindView(R.id.tv_profile_goods_name)
    TextView tvProfileGoodsName;
    @BindView(R.id.tv_profile_goods)
    TextView tvProfileGoods;
    @BindView(R.id.tv_profile_sale)
    TextView tvProfileSale;
    @BindView(R.id.tv_profile_shipping)
    TextView tvProfileShipping;
    @BindView(R.id.tv_profile_select)
    TextView tvProfileSelect;
    @BindView(R.id.iv_profile_comment)
    CircleImageView ivProfileComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_profile_comment_enter)
    ImageView ivProfileCommentEnter;

    @BindView(R.id.fl_web)
    FrameLayout flWeb;
    @BindView(R.id.cl_standards)
    ConstraintLayout clStandards;
    @BindView(R.id.cl_seckill)
    ConstraintLayout clSeckill;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;
    @BindView(R.id.cl_more_comment)
    ConstraintLayout clMoreComment;
    @BindView(com.zenviro.net.R.id.cl_goods_deliver)
    ConstraintLayout clGoodsDeliver;

    @BindView(R.id.iv_profile_shop_logo)
    CircleImageView ivProfileShopLogo;
    @BindView(R.id.tv_profile_shop_name)
    TextView tvProfileShopName;
    @BindView(R.id.tv_profile_shop_enter)
    TextView tvProfileShopEnter;
    @BindView(R.id.tv_profile_service)
    TextView tvProfileService;
    @BindView(R.id.iv_select_enter)
    ImageView ivSelectEnter;
    @BindView(R.id.tv_profile_parameter)
    TextView tvProfileParameter;
    @BindView(R.id.iv_parameter_enter)
    ImageView ivParameterEnter;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(com.zenviro.net.R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.ll_seckill)
    LinearLayout llSeckill;
    @BindView(R.id.iv_seckill)
    ImageView ivSeckill;
    @BindView(R.id.tv_hours)
    TextView tvHours;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(com.zenviro.net.R.id.tv_assemble_count)
    TextView tvAssembleCount;
    /**
     * Last details event received. It stays null until one arrives, and the voucher and spec
     * dialogs are handed it as it stands.
     */
    private GoodsDetailsBean goodsDetails;
    /**
     * Paired lists in which index i joins a spec group name with one of that group's values. Both
     * stay null until a details event with spec names arrives, and both are rebuilt on each such
     * event.
     */
    private ArrayList<String> specNames;
    private ArrayList<String> specValues;
    /**
     * Index into the spec lists of the current choice. It is passed to the spec dialog so the
     * dialog opens on that entry.
     */
    private int selectedSpecPosition = 0;
    /**
     * Shipping title from the last details event, handed to the delivery dialog. It is null before
     * any event.
     */
    private String transportTitle;
    Unbinder unbinder;
    /**
     * Flash-sale end time in seconds since the epoch. Zero means there is no flash sale, and the
     * countdown row is hidden.
     */
    private long endTime=0L;
    private CommodityDetailsActivity commodityActivity;

    /**
     * Stores the end time, in seconds, under end_time. initView reads it back from the arguments,
     * so the fragment needs these arguments to be set.
     */
    public static GoodsProfileFragment newInstance(long end_time) {
        GoodsProfileFragment goodsProfileFragment = new GoodsProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("end_time", end_time);
        goodsProfileFragment.setArguments(bundle);
        return goodsProfileFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity type.
        if (activity != null)
            commodityActivity = (CommodityDetailsActivity) activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView. This runs again each time the view is
        // rebuilt, so each view lifetime has one registration, and details and review events
        // posted before it are not received.
        EventBus.getDefault().register(this);
    }



    /**
     * Each message redraws the countdown and queues the next one 1000 ms later. The chain keeps
     * running even after the display reaches 00:00:00, and stops only when onDestroyView clears the
     * handler's queue.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            resetFlags();
            sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Redraws the HH:MM:SS countdown from the gap between now and endTime. Both times are
     * formatted with the same yyyy-MM-dd HH:mm:ss pattern and parsed back, which drops their
     * milliseconds, so the gap is a whole number of seconds.
     */
    private void resetFlags() {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date curDate = new Date(System.currentTimeMillis());

        String format = df.format(curDate);

        // endTime is in seconds
        Date curDate1 = new Date(endTime * 1000L);

        String totime = df.format(curDate1);
        try {
            Date date = df.parse(totime);
            Date date1 = df.parse(format);
            long defferenttime = date.getTime() - date1.getTime();
            // Once the end time has passed, the display stays at all zeros.
            if (defferenttime < 0) {
                tvHours.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
                return;
            }

            // Example: a gap of 3,725,000 ms gives hours 1, minutes 125,000 / 60,000 = 2 and
            // seconds 5,000 / 1,000 = 5, shown as 01:02:05.
            long days = defferenttime / (1000 * 60 * 60 * 24);
            // Hours are the total and do not wrap at a day. A gap of 90,000 s therefore shows 25
            // in the hours field.
            long hours = defferenttime / (1000 * 60 * 60);
            long minutes = (defferenttime % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60));
            // s is the milliseconds past the last whole minute. Dividing by 1000 and rounding
            // turns it into seconds.
            float s = (defferenttime % (1000 * 60 * 60 * 24) % (1000 * 60) % 60000);
            long second = Math.round(s / 1000);
            // Values below ten get a leading zero so each field reads as two digits.
            if (hours < 10) {
                tvHours.setText("0" + hours);
            } else {
                tvHours.setText("" + hours);
            }
            if (minutes < 10) {
                tvMinute.setText("0" + minutes);
            } else {
                tvMinute.setText("" + minutes);
            }

            if (second < 10) {
                tvSecond.setText("0" + second);
            } else {
                tvSecond.setText("" + second);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_profile;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The default is the field's initial 0, so missing end_time arguments are treated as no
        // flash sale.
        endTime=getArguments().getLong("end_time", endTime);
        if (endTime != 0L) {
            llSeckill.setVisibility(View.VISIBLE);
            startCountdown();
        } else {
            llSeckill.setVisibility(View.GONE);
        }


    }

    private void startCountdown() {
        // The first message is handled at once, and the handler then queues itself again every
        // second.
        countdownHandler.sendEmptyMessage(0);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @OnClick({R.id.cl_goods_deliver,R.id.cl_more_comment, R.id.cl_voucher, R.id.cl_standards, R.id.tv_assemble_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_goods_deliver:
                // transportTitle is null until a details event has arrived.
                GoodsDeliverDialogFragment standardsDialogFragment = GoodsDeliverDialogFragment.newInstance(transportTitle);
                standardsDialogFragment.show(getFragmentManager(), "dialog");
                break;
            case R.id.cl_more_comment:
                // Hands the tap to the host activity, which must be a CommodityDetailsActivity for
                // this cast to succeed.
                CommodityDetailsActivity parentActivity = (CommodityDetailsActivity) getActivity();

                parentActivity.ensureStatePage();

                break;
            case R.id.cl_voucher:
                VoucherListDialogFragment voucherListDialogFragment = new VoucherListDialogFragment();
                Bundle bundle1 = new Bundle();
                // goodsDetails is null if no details event has arrived yet.
                bundle1.putSerializable("dataBean", goodsDetails);
                voucherListDialogFragment.setArguments(bundle1);
                voucherListDialogFragment.show(getFragmentManager(), "dialog");
                break;
            case R.id.cl_standards:
                StandardsDialogFragment dialogFragment = new StandardsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataBean", goodsDetails);
                // The spec lists are null until a details event with spec names has been handled.
                bundle.putStringArrayList("spec_name", specNames);
                bundle.putStringArrayList("spec_value", specValues);
                bundle.putInt("positonSpec", selectedSpecPosition);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getFragmentManager(), "dialog");
                // The listener is attached after show(). The dialog calls it back with the chosen
                // index into the lists passed above.
                dialogFragment.setDismissListener(new StandardsDialogFragment.SpecSelectListener() {
                    @Override
                    public void onSpecSelected(int positon) {
                        // One position indexes both lists, so the pairing relies on their orders
                        // matching. The position is kept so the dialog reopens on the same choice;
                        // with nothing chosen (-1) the screen keeps the choice it had.
                        if (positon < 0) return;
                        tvSpec.setText(specNames.get(positon) + "," + specValues.get(positon));
                        selectedSpecPosition = positon;
                    }
                });


                break;
            case R.id.tv_assemble_count:
                // Starts PartakeAssembleActivity with no extras.
                startActivity(new Intent(context, PartakeAssembleActivity.class));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommodityApiEvent(GoodsDetailsBean event) {
        // Kept so the voucher and spec dialogs can receive the whole bean.
        this.goodsDetails = event;
        GoodsDetailsBean.GoodsInfoBean goodsInfo = event.getGoods_info();
        transportTitle = goodsInfo.getTransport_title();
        tvProfileGoodsName.setText(goodsInfo.getGoods_name());
        tvProfileGoods.setText(goodsInfo.getGoods_jingle());
        tvProfileSale.setText("已售" + goodsInfo.getGoods_salenum());
        // A missing promotion price is shown as 0.00 rather than left blank.
        if (goodsInfo.getGoods_promotion_price() != null) {
            tvProfileGoodsPrice.setText("￥" + goodsInfo.getGoods_promotion_price().toString());
        } else {
            tvProfileGoodsPrice.setText("￥" + "0.00");
        }
        tvProfileGoodsMarketprice.setText("￥" + goodsInfo.getGoods_price() + " 店长");
        // Freight above zero shows the amount. Zero or less shows the free-shipping label.
        if (Float.valueOf(goodsInfo.getGoods_freight()) > 0) {
            tvProfileShipping.setText("运费" + goodsInfo.getGoods_freight());
        } else {
            tvProfileShipping.setText("包邮");
        }
        //如果商品规格不为空，则规格值可选
        if (goodsInfo.getSpec_name() != null) {
            // New lists on each event, so specs from an earlier event never mix with the current
            // ones.
            specNames = new ArrayList<>();
            specValues = new ArrayList<>();
            Gson gson = new Gson();
            // Writing the bean field to JSON and parsing it back turns it into a typed String map,
            // whatever its declared type.
            Type mapType = new TypeToken<Map<String,String>>(){}.getType();
            // Maps each spec group's key to the group's name.
            Map<String,String> map = gson.fromJson(gson.toJson(goodsInfo.getSpec_name()), mapType);
            System.out.println(map);

            for (String key :map.keySet()) {
                System.out.printf("key=%s, value=%s\n", key, map.get(key));
            }

            Gson gsonValue = new Gson();
            Type mapTypeValue = new TypeToken<Map<String,Map<String,String>>>(){}.getType();
            // spec_value is a map of maps. Every inner value from every group is appended into one
            // flat list, and its group's name goes into specNames at the same index.
            Map<String,Map<String,String>> mapValue = gsonValue.fromJson(gsonValue.toJson(goodsInfo.getSpec_value()), mapTypeValue);
            System.out.println(mapValue);
            // Each group key must also be a key of spec_name, because the group's name is looked
            // up there when a pair is added. Example: spec_name {1: Color} and spec_value {1: {11:
            // Red, 12: Blue}} give specNames [Color, Color] and specValues [Red, Blue], and the
            // row starts on Color,Red.
            for (String key :mapValue.keySet()) {
                System.out.printf("key=%s, value=%s\n", key, mapValue.get(key));
                Type mapKeyType = new TypeToken<Map<String,String>>(){}.getType();
                Map<String,String> mapKeyValue = gson.fromJson(gson.toJson(mapValue.get(key)), mapKeyType);
                for (String key2 :mapKeyValue.keySet()) {
                    System.out.printf("key=%s, value=%s\n", key2, mapKeyValue.get(key2));
                    specNames.add(map.get(key).toString());
                    specValues.add(mapKeyValue.get(key2).toString());
                }
            }

            // The spec row is shown only when at least one pair was built, and it starts on index
            // 0.
            if (specNames.size()>0&&specValues.size()>0){
                clStandards.setVisibility(View.VISIBLE);
                tvSpec.setText(specNames.get(0) + "," + specValues.get(0));
            }else {
                clStandards.setVisibility(View.GONE);
            }
        } else {
            clStandards.setVisibility(View.GONE);
        }
            // Only the first voucher's limit and discount are shown.
            List<GoodsDetailsBean.VoucherInfoBean> voucher_list = event.getVoucher();
            if (voucher_list == null || voucher_list.isEmpty()) {
                clVoucher.setVisibility(View.GONE);
            } else {
                clVoucher.setVisibility(View.VISIBLE);
                GoodsDetailsBean.VoucherInfoBean v = voucher_list.get(0);
                tvVoucherLimit.setText("红包满" + v.getVoucher_t_limit() + "减" + v.getVoucher_t_price());
            }

        GoodsDetailsBean.GoodsEvaluateInfoBean info = event.getGoods_evaluate_info();
        // The section title shows the total review count taken from getAll.
        tvCommentCount.setText("商品评价(" + info.getAll() + ")");
        // The detail page address is the configured base plus the goods id. Each details event
        // loads it again.
        String url = AppConfig.productUrl + goodsInfo.getGoods_id();
        loadWebView(url);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView(String url) {
        // The settings are applied on every call, so each details event sets up the same WebView
        // again before loading.
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);// 设置支持Javascript
        webSetting.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口

        webSetting.setAllowFileAccess(true);// 设置允许访问文件数据
        webSetting.setSupportZoom(true);//设置支持缩放
        webSetting.setBuiltInZoomControls(true);//设置支持按钮缩放
        webSetting.setUseWideViewPort(true);//打开页面时， 自适应屏幕
        webSetting.setSupportMultipleWindows(true);//设置支持多窗口

        webSetting.setAppCacheEnabled(true);// 支持缓存
        webSetting.setDomStorageEnabled(true);// 设置支持DOM存储
        webSetting.setGeolocationEnabled(true); // 启用地理定位
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);// 越界滚动效果
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 重新布局
        webSetting.setLoadWithOverviewMode(true);// 页面缩放至屏幕宽度
        webSetting.setDefaultFontSize(15);// 设置默认字体大小
        webSetting.setCacheMode(2);// 设置缓存模式：不使用缓存
        // setMixedContentMode exists only from Lollipop on, which is why the version check is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(0);
        }
        webView.setWebViewClient(new WebViewClient() {
            //重写 shouldOverrideUrlLoading 方法，使载入的网页不需要调用手机浏览器，仍旧在 WebView 中呈现。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();// 证书无效时取消加载
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Images are in the DOM only after the page has loaded, so the scaling script runs
                // here. It runs after every page load in this view, including links followed
                // inside it.
                scaleWebImages();

                super.onPageFinished(webView, s);
            }
        });

        webView.loadUrl(url);
    }

    /**
     * 注入js，使网页图片宽度自适应
     */
    private void scaleWebImages() {
        // The script runs as a javascript: URL, which works only because loadWebView turns
        // JavaScript on. Only img elements present at that moment get a max width of 100% and auto
        // height, which keeps their aspect ratio.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) {" +
                "var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EvalListBeanEvent(EvalListBean event) {
        // getGoods_eval_list must not be null. Only the first review is shown, and an empty list
        // hides the card.
        if (event.getGoods_eval_list().size() > 0) {
            clComment.setVisibility(View.VISIBLE);
            EvalListBean.GoodsEvalListBean goodsEvalListBean = event.getGoods_eval_list().get(0);
            // The default head icon is shown while the avatar loads and when loading fails.
            Glide.with(context).load(goodsEvalListBean.getMember_avatar()).apply(new RequestOptions().error(R.drawable.icon_head).placeholder(R.drawable.icon_head)).into(ivProfileComment);
            tvCommentName.setText(goodsEvalListBean.getGeval_frommembername());
            ratingbarStar.setStar(goodsEvalListBean.getGeval_scores());
            tvComment.setText(goodsEvalListBean.getGeval_content());
            // The add time is turned into a string before DateUtils formats it.
            tvTime.setText(DateUtils.formatDate(String.valueOf(goodsEvalListBean.getGeval_addtime())));
        } else {
            clComment.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending message, which breaks the countdown's self-queuing
        // chain.
        countdownHandler.removeCallbacksAndMessages(null);

        // The check stops unregister from running when the fragment is not registered, for example
        // if the view is destroyed before onActivityCreated has run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
