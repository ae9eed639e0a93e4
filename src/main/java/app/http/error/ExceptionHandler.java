/*
 * Maps any throwable from a request to an ApiException holding one of the ErrorCode strings and a
 * message to show. handleException tests types in a fixed order and returns on the first match.
 * Server errors keep the server's own code and message, and an ApiException passes through
 * unchanged.
 */
package app.http.error;

import android.net.ParseException;

import app.util.Logger;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常处理类
 */
public class ExceptionHandler {

    //对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * Pairs a cause with a string code; the constructor never sets its message field.
     */
    public static class HttpCodeException extends Exception {
        public String code;
        public String message;

        public HttpCodeException(Throwable throwable, String code) {
            super(throwable);
            this.code = code;
        }
    }

    /**
     * 约定异常
     */
    public class ErrorCode {
        public static final String CODE_UNKNOWN   = "1000";
        public static final String CODE_PARSE     = "1001";
        public static final String CODE_NETWORK   = "1002";
        public static final String CODE_HTTP      = "1003";
        public static final String CODE_SSL       = "1005";
        public static final String CODE_RESERVED  = "1006";
    }

    /**
     * 处理异常
     */
    public static ApiException handleException(Throwable e){
        ApiException ex;
        Logger.debug("handleExceptionnnn", "_" + e.getMessage());
        // Every HTTP status becomes CODE_HTTP with the status in the message; for example, a 404
        // gives code "1003" and "网络错误:404".
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            ex = new ApiException(e, ErrorCode.CODE_HTTP);
            switch (httpException.code()) {
            }
            ex.message = "网络错误:" + httpException.code();  //均视为网络错误
            Logger.debug(ex.message);
            return ex;
        } else if (e instanceof ServerException) {    //服务器返回的错误
            // The ServerException becomes the cause, and its code and message are copied, so a
            // server code "7" reaches the caller as "7".
            ServerException resultException = (ServerException) e;
            String code = resultException.code;

            ex = new ApiException(resultException, code);
            ex.message = resultException.getMessage();
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof NumberFormatException
                || e instanceof MalformedJsonException) {
            // Parse failures from Gson, org.json, Android and number parsing all collapse into
            // CODE_PARSE.
            ex = new ApiException(e, ErrorCode.CODE_PARSE);
            ex.message = "解析错误";            //均视为解析错误
            return ex;
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof NoRouteToHostException){
            // Connection refusal, unknown host and no route share CODE_NETWORK with the timeouts
            // below and differ from them only in the message.
            ex = new ApiException(e, ErrorCode.CODE_NETWORK);
            ex.message = "连接失败 请检查网络";
            return ex;
        } else if (e instanceof SocketTimeoutException
                || e instanceof TimeoutException) {
            ex = new ApiException(e, ErrorCode.CODE_NETWORK);
            ex.message = "网络不咋给力";
            return ex;
        } else if(e instanceof SSLHandshakeException) {
            ex = new ApiException(e, ErrorCode.CODE_SSL);
            ex.message = "证书验证失败";
            return ex;
        } else if (e instanceof ApiException){
            // Returned as is, so its code and message are kept instead of being wrapped as
            // CODE_UNKNOWN.
            return (ApiException)e;
        }else {
            // Anything not matched above, including plain IOExceptions and runtime errors, becomes
            // CODE_UNKNOWN.
            ex = new ApiException(e, ErrorCode.CODE_UNKNOWN);
            ex.message = "未知错误";          //未知错误
            return ex;
        }
    }
}
