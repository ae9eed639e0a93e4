/*
 * Posts a URL and a parameter map to one of two ApiService endpoints. It returns either a typed
 * MemberVoucherBean response or a plain string result, and both pass through applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MemberVoucherBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class VoucherRepo extends BasePresenter {

    public VoucherRepo(XlBaseViewModel vm) {
        super(vm);
    }

    public Observable<MyResponse<MemberVoucherBean>> fetchVoucher(String url, Map<String, Object> p) {
        return applyScheduler(ApiService.getInstance().postMemberVoucher(url, p));
    }

    public Observable<MyResponse<String>> fetchVoucherString(String url, Map<String, Object> p) {
        return applyScheduler(ApiService.getInstance().postTextResult(url, p));
    }
}
