/*
 * Loads one refund's detail from "Memberrefund/get_refund_info" through RefundInfoRequest, sending
 * the session key when present plus both identifiers.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.RefundInfoRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class ExchangDetailsVm extends XlBaseViewModel {

    private final RefundInfoRequest repository = new RefundInfoRequest(this);

    public ExchangDetailsVm() {
        addModel(repository);
    }

    public void loadRefundDetail(int id, int refundId) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        // Both refund_id and id are sent, each from its own argument. The signature takes id first
        // and refundId second, so callers must pass them in that order.
        p.put("refund_id", refundId);
        p.put("id", id);
        repository
                .getRefundInfo(ApiUrls.buildUrl("Memberrefund", "get_refund_info"), p)
                .subscribe(createObserver("get_refund_info"));
    }
}
