/*
 * Wraps the single getEvalList API call in applyScheduler; GoodsDetailRequest.getEvaluateList
 * issues the same call with the same url argument.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.EvalListBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class EvalRequest extends BasePresenter {
    public EvalRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<EvalListBean>> getEvalList(String url){
        return applyScheduler(ApiService.getApi().getEvalList(url));
    }
}
