/*
 * Exposes four URL-only lookups for goods lists, goods classes and a real-name status query. Each
 * calls one ApiService method and passes the result through applyScheduler. Parameters must
 * already be in the URL, since no method here takes a map.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.MyResponse;
import com.zenviro.bean.ShiMingQueryBean;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class GoodsInfoRepo extends BasePresenter {

    public GoodsInfoRepo(XlBaseViewModel vm) {
        super(vm);
    }

    public Observable<MyResponse<GoodsListDTO>> fetchGoodsList(String url) {
        return applyScheduler(ApiService.getInstance().getGoodsList(url));
    }

    /**
     * Calls getGoodsListPage rather than getGoodsList, although both return the same GoodsListDTO
     * response type.
     */
    public Observable<MyResponse<GoodsListDTO>> fetchGoodsListDto(String url) {
        return applyScheduler(ApiService.getInstance().getGoodsListPage(url));
    }

    public Observable<MyResponse<GoodsClassListBean>> fetchGoodsClasses(String url) {
        return applyScheduler(ApiService.getInstance().getGoodsClassList(url));
    }

    public Observable<MyResponse<ShiMingQueryBean>> fetchRealNameQuery(String url) {
        return applyScheduler(ApiService.getInstance().getRealNameStatus(url));
    }
}
