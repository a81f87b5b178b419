/*
 * Builds a Retrofit service of type T over an OkHttp client and runs RxJava calls against it. The
 * constructor calls createService, which calls createRetrofit and createClientBuilder. The
 * protected hooks for timeouts, cookies and the request interceptor shape that client. toSubscribe
 * maps each result, sends errors through an error function, runs the work on the IO scheduler with
 * callbacks on the Android main thread, and rewrites error messages when a
 * ServerApiErrorMessageHandle is set.
 */
package com.xw.ext.http.retrofit.api;

import com.xw.ext.http.retrofit.api.data.ApiResponse;
import com.xw.ext.http.retrofit.api.error.ApiException;
import com.xw.ext.http.retrofit.api.error.ApiOnErrorFunc;
import com.xw.ext.http.retrofit.api.error.ErrorSubscriber;
import com.xw.ext.http.retrofit.api.error.ServerResultError;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@SuppressWarnings("unused")
public class ApiModel<T> {

    /**
     * Service proxy made by Retrofit in the constructor; setApi swaps it without touching the
     * retrofit field.
     */
    private T apiModel;

    /**
     * Assigned only as a side effect of createService, so retrofit() returns null until that has
     * run.
     */
    private retrofit2.Retrofit retrofit;
    /**
     * Optional and read on each toSubscribe call, so setting it affects only subscriptions made
     * afterwards.
     */
    private ServerApiErrorMessageHandle serverApiErrorMessageHandle;

    /**
     * Overridable hooks run during construction, so a subclass override of createRetrofit,
     * createClientBuilder, the timeouts or isNeedCookies runs before the subclass's own fields are
     * assigned.
     */
    protected ApiModel(boolean debug, String baseUrl, Class<T> cls) {
        apiModel = createService(cls, baseUrl, debug);
    }

    protected T api() {
        return apiModel;
    }

    protected void setApi(T api) {
        apiModel = api;
    }

    protected Retrofit retrofit() {
        return retrofit;
    }

