/*
 * Loads invitation data for the signed-in member: the inviter index and a paged list of invited
 * users. Both methods run only when the session has a user with a key. Otherwise they return
 * without a request, so no observer is created in that case.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.InvitationRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class InvitationVm extends XlBaseViewModel{

    private final InvitationRequest request=new InvitationRequest(this);

    public InvitationVm() {
        addModel(request);
    }

    //获取邀请信息
    public void loadInviterIndex() {
        // Only the key goes into the URL, and the response comes back tagged index.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("key", UserSession.getUserInfo().getKey());
            String url = ApiUrls.buildUrl("memberinviter", "index", map);
            request.getInvitationUrl(url).subscribe(createObserver("index"));
        }
    }

    //获取邀请记录
    public void loadInviterUsers(int page, int pagesize){
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("key", UserSession.getUserInfo().getKey());
            // page and pagesize go in unchanged; nothing here checks that they are positive.
            map.put("page",page);
            map.put("pagesize",pagesize);
            String url = ApiUrls.buildUrl("memberinviter", "user", map);
            request.getInvitationRecords(url).subscribe(createObserver("user"));
        }
    }
}
