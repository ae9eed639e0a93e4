/*
 * Exposes a refund detail read and a guild read as Observables from ApiService.getApi(), each
 * passed through the inherited applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.GuildBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.bean.RefundInfoBean;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class RefundInfoRequest extends BasePresenter {
    public RefundInfoRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<RefundInfoBean>> getRefundInfo(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postRefundInfo(url,map));
    }

    /**
     * Same getGuild call as GuildRequest and GuildListRequest.
     */
    public Observable<MyResponse<GuildBean>> getGuild(String url){
        return applyScheduler(ApiService.getApi().getGuild(url));
    }
}
