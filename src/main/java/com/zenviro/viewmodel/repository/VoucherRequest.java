/*
 * Wraps the single getVoucher API call in applyScheduler and returns the VoucherBean response for
 * the caller to subscribe to.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.bean.VoucherBean;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class VoucherRequest extends BasePresenter {
    public VoucherRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<VoucherBean>> getVoucher(String url){
        return applyScheduler(ApiService.getApi().getVoucher(url));
    }
}
