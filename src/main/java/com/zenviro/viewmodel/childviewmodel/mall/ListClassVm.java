/*
 * Loads goods classes from Goodsclass index, optionally filtered by a class id, and the home
 * images from index gethomeimages. Each goes through ClassifyRequest with an observer tagged by
 * the action name.
 */
package com.zenviro.viewmodel.childviewmodel.mall;

import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.ClassifyRequest;

import app.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class ListClassVm extends XlBaseViewModel{

    private final ClassifyRequest request=new ClassifyRequest(this);

    public ListClassVm() {
        addModel(request);
    }

    //加载商品分类，gc_id为-1时不传分类参数
    public void loadClass(int gc_id){
        Map<String, Object> params = null;
        if (gc_id!= -1) {
            params = new HashMap<>();
            params.put("gc_id", gc_id);
        }
        String url = ApiUrls.buildUrl("Goodsclass", "index", params);
        request.getClassifyGoods(url).subscribe(createObserver("index"));

    }
    //加载默认分类
    public void loadDefaultClass(){
        // Passes 0, not -1, so the default load still sends gc_id=0.
        loadClass(0);
    }

    public void loadHomeImages() {
        // Takes no parameters and sends no session key.
        String url = ApiUrls.buildUrl("index", "gethomeimages", null);
        request.getHomeImages(url).subscribe(createObserver("gethomeimages"));
    }

}
