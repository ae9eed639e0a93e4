/*
 * Requests one page of the points log from Memberpoints, putting the optional session key, page
 * and pagesize into the URL and subscribing an observer tagged pointslog.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.IntegralRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class IntegralVm extends XlBaseViewModel{

    private final IntegralRequest request=new IntegralRequest(this);

    public IntegralVm() {
        addModel(request);
    }

    //获取积分记录
    public void loadPointsLog(int page, int pagesize){
        Map<String, Object> map = new HashMap<>();
        // With no logged-in user the key is skipped and the request still goes out.
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            map.put("key",UserSession.getUserInfo().getKey());
        }
        map.put("page", page);
        // The size goes under pagesize, not per_page.
        map.put("pagesize", pagesize);


        String url = ApiUrls.buildUrl("Memberpoints", "pointslog", map);
        request.getIntegral(url).subscribe(createObserver("pointslog"));
    }
}
