/*
 * Builds the app's two Retrofit-backed ShopApi clients and hands them out from one lazily created
 * shared instance. Both clients use the same base URL and one timeout, taken from
 * ApiUrls.pageSize, for connect, read and write; one converts bodies with Gson and the other with
 * SimpleXML. Each client's interceptor passes every response body through ByteUtils.transform and
 * wraps the result again as text, decoding it as UTF-8 for the JSON client and as GB2312 for the
 * XML one. Two inner functions map Rx errors to ApiException and reject results whose code is not
 * "0".
 */
package app.http;

import android.util.Log;

import app.api.ShopApi;
import app.config.ApiUrls;
import app.http.error.ExceptionHandler;
import app.http.error.ServerException;
import app.shop.common.util.ByteUtils;
import app.util.Logger;

import com.zenviro.bean.MyResponse;
import com.zenviro.net.AppBuildInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class HttpManager {

    private static final String TAG = "HttpManager";
    private static final int TIMEOUT_SECONDS = ApiUrls.pageSize;

    private ShopApi jsonApi;
    private ShopApi xmlApi;

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed manager to another thread.
     */
    private static volatile HttpManager instance;

    /**
     * Checks once without the lock for the common case, then checks again inside it, so two
     * threads racing on first use still create only one instance.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * The interceptor fields used here are instance initializers, which Java runs before this
     * constructor body, so they are already set when the clients are built. Because
     * plainInterceptor is added before the logging interceptor, the logger runs inside it. It sees
     * the headers that plainInterceptor added and the response body as it was before
     * ByteUtils.transform.
     */
    private HttpManager() {
        // 建立拦截器，设置头信息
        OkHttpClient httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(plainInterceptor)
                .addInterceptor(createLoggingInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.mobileBase)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();

        jsonApi = retrofit.create(ShopApi.class);

        // xml 数据请求
        OkHttpClient httpClient_xml = new OkHttpClient().newBuilder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(gb2312Interceptor)
                .build();


        // The XML client adds no headers and has no logging interceptor; it only re-decodes
        // responses as GB2312.
        Retrofit retrofit_xml = new Retrofit.Builder()
                .baseUrl(ApiUrls.mobileBase)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient_xml)
                .build();

        xmlApi = retrofit_xml.create(ShopApi.class);
    }

    /**
     * Turns any upstream error into the ApiException chosen by ExceptionHandler, so subscribers
     * receive one error type.
     */
    private class ErrorResumeFunction<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable throwable) {
            return Observable.error(ExceptionHandler.handleException(throwable));
        }
    }

    /**
     * Throws ServerException when the response code is anything other than "0"; for example, code
     * "1" is thrown together with its message. Otherwise it passes the response object itself on,
     * cast to T. getCode() must not return null here, or equals throws.
     */
    private class ResultFunction<T> implements Function<MyResponse<T>, T> {
        @Override
        public T apply(MyResponse<T> httpResult) {
            Log.i("----------", httpResult.toString());
            if (!httpResult.getCode().equals("0")) {
                throw new ServerException(httpResult.getCode(), httpResult.getMessage());
            }
            return (T)httpResult;
        }
    }

    public ShopApi getJsonApi(){
        return jsonApi;
    }

    public ShopApi getXmlApi(){
        return xmlApi;
    }

    /**
     * Adds the request headers: Cache-Control replaces any existing value, while the other three
     * are added alongside existing ones. The method and body are copied unchanged.
     */
    private Interceptor plainInterceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request originalrequest = chain.request();
            String oldrequeststring = originalrequest.toString();
            Logger.debug(TAG, "Request:" + oldrequeststring);
            Request request = originalrequest.newBuilder()
                    .header("Cache-Control", "max-age=640000")
                    .addHeader("Accept", "application/json")
                    .addHeader("Accept-Encoding", "identity")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .method(originalrequest.method(), originalrequest.body())
                    .build();
            Logger.debug(TAG, "_" + oldrequeststring);

            Response proceed = chain.proceed(request);

            // Reading bytes() consumes the original body, so a new ResponseBody has to replace it
            // on the returned response. The text is decoded as UTF-8 and then, through OkHttp's
            // create(MediaType, String), encoded again with the content type's charset, or with
            // UTF-8 when the type names none.
            byte[] bt = ByteUtils.transform(proceed.body().bytes());
            MediaType contentType = proceed.body().contentType();
            String utf8 = new String(bt, "UTF-8");
            ResponseBody body = ResponseBody.create(contentType, utf8);
            Response response = proceed.newBuilder().body(body).build();
            return response;
        }
    };

    private Interceptor gb2312Interceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request originalrequest = chain.request();
            String oldrequeststring = originalrequest.toString();
            Logger.debug(TAG, "Request:" + oldrequeststring);
            Request request = originalrequest.newBuilder()
                    .method(originalrequest.method(), originalrequest.body())
                    .build();
            Logger.debug(TAG, "_" + oldrequeststring);

            Response proceed = chain.proceed(request);

            byte[] bt = ByteUtils.transform(proceed.body().bytes());
            MediaType contentType = proceed.body().contentType();
            // Rebuilds the body the same way as plainInterceptor does, except that the transformed
            // bytes are read as GB2312.
            String utf8 = new String(bt, "GB2312");
            ResponseBody body = ResponseBody.create(contentType, utf8);
            Response response = proceed.newBuilder().body(body).build();
            return response;
        }
    };

    /**
     * Logs full headers and bodies in debug builds, and only the request and response lines
     * otherwise.
     */
    private static final HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        if (AppBuildInfo.DEBUG) {
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }
        return logging;
    }
}
