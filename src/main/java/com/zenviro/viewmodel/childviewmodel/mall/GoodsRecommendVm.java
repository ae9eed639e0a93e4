/*
 * Requests one fixed page of the goods list through GoodsListRequest and hands the result to an
 * observer tagged goods_list.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.GoodsListRequest;

import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class GoodsRecommendVm extends XlBaseViewModel{

    private final GoodsListRequest request=new GoodsListRequest(this);
    public GoodsRecommendVm() {
        addModel(request);
    }

    //获取商品列表
    public void loadGoodsList(){
        Map<String,Object> params=new HashMap<>();
        // Page 2 with 10 per page is hard-coded, so callers cannot pick another page.
        params.put("page",2);
        params.put("per_page",10);
        String url=ApiUrls.buildUrl("goods", "goods_list", params);
        request.getGoodsListDTO(url).subscribe(createObserver("goods_list"));
    }
}
