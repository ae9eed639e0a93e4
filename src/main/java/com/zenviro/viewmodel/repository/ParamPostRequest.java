/*
 * Wraps postSimpleAction in applyScheduler; the body is the same as ParamRequest.postParams,
 * posting url and map unchanged.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class ParamPostRequest extends BasePresenter {
    public ParamPostRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<Object>> postParams(String url, Map<String,Object> params){
        return applyScheduler(ApiService.getApi().postSimpleAction(url,params));
    }
}
