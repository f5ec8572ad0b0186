package com.mirevik.oa.v2.network;

import android.text.TextUtils;

import com.mirevik.oa.v2.common.TokenManager;
import com.mirevik.oa.v2.network.model.APIException;
import com.mirevik.oa.v2.network.model.BaseResponse;
import com.mirevik.oa.v2.network.model.CacheBaseResponse;
import com.mirevik.oa.v2.network.model.CacheResultModel;
import com.mirevik.oa.v2.tool.GsonUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit adapters of the API wrappers: Gson (with the app's enum adapters), RxJava 2,
 * and the login token sent as "Authorization: Bearer ..." on every request.
 */
public class RetrofitAdapterFactory {

    private static final int TIMEOUT = 30;
    private static final int QUICK_TIMEOUT = 5;

    /**
     * volatile makes the double-checked locking in getInstance hand other threads only a fully
     * built instance.
     */
    private static volatile RetrofitAdapterFactory instance;

    private final OkHttpClient client;
    private final OkHttpClient quickClient;
    private final GsonConverterFactory converterFactory;

    private RetrofitAdapterFactory() {
        Interceptor auth = new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                Request request = chain.request();
                // The token is read on every request, not when the client is built, so a new login
                // takes effect without rebuilding. An empty token sends no header at all.
                String token = TokenManager.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    // header() replaces any Authorization header the request already had.
                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                }
                return chain.proceed(request);
            }
        };
        client = new OkHttpClient.Builder()
                .addInterceptor(auth)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
        // newBuilder keeps the auth interceptor and shares the connection pool and dispatcher;
        // only the timeouts differ (5 s instead of 30 s).
        quickClient = client.newBuilder()
                .connectTimeout(QUICK_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(QUICK_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(QUICK_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // One converter shared by every Retrofit built here.
        converterFactory = GsonConverterFactory.create(GsonUtils.newInstance());
    }

    public static RetrofitAdapterFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitAdapterFactory.class) {
                if (instance == null) {
                    instance = new RetrofitAdapterFactory();
                }
            }
        }
        return instance;
    }

    public Retrofit build(String baseUrl) {
        return build(baseUrl, false);
    }

    /**
     * @param quick short timeouts, for a check that is simply asked again when it times out
     */
    public Retrofit build(String baseUrl, boolean quick) {
        // A new Retrofit is built on each call. An empty base URL, or one that does not end in
        // "/", makes Retrofit throw IllegalArgumentException.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(quick ? quickClient : client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Unwraps {errcode, errmsg, data}: errcode 0 gives data (nothing when data is null, the stream
     * just completes), any other code fails with APIException(errcode, errmsg).
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> applySchedulers() {
        // The request and the unwrapping run on the io scheduler; observers receive their events
        // on the main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (!response.isSuccess()) {
                        return Observable.<T>error(new APIException(response.errcode, response.errmsg));
                    }
                    // RxJava forbids null items, so a successful reply without data emits nothing
                    // and only completes; onNext is never called.
                    return response.data == null ? Observable.<T>empty() : Observable.just(response.data);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Threads only: the reply is passed on as it came. */
    public static <T> ObservableTransformer<T, T> compatApplySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like applySchedulers, for replies that carry a version: T is CacheResultModel of the data,
     * holding data and version (the data may be null).
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<CacheBaseResponse, T> applyCacheSchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (!response.isSuccess()) {
                        return Observable.<T>error(new APIException(response.errcode, response.errmsg));
                    }
                    // The cast is unchecked: the caller's T must be CacheResultModel of the right
                    // data type, or the subscriber fails with ClassCastException. Wrapping the
                    // data allows it to be null.
                    return Observable.just((T) new CacheResultModel<>(response.data, response.version));
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
