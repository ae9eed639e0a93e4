/*
 * Callback base for API requests: only onSuccess must be implemented, and every other hook,
 * including the API and server error handlers, does nothing by default.
 */
package app.net.callback;

import app.http.error.ApiException;
import app.http.error.ServerException;

public abstract class ApiCallback<T> {
    public abstract void onSuccess(T response);


    public void onError(Throwable throwable){
    }

    public void onStart(){
    }

    public void onFinish(){
    }

    public void onComplete(){
    }

    public void onApiError( ApiException e) {
    }
    public void onServerError( ServerException e) {
    }

}
