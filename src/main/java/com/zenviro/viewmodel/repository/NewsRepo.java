/*
 * Fetches news as a list of lists of NewsBean from a finished URL through
 * ApiService.getNewsGroups, with the result passed through applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.bean.NewsBean;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class NewsRepo extends BasePresenter {

    public NewsRepo(XlBaseViewModel vm) {
        super(vm);
    }

    public Observable<MyResponse<List<List<NewsBean>>>> fetchNewsList(String url) {
        return applyScheduler(ApiService.getInstance().getNewsGroups(url));
    }
}
