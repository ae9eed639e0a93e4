/*
 * Wraps the getGuild API call in applyScheduler. GuildRequest.getGuildInfo and
 * RefundInfoRequest.getGuild make the same call.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.GuildBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class GuildListRequest extends BasePresenter {
    public GuildListRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<GuildBean>> getGuildList(String url){
        return applyScheduler(ApiService.getApi().getGuild(url));
    }
}
