/*
 * Base view model that turns network responses into LiveData events and owns a list of
 * BasePresenter request objects. createObserver builds a BaseObserver whose two handleResponse
 * overloads forward to postSuccess or postError. Those wrap the values in a MyResponse and set it
 * on successLiveData or errorLiveData. Presenters registered with addModel are destroyed when an
 * observed lifecycle reaches ON_DESTROY.
 */
package com.zenviro.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.zenviro.bean.MyResponse;

import app.base.BasePresenter;

import app.net.observer.BaseObserver;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public abstract class XlBaseViewModel extends ViewModel implements LifecycleObserver {
    /**
     * Presenters to destroy in onDestroy. ArrayList keeps duplicates, so a presenter added twice
     * gets destroy called twice.
     */
    @NonNull
    private List<BasePresenter> baseModels = new ArrayList<>();
    /**
     * One stream shared by every request type; observers tell results apart by the message, which
     * postSuccess fills with the request type.
     */
    private MutableLiveData<MyResponse<Object>> successLiveData = new MutableLiveData<>();
    private MutableLiveData<MyResponse<String>> errorLiveData = new MutableLiveData<>();
    /**
     * Null until setLifecycleTransformer is called; the getter returns it as stored.
     */
    private LifecycleTransformer lifecycleTransformer;

    /**
     * Returns a new observer on each call. Which LiveData fires depends on which handleResponse
     * overload BaseObserver invokes: the Object one or the String one.
     */
    @NonNull
    protected Observer createObserver(String requestType) {
        return new BaseObserver(requestType) {
            // Completion posts nothing; only the handleResponse overloads reach the LiveData.
            @Override
            public void onComplete() {

            }

            @Override
            protected void handleResponse(String responCode, String responType, Object data) {
                postSuccess(responCode,responType,data);
            }

            @Override
            protected void handleResponse(String responCode, String responType, String message) {
                postError(responCode,responType,message);
            }
        };
    }

    /**
     * Example: postSuccess("200","goods",data) gives code "200", result data and message "goods".
     * setValue is LiveData's main-thread setter, so this must run on the main thread.
     */
    protected void postSuccess(String responCode,String responType,Object data){
        MyResponse<Object> response = new MyResponse<>();
        response.setCode(responCode);
        response.setResult(data);
        response.setMessage(responType);
        successLiveData.setValue(response);
    }

    /**
     * Example: postError("500","goods","timeout") gives code "500", message "timeout" and result
     * "goods". Like postSuccess, it must run on the main thread.
     */
    protected void postError(String responCode,String responType,String message){
        MyResponse<String> response = new MyResponse<>();
        response.setCode(responCode);
        response.setMessage(message);
        // the error response carries the request type as its result
        response.setResult(responType);
        errorLiveData.setValue(response);
    }

    /**
     * No null or duplicate check. A null entry makes onDestroy throw NullPointerException at
     * model.destroy().
     */
    public void addModel(BasePresenter baseModel){
        baseModels.add(baseModel);
    }

    /**
     * Removes the first entry equal to baseModel. An unregistered presenter is ignored without
     * error.
     */
    public void removeModel(BasePresenter baseModel){
        baseModels.remove(baseModel);
    }

    public void setLifecycleTransformer(LifecycleTransformer lifecycleTransformer){
        this.lifecycleTransformer = lifecycleTransformer;
    }

    public LifecycleTransformer getLifecycleTransformer(){
        return lifecycleTransformer;
    }

    /**
     * Returns the MutableLiveData itself, so callers can set values as well as observe.
     */
    public MutableLiveData<MyResponse<String>> getErrorLiveData() {
        return errorLiveData;
    }

    public MutableLiveData<MyResponse<Object>> getSuccessLiveData() {
        return successLiveData;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    /**
     * Lifecycle callbacks here run only if this object was added as an observer to some owner's
     * Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // release every model registered with this view model
        for (BasePresenter model : baseModels){
            // destroy must not call removeModel on this view model: changing the list inside this
            // for-each makes the ArrayList iterator throw ConcurrentModificationException. The
            // list is not cleared afterwards.
            model.destroy();
        }
    }

    /**
     * ON_ANY makes this run for every lifecycle event, including the ones that also trigger
     * onStart and onDestroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {

    }
}
