/*
 * Holds the settings for one API call. A subclass supplies request(), which builds the call's
 * Observable from a ShopApi. The fields carry the callback, an optional Screen or BaseFragment,
 * progress and cancel flags, and a message for whoever runs the request. Every constructor sets
 * the listener and turns showProgress on, while cancelable starts false and message starts null
 * until their setters are called.
 */
package app.http;

import app.api.ShopApi;
import app.net.callback.ApiCallback;

import com.zenviro.base.BaseFragment;
import com.zenviro.base.Screen;

import io.reactivex.Observable;

/**
 * 请求配置类
 */
public abstract class ApiRequest<T> {
    private Screen screen;

    private BaseFragment fragment;

    private boolean showProgress;

    private boolean cancelable;

    private ApiCallback listener;

    private String message;

    public ApiRequest(ApiCallback listener){
        setListener(listener);
        setShowProgress(true);
    }

    /**
     * Each constructor sets at most one of screen and fragment and leaves the other null, so code
     * that reads them has to handle either one being absent.
     */
    public ApiRequest(ApiCallback listener, Screen rxAppCompatActivity){
        setListener(listener);
        setScreen(rxAppCompatActivity);
        setShowProgress(true);
    }

    public ApiRequest(ApiCallback listener, BaseFragment rxFragment){
        setListener(listener);
        setFragment(rxFragment);
        setShowProgress(true);
    }

    public abstract Observable request(ShopApi api);

    public Screen getScreen() {
        return screen;
    }

    public void setScreen(Screen rxAppCompatActivity) {
        this.screen = rxAppCompatActivity;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(BaseFragment rxFragment) {
        this.fragment = rxFragment;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancel) {
        this.cancelable = cancel;
    }

    public ApiCallback getListener() {
        return listener;
    }

    public void setListener(ApiCallback listener) {
        this.listener = listener;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
