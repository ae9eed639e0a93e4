/*
 * Retries a stream after network failures with a growing delay, written in the form of the handler
 * that RxJava's retryWhen takes. Each error is paired with an attempt number from 1 to maxRetries
 * + 1. Connection and timeout errors below the last number schedule a timer, and the timer's
 * emission triggers a resubscription. Any other error, or an error on the last attempt, is passed
 * on and ends the stream.
 */
package app.http.error;

import android.annotation.SuppressLint;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 网络错误重试
 *
 */
@Deprecated
public class  RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private static final String TAG = "RetryWhenNetworkException";
    private int maxRetries = 3;//默认最大重试次数为3次
    private long retryDelay = 3000;//默认重试延时时间，单位毫秒
    private long increaseDelay = 3000;//默认叠加延时时间，单位毫秒

    public RetryWithDelay() {
    }

    /**
     * Keeps the default increaseDelay of 3000 ms.
     */
    public RetryWithDelay(int maxRetries, int retryDelay) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
    }

    public RetryWithDelay(int maxRetries, long retryDelay, long increaseDelay) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.increaseDelay = increaseDelay;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return attempts
                .zipWith(Observable.range(1, maxRetries + 1), new BiFunction<Throwable, Integer, RetryWrapper>() {
                    @Override
                    public RetryWrapper apply(Throwable throwable, Integer integer) throws Exception {
                        return new RetryWrapper(throwable, integer);
                    }
                })
                .flatMap(new Function<RetryWrapper, Observable<?>>() {
                    @Override
                    @SuppressLint("LongLogTag")
                    public Observable<?> apply(RetryWrapper wrapper) throws Exception {
                        // The check index < maxRetries + 1 allows exactly maxRetries retries.
                        // Errors of other types are never retried, whatever their index.
                        if ((wrapper.throwable instanceof ConnectException
                                || wrapper.throwable instanceof SocketTimeoutException
                                || wrapper.throwable instanceof TimeoutException)
                                && wrapper.index < maxRetries + 1) {
                            Log.e(TAG, "retry---->" + wrapper.index);
                            // The delay grows linearly: with the defaults, attempts 1, 2 and 3
                            // wait 3000, 6000 and 9000 ms, and a fourth network error is rethrown.
                            return Observable.timer(retryDelay + (wrapper.index - 1) * increaseDelay, TimeUnit.MILLISECONDS);
                        } else {
                            return Observable.error(wrapper.throwable);
                        }
                    }
                });
    }

    /**
     * Holds an error together with its 1-based attempt number for the flatMap step.
     */
    private class RetryWrapper {
        private int index;
        private Throwable throwable;

        public RetryWrapper(Throwable throwable, int index) {
            this.index = index;
            this.throwable = throwable;
        }
    }

}
