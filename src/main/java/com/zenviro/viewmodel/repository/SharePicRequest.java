/*
 * Wraps the single getSharePic API call in applyScheduler and returns the SharePicBean response
 * for the caller to subscribe to.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.bean.SharePicBean;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class SharePicRequest extends BasePresenter {
    public SharePicRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }
    public Observable<MyResponse<SharePicBean>> getSharePic(String url){
        return applyScheduler(ApiService.getApi().getSharePic(url));
    }
}
