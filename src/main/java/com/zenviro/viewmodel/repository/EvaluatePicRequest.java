/*
 * Exposes an evaluation post and a picture upload as Observables from ApiService.getApi(), each
 * passed through the inherited applyScheduler.
 */
package com.zenviro.viewmodel.repository;

import com.zenviro.bean.EvaluatePicUploadBean;
import com.zenviro.bean.MyResponse;
import com.zenviro.viewmodel.XlBaseViewModel;

import app.base.BasePresenter;

import okhttp3.MultipartBody;

import io.reactivex.Observable;

import java.util.Map;

public class EvaluatePicRequest extends BasePresenter {
    public EvaluatePicRequest(XlBaseViewModel baseViewModel) {
        super(baseViewModel);
    }

    /**
     * Posts the map through postEvaluate. OrderInfoRequest.postOrderReview and
     * OrderStepRequest.postOrderStep make the same call.
     */
    public Observable<MyResponse<Object>> postUpload(String url, Map<String,Object> map){
        return applyScheduler(ApiService.getApi().postEvaluate(url,map));
    }

    /**
     * key and the multipart body part go to uploadEvaluatePicture unchanged.
     */
    public Observable<MyResponse<EvaluatePicUploadBean>> uploadEvaluatePic(String url, String key, MultipartBody.Part body){
        return applyScheduler(ApiService.getApi().uploadEvaluatePicture(url,key,body));
    }
}
