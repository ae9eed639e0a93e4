/*
 * Exposes favorite-related calls as Observables from ApiService.getApi(), each passed through the
 * inherited applyScheduler; every method takes a url plus a map of fields.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.FavoritesBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class FavoritesRequest extends BasePresenter {
    public FavoritesRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * A read that still posts its map, via postFavoriteRecords.
     */
    public Observable<MyResponse<FavoritesBean>> getFavorites(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postFavoriteRecords(url,map));
    }

    public Observable<MyResponse<Object>> postFavorite(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postFavorites(url,map));
    }

    /**
     * getFavoriteStatus and getFavoriteCount make the identical postTextResult call with the same
     * arguments. Only the url and map decide what the String result holds.
     */
    public Observable<MyResponse<String>> getFavoriteStatus(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postTextResult(url,map));
    }

    public Observable<MyResponse<String>> getFavoriteCount(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postTextResult(url,map));
    }
}
