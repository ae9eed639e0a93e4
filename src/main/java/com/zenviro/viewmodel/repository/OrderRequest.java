/*
 * Exposes an order read and two order actions as Observables from ApiService.getApi(), each passed
 * through the inherited applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.bean.OrderBean;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class OrderRequest extends BasePresenter {
    public OrderRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * Reads by posting the map through postOrder.
     */
    public Observable<MyResponse<OrderBean>> getOrderInfo(String url, Map<String, Object> map){
        return applyScheduler(ApiService.getApi().postOrder(url,map));
    }

    /**
     * postOrder and putOrder make the identical postOrderAction call, the same one
     * OrderInfoRequest uses, so only url and map differ.
     */
    public Observable<MyResponse<Object>> postOrder(String url,Map<String, Object> map){
        return applyScheduler(ApiService.getApi().postOrderAction(url,map));
    }

    public Observable<MyResponse<Object>> putOrder(String url,Map<String, Object> map){
        return applyScheduler(ApiService.getApi().postOrderAction(url,map));
    }
}
