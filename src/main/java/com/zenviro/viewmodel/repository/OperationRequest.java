/*
 * Wraps getLoadData in applyScheduler; the url alone carries the operation, and the untyped
 * MyResponse<Object> goes back to the caller.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class OperationRequest extends BasePresenter {
    public OperationRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<Object>> postOperation(String url){
        return applyScheduler(ApiService.getApi().getLoadData(url));
    }
}
