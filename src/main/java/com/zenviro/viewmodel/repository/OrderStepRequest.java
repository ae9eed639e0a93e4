/*
 * Exposes the order step calls and an address read as Observables from ApiService.getApi(), each
 * passed through the inherited applyScheduler. No method here uses another's result, so any step
 * order is left to the caller.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.AddressListBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.bean.OrderStepOneBean;
import com.zenviro.bean.OrderStepThreeBean;
import com.zenviro.bean.OrderStepTwoBean;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class OrderStepRequest extends BasePresenter {
    public OrderStepRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * Same getAddressList call as AddressRequest.getAddressList.
     */
    public Observable<MyResponse<AddressListBean>> getAddress(String url){
        return applyScheduler(ApiService.getApi().getAddressList(url));
    }

    /**
     * Each of the three steps has its own API call and bean: postOrderStepOne, postOrderStepTwo
     * and postOrderStepThree.
     */
    public Observable<MyResponse<OrderStepOneBean>> postOrderStepOne(String url, Map<String,Object> params){
        return applyScheduler(ApiService.getApi().postOrderStepOne(url,params));
    }

    public Observable<MyResponse<OrderStepTwoBean>> postOrderStepTwo(String url, Map<String,Object> params){
        return applyScheduler(ApiService.getApi().postOrderStepTwo(url,params));
    }

    public Observable<MyResponse<OrderStepThreeBean>> getOrderStepThree(String url,Map<String,Object> params){
        return applyScheduler(ApiService.getApi().postOrderStepThree(url,params));
    }

    /**
     * Posts through postEvaluate, the call shared with EvaluatePicRequest.postUpload.
     */
    public Observable<MyResponse<Object>> postOrderStep(String url,Map<String,Object> params){
        return applyScheduler(ApiService.getApi().postEvaluate(url,params));
    }

}
