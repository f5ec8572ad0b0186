/*
 * Builds the app's shared Retrofit setup. getInstance lazily constructs one RetrofitClient, whose
 * init block configures an OkHttp client and a Retrofit instance with Gson and RxJava2 adapters.
 * The OkHttp client is HTTP/1.1 only, sends no cookies, has header and cache interceptors,
 * resolves hosts to IPv4 only and uses fixed timeouts. Callers get service interfaces through
 * create, then run the returned observables through execute, which subscribes on the IO scheduler
 * and delivers results on the Android main thread.
 */
package com.belvavio.apps.data.http

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.belvavio.apps.config.IPConfig
import com.belvavio.apps.data.http.interceptor.BaseInterceptor
import com.belvavio.apps.data.http.interceptor.CacheInterceptor
import com.belvavio.apps.utils.Utils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The constructor is private and only getInstance calls it, using the defaults, so BaseInterceptor
 * always receives null headers.
 */
class RetrofitClient private constructor(
    url: String = RetrofitClient.baseUrl,
    headers: Map<String, String>? = null
) {
    companion object {
        /**
         * Read only inside init, so changing it after the singleton exists does not change the
         * client's base URL.
         */
        var baseUrl = IPConfig.baseUrl
        /**
         * Applied in seconds to the connect, read and write timeouts alike.
         */
        private const val DEFAULT_TIMEOUT: Int = 20	                                        //超时时间
        /**
         * A size in bytes: 10 * 1024 * 1024 = 10,485,760, which is a 10 MiB limit for the disk
         * cache.
         */
        private const val CACHE_TIMEOUT: Int = 10 * 1024 * 1024	                            //缓存大小

        /**
         * Held in the companion, so each construction overwrites it, and create always uses the
         * most recently built client.
         */
        private lateinit var okHttpClient: OkHttpClient
        private val mContext: Context = Utils.getApplication()
        /**
         * Volatile together with the second null check inside the lock, so two threads racing here
         * cannot each build an instance.
         */
        @Volatile
        private var mDefaultInstance: RetrofitClient? = null
        private lateinit var retrofit: Retrofit

        fun getInstance(): RetrofitClient {
            if (mDefaultInstance == null) {
                synchronized(RetrofitClient::class.java) {
                    if (mDefaultInstance == null) {
                        mDefaultInstance = RetrofitClient()
                    }
                }
            }
            return mDefaultInstance!!
        }

        /**
         * The result only reaches the observer, and this method always returns null; a null
         * subscriber throws NullPointerException at subscriber!!.
         */
        fun <T> execute(observable: Observable<T>, subscriber: Observer<T>?): T? {
            observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber!!)
            return null
        }
    }
    private var httpCacheDirectory: File? = null
    private var cache: Cache? = null

    init {
        var realUrl = url
        // An empty URL falls back to the current baseUrl.
        if (TextUtils.isEmpty(realUrl)) realUrl = RetrofitClient.baseUrl
        //缓存初始化
        if (httpCacheDirectory == null) {
            httpCacheDirectory = File(mContext.cacheDir, "yh_cache")
        }
        // A failure while building the cache is swallowed, which leaves cache null.
        try {
            if (cache == null) {
                cache = Cache(httpCacheDirectory, CACHE_TIMEOUT.toLong())
            }
        } catch (e: Exception) {
        }
        // Picks the trust manager class by SDK level, splitting at Android 7.0 (API 24).
        val trustManager: X509TrustManager? = // 安卓版本>=7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                YHX509()
            }
            else {  // 安卓版本<7.0
                YHX509min()
            }
        okHttpClient= OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .cache(null)
            .cookieJar(CookieJar.NO_COOKIES)
            .addInterceptor(BaseInterceptor(headers))
            .addInterceptor(CacheInterceptor(mContext))
            .connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .dns(YHDns())
            .connectionPool(ConnectionPool(8,5,TimeUnit.MINUTES))
            .apply {
                // Full request and response bodies are logged only when the debug flag is set.
                if (Utils.isDeBug) {
                    this.addInterceptor(HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                }
            }
            .retryOnConnectionFailure(false)
            .build()
        //retrofit 初始化
        retrofit = Retrofit.Builder()
            .client(okHttpClient!!)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(realUrl)
            .build()

    }

    /**
     * 返回指定类型的api
     *
     * @param service api
     * @param <T>     类型
     * @return 指定api
     */
    @SuppressWarnings("unchecked")
    fun <T> create(service: Class<T>?): T {
        // Turns a null service class into a RuntimeException with a readable message.
        if (service == null) {
            throw RuntimeException("Api service is null!")
        }
        return retrofit!!.create(service)
    }
    /**
     * Builds the SSLContext from the given trust manager with no key managers, so no client
     * certificate is presented.
     */
    @Throws(NoSuchAlgorithmException::class, KeyManagementException::class)
    private fun getSSLFactory(x509TrustManager: X509TrustManager): SSLSocketFactory {
        val trustAllManager = arrayOf<TrustManager>(x509TrustManager)
        val context = SSLContext.getInstance("SSL")
        context.init(null, trustAllManager, SecureRandom())
        return context.socketFactory
    }
}
