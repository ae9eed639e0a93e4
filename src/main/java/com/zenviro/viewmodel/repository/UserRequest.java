/*
 * Exposes user profile and real-name calls as Observables from ApiService.getApi(), each passed
 * through the inherited applyScheduler. Reads take a url; writes also post a map.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.CardAuthBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.bean.ShiMingQueryBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class UserRequest extends BasePresenter {
    public UserRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<UserInfo>> getUserInfo(String url){
        return applyScheduler(ApiService.getApi().getUserInfo(url));
    }

    /**
     * postUserUpdate and postUserAction pass url and map unchanged to postSimpleAction, like
     * ParamRequest.postParams, so only the url and map set them apart.
     */
    public Observable<MyResponse<Object>> postUserUpdate(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postSimpleAction(url,map));
    }

    public Observable<MyResponse<Object>> postUserAction(String url,Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postSimpleAction(url,map));
    }

    /**
     * The status read sends only the url and yields a ShiMingQueryBean.
     */
    public Observable<MyResponse<ShiMingQueryBean>> getRealNameStatus(String url){
        return applyScheduler(ApiService.getApi().getRealNameStatus(url));
    }

    /**
     * Posts the map through postCardAuth and yields a CardAuthBean.
     */
    public Observable<MyResponse<CardAuthBean>> getCardAuth(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postCardAuth(url,map));
    }

    public Observable<MyResponse<Object>> postRealName(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postRealNameAction(url,map));
    }
}
