/*
 * Offers untyped MyResponse<Object> calls: two URL-only methods that both call getLoadData, and
 * one that sends a parameter map through postLoadAction. Each result passes through
 * applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class MiscRepo extends BasePresenter {

    public MiscRepo(XlBaseViewModel vm) {
        super(vm);
    }

    public Observable<MyResponse<Object>> fetchByUrl(String url) {
        return applyScheduler(ApiService.getInstance().getLoadData(url));
    }

    public Observable<MyResponse<Object>> fetchWithParams(String url, Map<String, Object> p) {
        return applyScheduler(ApiService.getInstance().postLoadAction(url, p));
    }

    public Observable<MyResponse<Object>> fetchAlternate(String url) {
        return applyScheduler(ApiService.getInstance().getLoadData(url));
    }
}
