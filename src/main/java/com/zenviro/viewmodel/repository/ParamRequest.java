/*
 * Wraps postSimpleAction in applyScheduler, passing url and params unchanged;
 * ParamPostRequest.postParams does the same.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class ParamRequest extends BasePresenter {
    public ParamRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<Object>> postParams(String url, Map<String,Object> params){
        return applyScheduler(ApiService.getApi().postSimpleAction(url,params));
    }
}
