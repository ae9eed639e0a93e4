/*
 * Posts a URL and a parameter map to ApiService.postSearchDeliver and returns the typed
 * SearchDeliverBean response after applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.bean.SearchDeliverBean;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class SearchDeliverRepo extends BasePresenter {

    public SearchDeliverRepo(XlBaseViewModel vm) {
        super(vm);
    }

    public Observable<MyResponse<SearchDeliverBean>> fetchSearchDeliver(
            String url, Map<String, Object> p) {
        return applyScheduler(ApiService.getInstance().postSearchDeliver(url, p));
    }
}
