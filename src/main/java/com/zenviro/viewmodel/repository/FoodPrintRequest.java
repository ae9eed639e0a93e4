/*
 * Wraps the single getFoodPrint API call in applyScheduler and returns the FoodPrintBean response
 * for the caller to subscribe to.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.FoodPrintBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

public class FoodPrintRequest extends BasePresenter {
    public FoodPrintRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    public Observable<MyResponse<FoodPrintBean>> getFoodPrint(String url){
        return applyScheduler(ApiService.getApi().getFoodPrint(url));
    }
}
