/*
 * Requests one page of the member's messages from Member message via NewsRepo. The optional
 * session key, page and per_page are built into the URL, and the observer is tagged message.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.NewsRepo;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class MyNewsVm extends XlBaseViewModel{


    private final NewsRepo request=new NewsRepo(this);

    public MyNewsVm() {
        addModel(request);
    }

    //获取消息列表
    public void loadMessages(int page, int per_page){

        Map<String, Object> map = new HashMap<>();

        // Without a logged-in user the key is left out and the request is still made.
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            map.put("key",UserSession.getUserInfo().getKey());
        }
        map.put("page", page);
        map.put("per_page", per_page);

        String url = ApiUrls.buildUrl("Member", "message", map);
        request.fetchNewsList(url).subscribe(createObserver("message"));

    }
}
