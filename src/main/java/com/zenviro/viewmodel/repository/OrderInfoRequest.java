/*
 * Exposes order detail and order action calls as Observables from ApiService.getApi(), each passed
 * through the inherited applyScheduler. Every method posts a url plus a map.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.bean.OrderInfoBeanDTO;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class OrderInfoRequest extends BasePresenter {
    public OrderInfoRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * Reads detail by posting the map through postOrderInfo.
     */
    public Observable<MyResponse<OrderInfoBeanDTO>> getOrderDetail(String url,Map<String, Object> map){
        return applyScheduler(ApiService.getApi().postOrderInfo(url,map));
    }

    /**
     * postOrderAction, putOrderStatus, deleteOrder and postOrderCancel pass url and map unchanged
     * to the same postOrderAction call. Only the url and map choose the action.
     */
    public Observable<MyResponse<Object>> postOrderAction(String url,Map<String, Object> map){
        return applyScheduler(ApiService.getApi().postOrderAction(url,map));
    }

    public Observable<MyResponse<Object>> putOrderStatus(String url,Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postOrderAction(url,map));
    }

    /**
     * Goes through postEvaluate, not postOrderAction.
     */
    public Observable<MyResponse<Object>> postOrderReview(String url, Map<String,Object> params){
        return applyScheduler(ApiService.getApi().postEvaluate(url,params));
    }

    public Observable<MyResponse<Object>> deleteOrder(String url,Map<String,Object> params){
        return applyScheduler(ApiService.getApi().postOrderAction(url,params));
    }

    public Observable<MyResponse<Object>> postOrderCancel(String url,Map<String,Object> params){
        return applyScheduler(ApiService.getApi().postOrderAction(url,params));
    }
}
