/*
 * Exposes a goods class read and a ZhuanQuBean list read as Observables from ApiService.getApi(),
 * each passed through the inherited applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.bean.ZhuanQuBean;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class ZhuanQuRequest extends BasePresenter {
    public ZhuanQuRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<GoodsClassListBean>> getGoodsClass(String url){
        return applyScheduler(ApiService.getApi().getGoodsClassList(url));
    }

    /**
     * The result is a plain List of ZhuanQuBean, not a wrapper bean.
     */
    public Observable<MyResponse<List<ZhuanQuBean>>> getZhuanQu(String url){
        return applyScheduler(ApiService.getApi().getZhuanQuList(url));
    }
}
