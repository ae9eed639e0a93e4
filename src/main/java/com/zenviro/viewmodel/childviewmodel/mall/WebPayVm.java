/*
 * Tells the server about an H5 payment by sending the pay_sn and the session key to
 * memberorder/order_qu through one ParamPostRequest.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.ParamPostRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 *    H5支付页通知后端
 */
public class WebPayVm extends XlBaseViewModel {

    private final ParamPostRequest repository = new ParamPostRequest(this);
    public WebPayVm() {
        addModel(repository);
    }

    public void loadOrderQuery(String pay_sn){
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }
        map.put("pay_sn", pay_sn);
        // The map travels beside the URL to postParams; the observer tag order_qu repeats the
        // action name, and a missing session key only drops the key entry.
        repository.postParams(ApiUrls.buildUrl("memberorder", "order_qu"), map).subscribe(createObserver("order_qu"));
    }
}
