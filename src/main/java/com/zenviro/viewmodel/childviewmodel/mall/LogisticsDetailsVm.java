/*
 * Requests delivery tracking for one goods line of an order from Memberorder search_delivera. The
 * map of optional session key, order_id and goods_id is passed to fetchSearchDeliver beside a bare
 * URL.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.SearchDeliverRepo;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class LogisticsDetailsVm extends XlBaseViewModel{

    private final SearchDeliverRepo request=new SearchDeliverRepo(this);

    public LogisticsDetailsVm() {
        addModel(request);
    }

    //查看物流
    public void loadDelivery(int order_id, int goods_id){

        Map<String,Object> params=new HashMap<>();

        // Without a session key the request still goes out with only order_id and goods_id.
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            params.put("key",UserSession.getUserInfo().getKey());
        }
        params.put("order_id",order_id);
        params.put("goods_id",goods_id);
        String url=ApiUrls.buildUrl("Memberorder","search_delivera");
        request.fetchSearchDeliver(url,params).subscribe(createObserver("search_delivera"));
    }
}
