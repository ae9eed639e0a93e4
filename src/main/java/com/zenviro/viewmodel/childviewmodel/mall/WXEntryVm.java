package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.OperationRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 *   微信回调页
 */
public class WXEntryVm extends XlBaseViewModel {

    /**
     * Registered in the constructor. Both calls hand the WeChat auth code to the shop server,
     * which trades it for the WeChat account.
     */
    private final OperationRequest repository = new OperationRequest(this);
    public WXEntryVm() {
        addModel(repository);
    }

    /**
     * 微信登录: the answer is {username, key}, as for Connect/sms_logn.
     */
    public void loginByWx(String code) {
        Map<String, Object> p = new HashMap<>();
        p.put("code", code);
        p.put("client", "wap");
        repository.postOperation(ApiUrls.buildQueryUrl("Connect", "wx_login", p))
                .subscribe(createObserver("wx_login"));
    }

    /**
     * 微信授权绑定 for the logged-in member (memberpayment/wxlow, the binding URL SpreeActivity
     * keeps).
     */
    public void bindWx(String code) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        p.put("code", code);
        repository.postOperation(ApiUrls.buildQueryUrl("memberpayment", "wxlow", p))
                .subscribe(createObserver("wxlow"));
    }
}
