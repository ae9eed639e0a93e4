/*
 * Loads the materials for one goods item and the member id through MaterialRequest, each with an
 * observer tagged by its action name.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.MaterialRequest;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class OfficialMaterialVm extends XlBaseViewModel{

    private final MaterialRequest request=new MaterialRequest(this);

    public OfficialMaterialVm() {
        addModel(request);
    }

    //获取商品素材
    public void loadMaterial(int goods_id) {
        Map<String,Object> map = new HashMap<>();
        // Only goods_id is sent, and no session key is added.
        map.put("goods_id", goods_id);
        String url = ApiUrls.buildUrl("goods", "material", map);
        request.getMaterialList(url).subscribe(createObserver("material"));
    }

    public void loadMemberId(){
        Map<String, Object> map = new HashMap<>();
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            map.put("key", UserSession.getUserInfo().getKey());
        }

        String url = ApiUrls.buildUrl("Member", "get_member_id", map);
        // The key sits in the URL and postAction gets no separate body map, so without a logged-in
        // user the URL carries no key.
        request.postAction(url).subscribe(createObserver("get_member_id"));
    }
}
