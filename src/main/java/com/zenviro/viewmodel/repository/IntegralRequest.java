/*
 * Wraps the single getIntegral API call in applyScheduler and returns the IntegralBean response
 * for the caller to subscribe to.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.IntegralBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class IntegralRequest extends BasePresenter {
    public IntegralRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<IntegralBean>> getIntegral(String url){
        return applyScheduler(ApiService.getApi().getIntegral(url));
    }
}
