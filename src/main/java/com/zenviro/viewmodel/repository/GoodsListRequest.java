/*
 * Wraps getGoodsListPage in applyScheduler. HomeRequest.getGoodsHome makes the same call with the
 * same GoodsListDTO result.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class GoodsListRequest extends BasePresenter {
    public GoodsListRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<GoodsListDTO>> getGoodsListDTO(String url){
        return applyScheduler(ApiService.getApi().getGoodsListPage(url));
    }
}
