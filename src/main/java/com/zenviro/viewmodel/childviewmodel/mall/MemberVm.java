/*
 * Loads three kinds of goods list and the member's seleccaer record through GoodsInfoRepo. The
 * goods loaders build page and per_page into the URL and need no login, while loadMemberSelect
 * runs only when the session holds a key. loadRandomGoods and loadGoodsList both subscribe under
 * the tag goods_list, so their responses arrive under the same tag.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.GoodsInfoRepo;

import app.config.ApiUrls;
import app.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public class MemberVm extends XlBaseViewModel{

    private final GoodsInfoRepo request=new GoodsInfoRepo(this);


    public MemberVm() {
        addModel(request);
    }

    //随机取一页(1-10)商品列表
    public void loadRandomGoods() {

        Map<String,Object> params=new HashMap<>();
        // Math.random() lies in [0,1), so this yields 1 to 10: 0.57 gives 5.7+1=6.7, truncated to
        // 6.
        int page = ((int) (Math.random() * (11 - 1) + 1));
        params.put("page",page);
        params.put("per_page",10);

        String url=ApiUrls.buildUrl("goods", "goods_list", params);
        request.fetchGoodsList(url).subscribe(createObserver("goods_list"));
    }

    public void loadGoodsList(int page,int per_page){
        Map<String,Object> map=new HashMap<>();
        map.put("page",page);
        map.put("per_page",per_page);

        String url=ApiUrls.buildUrl("goods", "goods_list", map);
        request.fetchGoodsList(url).subscribe(createObserver("goods_list"));
    }

    public void loadStoreGoodsList(int page,int per_page){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("per_page", per_page);

        String url=ApiUrls.buildUrl("goods", "sj_goods_list", map);
        // Same parameters as loadShopGoodsList, but with the sj_goods_list action and the
        // fetchGoodsListDto method.
        request.fetchGoodsListDto(url).subscribe(createObserver("sj_goods_list"));
    }

    public void loadShopGoodsList(int page,int per_page){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("per_page", per_page);

        String url=ApiUrls.buildUrl("goods", "dian_goods_list", map);
        // Parsed through fetchGoodsClasses, unlike the other goods lists here.
        request.fetchGoodsClasses(url).subscribe(createObserver("dian_goods_list"));
    }

    public void loadMemberSelect() {

        // Without a user and key nothing is requested and no observer is created.
        if (UserSession.getUserInfo()!=null &&UserSession.getUserInfo().getKey()!=null){
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("key", UserSession.getUserInfo().getKey());
            String url = ApiUrls.buildUrl("Member", "seleccaer", map);
            request.fetchRealNameQuery(url).subscribe(createObserver("seleccaer"));
        }
    }
}
