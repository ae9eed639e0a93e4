/*
 * Exposes two invitation reads as Observables from ApiService.getApi(), each passed through the
 * inherited applyScheduler; both take only a url.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.InvitationRecordBean;
import com.zenviro.bean.InvitationUrlBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class InvitationRequest extends BasePresenter {
    public InvitationRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<InvitationUrlBean>> getInvitationUrl(String url){
        return applyScheduler(ApiService.getApi().getInvitationUrl(url));
    }

    /**
     * Uses getInvitationRecords, separate from getInvitationUrl, and yields an
     * InvitationRecordBean.
     */
    public Observable<MyResponse<InvitationRecordBean>> getInvitationRecords(String url){
        return applyScheduler(ApiService.getApi().getInvitationRecords(url));
    }
}
