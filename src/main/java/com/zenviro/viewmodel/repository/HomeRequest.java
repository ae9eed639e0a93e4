/*
 * Exposes the home screen reads as Observables from ApiService.getApi(), each passed through the
 * inherited applyScheduler. Each takes only a url, and the calls are independent of one another,
 * so the caller may subscribe to them in any order.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.HomeIconBean;
import com.zenviro.bean.HomeImagesBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.bean.SeckillBean;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class HomeRequest extends BasePresenter {
    public HomeRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * Same getGoodsListPage call as GoodsListRequest.getGoodsListDTO.
     */
    public Observable<MyResponse<GoodsListDTO>> getGoodsHome(String url){
        return applyScheduler(ApiService.getApi().getGoodsListPage(url));
    }

    public Observable<MyResponse<HomeImagesBean>> getHomeImages(String url){
        return applyScheduler(ApiService.getApi().getHomeImages(url));
    }

    /**
     * getHomeIcons, getHomeIconSecond and getHomeIconThird share the HomeIconBean type, but each
     * is built from a different API call: getHomeIcons, getHomeIconList and getHomeIconData.
     */
    public Observable<MyResponse<HomeIconBean>> getHomeIcons(String url){
        return applyScheduler(ApiService.getApi().getHomeIcons(url));
    }

    public Observable<MyResponse<HomeIconBean>> getHomeIconSecond(String url){
        return applyScheduler(ApiService.getApi().getHomeIconList(url));
    }

    public Observable<MyResponse<HomeIconBean>> getHomeIconThird(String url){
        return applyScheduler(ApiService.getApi().getHomeIconData(url));
    }

    /**
     * The result is a plain List of SeckillBean, not a wrapper bean.
     */
    public Observable<MyResponse<List<SeckillBean>>> getSeckillList(String url){
        return applyScheduler(ApiService.getApi().getSeckillList(url));
    }
}
