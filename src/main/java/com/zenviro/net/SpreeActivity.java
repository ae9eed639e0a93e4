/*
 * Shows a gift-pack promotion screen whose buy button needs a WeChat binding. Each resume reloads
 * the banner image and the member profile, and the "index" reply sets hasWxBinding from the WeChat
 * union id. A tap while unbound sets pendingBuy and starts WeChat authorisation. Once a later
 * profile reply shows a binding, the goods list opens without another tap.
 */
package com.zenviro.net;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenviro.base.Screen;
import com.zenviro.bean.GuildBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.viewmodel.childviewmodel.mall.AppAdvVm;
import com.zenviro.viewmodel.childviewmodel.mall.GoodsOrderVm;
import com.zenviro.viewmodel.childviewmodel.mall.SettingVm;

import com.bumptech.glide.Glide;
import app.config.ApiUrls;
import app.click.DebouncedClickListener;
import app.session.UserSession;
import app.util.ToastUtils;
import app.util.WeChatUtils;

import java.util.List;

public class SpreeActivity extends Screen {

    private Button buyButton;
    private FrameLayout container;
    private int payType = 0;
    /**
     * Request code passed to GoodListActivity.start when the goods list is opened.
     */
    private static final int REQUEST_GOODS_LIST = 145;
    private String goodsId;
    private String goodsPrice;
    private int spreeId;
    private AppAdvVm appAdvVm;
    private GoodsOrderVm goodsOrderVm;
    private IWXAPI wxApi;
    String avatarUrl = "";
    String nickname = "";
    private SettingVm settingVm;
    private String hasWxBindingUrl = ApiUrls.mobileBase + "memberpayment/wxlow?";
    //判断当前用户是否绑定微信授权,默认为未绑定
    private boolean hasWxBinding = false;
    //点击购买时尚未绑定微信的标记,绑定成功后继续进入购买流程
    private boolean pendingBuy = false;


    @Override
    protected void initViews() {
        // The full-screen window flag is set before the base setup and the layout.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.initViews();
        setContentView(R.layout.activity_spree);
        container = getContentLayout();
        buyButton = findViewById(R.id.btn_buy_spree);
        appAdvVm = getViewModel(AppAdvVm.class);
        observeViewModel(appAdvVm);
        goodsOrderVm = getViewModel(GoodsOrderVm.class);
        observeViewModel(goodsOrderVm);
        settingVm = getViewModel(SettingVm.class);
        observeViewModel(settingVm);
        ensureStatePage();
    }

    private void ensureStatePage() {
        // Creates and registers the WeChat API used for the buy button's auth request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from WeChat authorisation refreshes the binding
        // state through the "index" reply.
        showLoading(true, "");
        appAdvVm.loadBannerImages();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            settingVm.loadMemberIndex(UserSession.getUserInfo().getKey());
        }
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        buyButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The tap is remembered while unbound, even when WeChat is missing, so a later
                // profile that shows a binding still opens the goods list.
                if (!hasWxBinding) {
                    pendingBuy = true;
                    boolean is = WeChatUtils.isWeChatInstalled(SpreeActivity.this);
                    if (!is) {
                        ToastUtils.showToast("您的设备未安装微信客户端");
                    } else {
                        ToastUtils.showToast("请绑定微信授权后购买");
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        wxApi.sendReq(req);
                    }
                } else {
                    // Bound users go straight to the goods list, and the pending flag is cleared.
                    GoodListActivity.start(SpreeActivity.this, REQUEST_GOODS_LIST, 2, "");
                    pendingBuy = false;
                }
            }
        });
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        hideLoading();
        switch (responType) {
            case "getdalibaoimages":
                GuildBean bean = (GuildBean) data;
                List<GuildBean.AdvListBean> list = bean.getAdv_list();
                //获取到一个图片,没有则默认,维持原本资源图片
                if (list.size() > 0) {
                    ImageView imageView = this.findViewById(R.id.iv_spree);
                    String s_uri = list.get(0).getAdv_code();
                    Glide.with(this).load(s_uri).into(imageView);
                }
                break;
            case "index":
                UserInfo _userInfo = (UserInfo) data;
                String nickName = _userInfo.getMember_info().getUser_name();
                // Only a null union id counts as unbound; any non-null value, even an empty
                // string, sets the binding.
                if (_userInfo.getMember_info().getWeixin_unionid() != null) {
                    hasWxBinding = true;
                    // Finishes a buy that was waiting for the binding, then clears the flag so the
                    // list opens only once.
                    if (pendingBuy) {
                        GoodListActivity.start(SpreeActivity.this, REQUEST_GOODS_LIST, 2, "");
                        pendingBuy = false;
                    }
                } else {
                    hasWxBinding = false;
                }

                break;
            default:
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // Server messages in string replies are shown as a toast.
        ToastUtils.showToast(message);
    }

}
