/*
 * Fetches user info, order counts and one raw result, each from a finished URL through ApiService
 * and applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.bean.OrderNumBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class UserRepo extends BasePresenter {

    public UserRepo(XlBaseViewModel vm) {
        super(vm);
    }

    /**
     * Returns a raw Observable, so subscribers get no element type and must cast whatever they
     * receive.
     */
    public Observable fetchRaw(String url) {
        return applyScheduler(ApiService.getInstance().getNotice(url));
    }

    public Observable<MyResponse<UserInfo>> fetchUserInfo(String url) {
        return applyScheduler(ApiService.getInstance().getUserInfo(url));
    }

    public Observable<MyResponse<OrderNumBean>> fetchOrderNum(String url) {
        return applyScheduler(ApiService.getInstance().getOrderCount(url));
    }
}
