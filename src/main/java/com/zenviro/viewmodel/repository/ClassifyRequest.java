/*
 * Exposes category goods and image calls as Observables from ApiService.getApi(), each passed
 * through the inherited applyScheduler for the caller to subscribe to.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.bean.HomeImagesBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class ClassifyRequest extends BasePresenter {
    public ClassifyRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<ClassifyGoodsBean>> getClassifyGoods(String url){
        return applyScheduler(ApiService.getApi().getClassifyGoods(url));
    }

    /**
     * Uses the same getHomeImages call as HomeRequest.getHomeImages, so both give the same
     * HomeImagesBean for a given url.
     */
    public Observable<MyResponse<HomeImagesBean>> getHomeImages(String url){
        return applyScheduler(ApiService.getApi().getHomeImages(url));
    }
}
