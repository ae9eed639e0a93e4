/*
 * Fetches material classes and materials as lists wrapped in MyResponse, each from a finished URL
 * through the ApiService singleton and applyScheduler. The view model given to the constructor
 * goes straight to BasePresenter.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.MaterialBean;
import com.zenviro.bean.MaterialClassBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class MaterialRepo extends BasePresenter {

    public MaterialRepo(XlBaseViewModel vm) {
        super(vm);
    }

    public Observable<MyResponse<List<MaterialClassBean>>> fetchMaterialClasses(String url) {
        return applyScheduler(ApiService.getInstance().getMaterialClasses(url));
    }

    public Observable<MyResponse<List<MaterialBean>>> fetchMaterials(String url) {
        return applyScheduler(ApiService.getInstance().getMaterials(url));
    }
}
