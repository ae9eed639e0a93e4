/*
 * Fetches article child classes and article lists from finished URLs through ApiService and
 * applyScheduler. It sits in the service subpackage, so it imports ApiService from the parent
 * repository package.
 */
package com.zenviro.viewmodel.repository.service;

import com.zenviro.bean.MyResponse;
import com.zenviro.bean.myservice.ArticleBean;
import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.viewmodel.repository.ApiService;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class ArticleRepo extends BasePresenter {

    public ArticleRepo(XlBaseViewModel vm) {
        super(vm);
    }

    public Observable<MyResponse<ArticleBean.ChildClassListBean>> fetchChildClasses(String url) {
        return applyScheduler(ApiService.getInstance().getArticleChildClasses(url));
    }

    public Observable<MyResponse<ArticleBean.ArticleListBean>> fetchArticles(String url) {
        return applyScheduler(ApiService.getInstance().getArticleList(url));
    }
}
