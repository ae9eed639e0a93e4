/*
 * Wraps cart calls on the ApiService singleton, passing each one through applyScheduler from
 * BasePresenter, which is constructed with the owning view model. fetchCart returns a typed cart
 * list. postAction and updateAction both call postCartList with the given URL and map and return
 * an untyped response.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyCartListBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class CartRepo extends BasePresenter {

    public CartRepo(XlBaseViewModel vm) {
        super(vm);
    }

    public Observable<MyResponse<MyCartListBean>> fetchCart(
            String url, Map<String, Object> p) {
        return applyScheduler(ApiService.getInstance().postCartList2(url, p));
    }

    public Observable<MyResponse<Object>> postAction(String url, Map<String, Object> p) {
        return applyScheduler(ApiService.getInstance().postCartList(url, p));
    }

    public Observable<MyResponse<Object>> updateAction(String url, Map<String, Object> p) {
        return applyScheduler(ApiService.getInstance().postCartList(url, p));
    }
}
