/*
 * Adapts an RxJava request to two handleResponse callbacks that subclasses implement, each tagged
 * with the requestType given at construction. When there is no network at subscription time, the
 * error is reported as code 1006 and the subscription is disposed. Each MyResponse is routed by
 * its code: 200 passes the result object, and every other code passes the message. Errors are
 * converted by ExceptionHandler into a code and message and handed to handleResponse.
 */
package app.net.observer;

import android.util.Log;

import com.zenviro.bean.MyResponse;
import com.zenviro.net.LoginActivity;
import com.zenviro.net.MyApplication;

import app.http.error.ApiException;
import app.http.error.ExceptionHandler;
import app.util.ActivityStack;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @description: 网络请求监控器，结合Rxjava，监控整个请求过程，包含：开始，成功、失败、错误。
 */

public abstract class BaseObserver implements Observer {

    /**
     * Receives the payload for code 200, and any value that is not a MyResponse, with an empty
     * code.
     */
    protected abstract void handleResponse(String code, String requestType, Object object);

    /**
     * Receives the message for every other code and for errors.
     */
    protected abstract void handleResponse(String code, String requestType, String message);

    private String requestType;

    public BaseObserver(String requestType) {
        this.requestType = requestType;
    }


    @Override
    public void onSubscribe(Disposable d) {
        // Connectivity is checked against the activity on top of ActivityStack.
        if (!NetworkUtils.isNetworkConnected(ActivityStack.getInstance().getCurrentActivity())) {
            ApiException apiException = new ApiException("1006", "咦？木有网了呢");
            // onError is called directly, so subclasses see the missing network as an ordinary
            // error response; the early return leaves the disposed stream with no further events.
            onError(apiException);
            if(!d.isDisposed())
                d.dispose();
            return;
        }
    }

    @Override
    public void onNext(Object response) {
        Logger.debug("MyResponse");
        //在这里解析数据
        if (response instanceof MyResponse) {
            MyResponse myResponse = (MyResponse) response;
            switch (myResponse.getCode()) {
                case "200":
                    Logger.debug("MyResponse" + myResponse.getCode());
                    handleResponse(myResponse.getCode(), requestType, myResponse.getResult());
                    break;
                // Code 100 carrying the login prompt text also toasts it and opens the login
                // screen before the subclass is notified.
                case "100":
                    // A null message does not match the login text. Anything thrown here is
                    // passed to onError, so the caller still receives a response.
                    try {
                        if ("请登录".equals(myResponse.getMessage())) {
                            ToastUtils.showToast(myResponse.getMessage());
                            Log.w(myResponse.getMessage(), requestType);
                            LoginActivity.start2(MyApplication.getAppContext(), 0);
                        }
                        handleResponse(myResponse.getCode(), requestType, myResponse.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        onError(e);
                    }

                    break;
                default:
                    handleResponse(myResponse.getCode(), requestType, myResponse.getMessage());
                    break;
            }
        } else {
            // Values that are not a MyResponse pass through unchanged, with an empty code.
            handleResponse("", requestType, response);
        }
    }

    @Override
    public void onError(Throwable e) {
            Logger.debug("MyResponse" + e.getMessage());
            ApiException apiException = ExceptionHandler.handleException(e);
            handleResponse(apiException.getCode(), requestType, apiException.getMessage());

    }


}
