/*
 * Exposes address calls as Observables built from ApiService.getApi() and passed through the
 * inherited applyScheduler; nothing here subscribes.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.AddressListBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class AddressRequest extends BasePresenter {
    public AddressRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<AddressListBean>> getAddressList(String url){
        return applyScheduler(ApiService.getApi().getAddressList(url));
    }

    /**
     * Sends only the url through getLoadData, so any data must be carried in the url itself.
     */
    public Observable<MyResponse<Object>> postAddress(String url){
        return applyScheduler(ApiService.getApi().getLoadData(url));
    }
}
