/*
 * Exposes goods detail, cart and evaluation calls as Observables from ApiService.getApi(), each
 * passed through the inherited applyScheduler; callers subscribe.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.EvalListBean;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.bean.MyCartListBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class GoodsDetailRequest extends BasePresenter {
    public GoodsDetailRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<GoodsDetailsBean>> getGoodsDetails(String url){
        return applyScheduler(ApiService.getApi().getGoodsDetails(url));
    }

    /**
     * Reads the cart through postCartList2, typed MyCartListBean. postCart below uses postCartList
     * and returns MyResponse<Object>.
     */
    public Observable<MyResponse<MyCartListBean>> getCartList(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postCartList2(url,map));
    }

    public Observable<MyResponse<Object>> postCart(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postCartList(url,map));
    }

    /**
     * Same getEvalList call as EvalRequest.getEvalList.
     */
    public Observable<MyResponse<EvalListBean>> getEvaluateList(String url){
        return applyScheduler(ApiService.getApi().getEvalList(url));
    }

    /**
     * Sends only the url through getLoadData. EvaluatePicRequest.postUpload, by contrast, posts a
     * map.
     */
    public Observable<MyResponse<Object>> postEvaluate(String url){
        return applyScheduler(ApiService.getApi().getLoadData(url));
    }
}
