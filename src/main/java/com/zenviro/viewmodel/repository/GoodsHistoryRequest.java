/*
 * Exposes a goods list read and a history read as Observables from ApiService.getApi(), each
 * passed through the inherited applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.HistoryBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.Map;

public class GoodsHistoryRequest extends BasePresenter {
    public GoodsHistoryRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * Calls getGoodsList, not the getGoodsListPage call used by GoodsListRequest and
     * HomeRequest.getGoodsHome, though the result type is the same.
     */
    public Observable<MyResponse<GoodsListDTO>> getGoodsList(String url){
        return applyScheduler(ApiService.getApi().getGoodsList(url));
    }

    /**
     * Posts the map through postHistory.
     */
    public Observable<MyResponse<HistoryBean>> getHistoryList(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postHistory(url,map));
    }
}
