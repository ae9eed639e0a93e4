/*
 * Loads the member's return list and refund list one page at a time through one RefundRequest.
 * Both methods build the same map of session key, page and per_page. They differ only in module,
 * action, repository method and observer tag.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.RefundRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class ExChangeOrderVm extends XlBaseViewModel {

    private final RefundRequest repository = new RefundRequest(this);

    public ExChangeOrderVm() {
        addModel(repository);
    }

    public void loadReturnList(int page, int perPage) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        // Paging is sent as per_page here, whereas the favorites, browse and goods loaders send
        // pagesize.
        p.put("page", page);
        p.put("per_page", perPage);
        // The map travels to getOrderReturn beside a URL built from module and action only.
        repository
                .getOrderReturn(ApiUrls.buildUrl("Memberreturn", "get_return_list"), p)
                .subscribe(createObserver("get_return_list"));
    }

    public void loadRefundList(int page, int perPage) {
        Map<String, Object> p = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            p.put("key", UserSession.getUserInfo().getKey());
        }
        p.put("page", page);
        p.put("per_page", perPage);
        // Same map shape as the return list; only the endpoint and getExchangeRefund differ.
        repository
                .getExchangeRefund(ApiUrls.buildUrl("Memberrefund", "get_refund_list"), p)
                .subscribe(createObserver("get_refund_list"));
    }
}