    protected Retrofit createRetrofit(boolean debug, String baseUrl) {
        //log显示
        OkHttpClient.Builder httpBuilder = createClientBuilder(debug);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                //添加Json转换器
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpBuilder.build()).build();
    }

    protected OkHttpClient.Builder createClientBuilder(boolean debug) {
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added. Cookies are handled
        // first and the request interceptor second, so the logger sees the request as those two
        // left it.
        if (isNeedCookies()) {
            httpBuilder.addInterceptor(new AddCookiesInterceptor());
            httpBuilder.addInterceptor(new ReceivedCookiesInterceptor());
        }
        httpBuilder.addInterceptor(createRequestInterceptor());
        //进行日志打印
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs the headers and bodies of each call; when debug is false, NONE turns logging
        // off.
        logging.setLevel(debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        httpBuilder.addInterceptor(logging);
        //读取及连接超时时间
        httpBuilder.readTimeout(getReadTimeout(), TimeUnit.SECONDS);
        httpBuilder.connectTimeout(getConnectTimeout(), TimeUnit.SECONDS);
        return httpBuilder;
    }

    protected Interceptor createRequestInterceptor() {
        return ApiRequestInterceptor.getInstance();
    }

    protected <T> Subscription toSubscribe(Observable o, Subscriber<T> s) {
        // Default path: maps each item with a new ApiResponseFunc and handles errors with a new
        // ApiOnErrorFunc.
        return toSubscribe(o, s, new ApiResponseFunc<T>(), new ApiOnErrorFunc());
    }

    protected <T> Subscription toSubscribe(Observable o, Subscriber<T> s, Func1 f) {
        return toSubscribe(o, s, f, new ApiOnErrorFunc());
    }

    protected <T> Subscription toSubscribe(Observable o, Subscriber<T> s, Func1 f, Func1 onErrorF) {
        // A null observable is reported straight to the subscriber on the calling thread, and the
        // subscriber itself is returned as the Subscription.
        if (o == null) {
            s.onError(new NullPointerException("请求接口未实现"));
            return s;
        }
        Observable observable = o;
        // A null f skips mapping, so the subscriber gets the raw items.
        if (f != null) {
            //返回服务器数据映射
            observable = observable.map(f);
        }
        //异常统一处理
        observable = observable.onErrorResumeNext(onErrorF);
        // onErrorResumeNext is applied after map, so an exception thrown while mapping also
        // reaches onErrorF before the scheduler switches.
        observable = observable.subscribeOn(Schedulers.io())//事件队列转移到IO线程
                .unsubscribeOn(Schedulers.io())//取消订阅在IO线程中
                .observeOn(AndroidSchedulers.mainThread());//订阅回调在主线程中
        // Without a message handle the caller's subscriber is used as is; otherwise it is wrapped
        // so error messages are rewritten first.
        if (serverApiErrorMessageHandle == null) {
            return observable.subscribe(s);
        }
        return observable.subscribe(new ApiErrorSubscriber<T>(s, serverApiErrorMessageHandle));
    }

    /**
     * Uses the same mapping and error handling as the default toSubscribe, but leaves scheduling
     * and subscribing to the caller.
     */
    protected <T> Observable<T> mapResponseError(Observable<ApiResponse<T>> observable) {
        return observable.map(new ApiResponseFunc<T>()).onErrorResumeNext(new ApiOnErrorFunc());
    }

    /**
     * Forwards each event to the wrapped subscriber, dropping them all if it is null, and rewrites
     * an ApiException's message before forwarding it.
     */
    protected class ApiErrorSubscriber<T> extends ErrorSubscriber<T> {

        private Subscriber<T> actualSubscriber;

        private ServerApiErrorMessageHandle handle;

        public ApiErrorSubscriber(Subscriber<T> subscriber, ServerApiErrorMessageHandle serverApiErrorMessageHandle) {
            this.actualSubscriber = subscriber;
            this.handle = serverApiErrorMessageHandle;
        }

        @Override
        public void onStart() {
            if (actualSubscriber != null) {
                actualSubscriber.onStart();
            }
        }

        @Override
        protected void onError(ApiException e) {
            if (actualSubscriber != null) {
                if (handle != null) {
                    // Errors caused by ServerResultError go to getApiErrorText and every other
                    // ApiException goes to getErrorText. Either result replaces e.message in
                    // place.
                    if (e.getCause() instanceof ServerResultError) {
                        e.message = handle.getApiErrorText(e.code, e.message);
                    } else {
                        e.message = handle.getErrorText(e.code, e.message);
                    }
                }
                actualSubscriber.onError(e);
            }
        }

        @Override
        public void onCompleted() {
            if (actualSubscriber != null) {
                actualSubscriber.onCompleted();
            }
        }

        @Override
        public void onNext(T t) {
            if (actualSubscriber != null) {
                actualSubscriber.onNext(t);
            }
        }
    }

    /**
     * Turns an error code and message into the text the subscriber receives;
     * ApiErrorSubscriber.onError chooses which method applies.
     */
    public interface ServerApiErrorMessageHandle {
        String getApiErrorText(int errorCode, String message);

        String getErrorText(int errorCode, String message);
    }

    public ServerApiErrorMessageHandle getServerApiErrorMessageHandle() {
        return serverApiErrorMessageHandle;
    }

    public void setServerApiErrorMessageHandle(ServerApiErrorMessageHandle serverApiErrorMessageHandle) {
        this.serverApiErrorMessageHandle = serverApiErrorMessageHandle;
    }

    /**
     * Stores the Retrofit it builds in the retrofit field before creating the proxy for clazz.
     */
    protected <T> T createService(Class<T> clazz, String url, boolean debug) {
        retrofit = createRetrofit(debug, url);
        return retrofit.create(clazz);
    }

    /**
     * Both timeouts are in seconds, because createClientBuilder passes TimeUnit.SECONDS.
     */
    protected long getConnectTimeout() {
        return 30;
    }

    protected long getReadTimeout() {
        return 30;
    }

    /**
     * Returning false leaves out both cookie interceptors.
     */
    protected boolean isNeedCookies() {
        return true;
    }
}
