/*
 * Exposes two refund reads as Observables from ApiService.getApi(), each passed through the
 * inherited applyScheduler; both post a url plus a map.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.ExChangeOrderRefundBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.bean.OrderReturnBean;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class RefundRequest extends BasePresenter {
    public RefundRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * Posts the map through postOrderReturn and yields an OrderReturnBean.
     */
    public Observable<MyResponse<OrderReturnBean>> getOrderReturn(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postOrderReturn(url,map));
    }

    /**
     * Uses the separate postExchangeOrderRefund call, typed ExChangeOrderRefundBean.
     */
    public Observable<MyResponse<ExChangeOrderRefundBean>> getExchangeRefund(String url,Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postExchangeOrderRefund(url,map));
    }
}
