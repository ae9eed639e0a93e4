/*
 * Lists a member's orders and cancels or confirms receipt of one order through OrderRequest. Each
 * method adds the session key only when present, then passes the map beside a URL built without
 * parameters. The three calls use different repo methods: getOrderInfo for the list, postOrder for
 * cancel and putOrder for receipt.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.OrderRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class OrderAllVm extends XlBaseViewModel {
    private final OrderRequest request = new OrderRequest(this);

    public OrderAllVm() {
        addModel(request);
    }

    public void loadOrderList(int page, int per_page, String state_type){
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            map.put("key",UserSession.getUserInfo().getKey());
        }
        map.put("page", page);
        map.put("per_page", per_page);
        // state_type is a String sent as given; nothing here checks it against a set of states.
        map.put("state_type", state_type);

        String url = ApiUrls.buildUrl("Memberorder", "order_list");
        request.getOrderInfo(url,map).subscribe(createObserver("order_list"));
    }

    //取消订单
    public void cancelOrder(int order_id){
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            map.put("key",UserSession.getUserInfo().getKey());
        }
        // Without a session key the cancel still goes out with only order_id.
        map.put("order_id", order_id);

        String url = ApiUrls.buildUrl("Memberorder", "order_cancel");
        request.postOrder(url,map).subscribe(createObserver("order_cancel"));
    }

    //确认收货
    public void receiveOrder(int order_id){
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            map.put("key",UserSession.getUserInfo().getKey());
        }
        // Same map as cancelOrder; only the action and the putOrder call differ.
        map.put("order_id", order_id);

        String url = ApiUrls.buildUrl("Memberorder", "order_receive");
        request.putOrder(url,map).subscribe(createObserver("order_receive"));
    }
}
