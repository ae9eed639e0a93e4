/*
 * Loads the home screen data: a recommended goods page, four image or icon sets from the index
 * module, and the xianshigood_list goods list. Every loader builds a URL, calls its own
 * HomeRequest method and subscribes an observer tagged with the action name. Only the goods list
 * takes arguments, and none of the loaders sends a session key.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.HomeRequest;

import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class HomeVm extends XlBaseViewModel {

    private final HomeRequest request=new HomeRequest(this);

    public HomeVm() {
        addModel(request);
    }

    //获取商品列表
    public void loadGoodsList(int page,int per_page){

        Map<String,Object> params=new HashMap<>();
        params.put("page",page);
        params.put("per_page",per_page);
        // goods_commend is fixed at 1 on top of the caller's page and per_page, so page=1,
        // per_page=10 sends three parameters.
        params.put("goods_commend",1);
        String url=ApiUrls.buildUrl("goods", "goods_list", params);
        request.getGoodsHome(url).subscribe(createObserver("goods_list"));
    }


    // 获取首页图片
    public void loadHomeImages() {
        // The image and icon loaders pass null in place of a parameter map.
        String url = ApiUrls.buildUrl("index", "gethomeimages", null);
        request.getHomeImages(url).subscribe(createObserver("gethomeimages"));
    }

    // 获取首页图标
    public void loadIconImages() {
        String url = ApiUrls.buildUrl("index", "getiocnmages", null);
        request.getHomeIcons(url).subscribe(createObserver("getiocnmages"));
    }

    // 获取首页海报图标
    public void loadIconPosterImages() {
        String url = ApiUrls.buildUrl("index", "getiocnhaibaomages", null);
        request.getHomeIconSecond(url).subscribe(createObserver("getiocnhaibaomages"));
    }

    // 获取首页专区图片
    public void loadZoneImages() {
        String url = ApiUrls.buildUrl("index", "getzhuanqumages", null);
        request.getHomeIconThird(url).subscribe(createObserver("getzhuanqumages"));
    }

    // 获取限时商品列表
    public void loadFlashSaleList() {
        String url = ApiUrls.buildUrl("goods", "xianshigood_list", null);
        request.getSeckillList(url).subscribe(createObserver("xianshigood_list"));
    }
}
