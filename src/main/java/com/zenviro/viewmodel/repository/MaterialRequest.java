/*
 * Exposes a material list read and an action call as Observables from ApiService.getApi(), each
 * passed through the inherited applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MaterialBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class MaterialRequest extends BasePresenter {
    public MaterialRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * The result is a plain List of MaterialBean.
     */
    public Observable<MyResponse<List<MaterialBean>>> getMaterialList(String url){
        return applyScheduler(ApiService.getApi().getMaterialList(url));
    }

    /**
     * Sends only the url through getLoadData, like OperationRequest.postOperation.
     */
    public Observable<MyResponse<Object>> postAction(String url){
        return applyScheduler(ApiService.getApi().getLoadData(url));
    }
}
