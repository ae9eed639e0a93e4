/*
 * Reads feedback from a finished URL, or posts a URL together with a parameter map. Both calls
 * return the same FeedBackBean response type after applyScheduler.
 */
package com.zenviro.viewmodel.repository.service;

import com.zenviro.bean.MyResponse;
import com.zenviro.bean.myservice.FeedBackBean;
import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.ApiService;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class FeedbackRepo extends BasePresenter {

    public FeedbackRepo(XlBaseViewModel vm) {
        super(vm);
    }

    public Observable<MyResponse<FeedBackBean>> fetchFeedback(String url) {
        return applyScheduler(ApiService.getInstance().getFeedBacks(url));
    }

    public Observable<MyResponse<FeedBackBean>> fetchFeedbackWithParams(
            String url, Map<String, Object> p) {
        return applyScheduler(ApiService.getInstance().postFeedback(url, p));
    }
}
