/*
 * Exposes two GongXianZhiBean calls as Observables from ApiService.getApi(), each passed through
 * the inherited applyScheduler; callers subscribe.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.GongXianZhiBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class ContributionRequest extends BasePresenter {
    public ContributionRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<GongXianZhiBean>> getContribution(String url){
        return applyScheduler(ApiService.getApi().getContribution(url));
    }

    /**
     * Has the same result type as getContribution but is built from the separate
     * getContributionList API call.
     */
    public Observable<MyResponse<GongXianZhiBean>> getContributionList(String url){
        return applyScheduler(ApiService.getApi().getContributionList(url));
    }
}
