/*
 * Wraps the getGuild API call in applyScheduler, the same call GuildListRequest.getGuildList makes
 * with the same url argument.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.GuildBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class GuildRequest extends BasePresenter {
    public GuildRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<GuildBean>> getGuildInfo(String url){
        return applyScheduler(ApiService.getApi().getGuild(url));
    }
}
