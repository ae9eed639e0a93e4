/*
 * Exposes untyped goods calls returning MyResponse<Object> as Observables from
 * ApiService.getApi(), each passed through the inherited applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class GenericRequest extends BasePresenter {
    public GenericRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<Object>> getGoods(String url){
        return applyScheduler(ApiService.getApi().getItemInfo(url));
    }

    public Observable<MyResponse<Object>> postGoods(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postGoodsAction(url,map));
    }

    /**
     * Makes the same getItemInfo call as getGoods, so only the url tells a count request from a
     * goods request.
     */
    public Observable<MyResponse<Object>> getGoodsCount(String url){
        return applyScheduler(ApiService.getApi().getItemInfo(url));
    }
}
