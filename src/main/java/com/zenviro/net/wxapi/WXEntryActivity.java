/*
 * Receives WeChat's answer to an authorisation request and turns the returned code into a server
 * call. A logged-in member gets WeChat bound to the account; anyone else is logged in. The screen
 * stays open only while that server call runs, and every reply or failure closes it. wxApi is
 * created in initData, and onNewIntent needs it.
 */
package com.zenviro.net.wxapi;

import android.content.Intent;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenviro.base.Screen;
import com.zenviro.bean.Login.UserInfoDTO;
import com.zenviro.net.HomeActivity;
import com.zenviro.net.LoginActivity;
import com.zenviro.viewmodel.childviewmodel.mall.WXEntryVm;

import app.session.UserSession;
import app.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调页: WeChat answers the SendAuth.Req of LoginActivity (log in), SettingActivity and
 * SpreeActivity (bind) here. With a logged-in member the code binds WeChat to that member;
 * otherwise it logs the member in, as LoginActivity does.
 */
public class WXEntryActivity extends Screen implements IWXAPIEventHandler {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI wxApi;
    private WXEntryVm wxEntryVm;

    @Override
    protected void initData() {
        super.initData();
        setTitleText("微信授权");
        wxEntryVm = getViewModel(WXEntryVm.class);
        observeViewModel(wxEntryVm);
        // onNewIntent relies on this object, so it has to exist before any later intent arrives.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        // An intent that is not WeChat's answer closes this screen.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    /**
     * A later answer can arrive as a new intent to this screen; setIntent keeps getIntent in step
     * with it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth answer goes on to the server; its one-time code is what
        // bindWx or loginByWx sends.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            showLoading(true, "");
            // Logged in here means stored user info that carries a non-null key.
            if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
                wxEntryVm.bindWx(code);
            } else {
                wxEntryVm.loginByWx(code);
            }
            // Returns without finishing, so the screen waits for the server's reply in the
            // response callbacks.
            return;
        }
        // Any other answer, including a successful one that isn't SendAuth, closes the screen;
        // only cancel and denial get their own toast.
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtils.showToast("已取消微信授权");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            ToastUtils.showToast("微信授权被拒绝");
        }
        finish();
    }

    @Override
    protected void onObjectResponse(String responCode, String requestType, Object data) {
        super.onObjectResponse(responCode, requestType, data);
        hideLoading();
        if (requestType.equals("wx_login")) {
            UserInfoDTO userInfoDTO = null;
            try {
                // The reply is turned back into JSON so username and key can be read by name
                // whatever type data has; if either field is missing, JSONException leaves
                // userInfoDTO null.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(data));
                String username = jsonObject.getString("username");
                String key = jsonObject.getString("key");
                userInfoDTO = new UserInfoDTO(username, 0, key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (userInfoDTO == null) {
                ToastUtils.showToast("微信登录失败");
                finish();
                return;
            }
            UserSession.setUserInfo(userInfoDTO);
            ToastUtils.showToast("登录成功");
            // Closes the login screen that sent the request, then opens the tab it asked for.
            int fragmentId = LoginActivity.getFragmentId();
            LoginActivity.finishLoginTask();
            // -1 means the login screen asked for no tab, so this screen just closes.
            if (fragmentId != -1) {
                HomeActivity.start(this, fragmentId);
            }
            finish();
        } else if (requestType.equals("wxlow")) {
            // SettingActivity and SpreeActivity reload the member on resume and see the binding.
            ToastUtils.showToast("微信授权成功");
            finish();
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        hideLoading();
        ToastUtils.showToast(message);
        // Any failure message from either call ends the flow.
        finish();
    }
}
