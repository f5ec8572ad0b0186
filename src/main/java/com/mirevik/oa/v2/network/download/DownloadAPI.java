/*
 * Downloads a file over HTTP and writes it to disk, reporting progress through a listener that an
 * interceptor on the HTTP client feeds. The constructor builds one Retrofit instance. downloadAPK
 * then makes the request on an IO thread, writes the body on a computation thread and passes
 * results to the caller's subscriber on the main thread. stopDownload relies on the disposable,
 * target file and in-progress flag that downloadAPK sets, so it does nothing before downloadAPK
 * has been called.
 */
package com.mirevik.oa.v2.network.download;

import android.util.Log;

import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.v2.network.NetworkConfig;
import com.mirevik.oa.v2.network.download.util.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.reactivestreams.Subscriber;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadAPI {

    private static final String TAG = "DownloadAPI";

    private static final int DEFAULT_TIMEOUT = 15;
    public Retrofit retrofit;
    /**
     * Handle to the latest download chain, used by stopDownload to cancel it.
     */
    private Disposable subscribe;
    /**
     * Volatile because it is set on the computation thread, cleared on the main thread and read by
     * whichever thread calls stopDownload; it is true from the moment the body starts being
     * written until completion.
     */
    private volatile boolean isDownload = false;

    /**
     * Target of the current download, kept so stopDownload can delete a partly written file.
     */
    private File mFile = null;

    public DownloadAPI(DownloadProgressListener listener) {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Every response through this client reports its progress to the listener passed in here.
        httpClientBuilder.addInterceptor(new DownloadProgressInterceptor(listener));
        // Only the connect timeout is set, so read and write timeouts keep OkHttp's defaults.
        httpClientBuilder.retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // No converter factory is added, so endpoints must return ResponseBody, which Retrofit
        // handles by itself; the RxJava2 adapter lets IDownload return a Flowable.
        retrofit = new Retrofit.Builder()
                .baseUrl(NetworkConfig.baseUrlOfAttachment)
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    //下载
    public void downloadAPK(String url, final File mFile, final Subscriber subscriber) {

        Log.d(TAG, "downloadAPK: " + url);
        this.mFile = mFile;
        IDownload download = retrofit.create(IDownload.class);
        subscribe = download.download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                })
                .observeOn(Schedulers.computation())
                .doOnNext(stream -> {
                    isDownload = true;
                    try {
                        FileUtil.writeFile(stream, mFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Rethrown unchecked so the chain ends in onError and the caller's
                        // subscriber learns of the failure.
                        throw new RuntimeException(e.getMessage(), e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        // Runs on the main thread only after the file write in doOnNext has
                        // returned.
                        subscriber.onNext(inputStream);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        subscriber.onError(throwable);
                    }
                }, () -> {
                    // Cleared before the subscriber is notified, so a stopDownload call made from
                    // onComplete leaves the finished file in place.
                    isDownload = false;
                    subscriber.onComplete();
                });
    }

    /**
     * desc :中断下载方法
     */
    public void stopDownload() {
        // Before the first response body arrives only the dispose happens; no file is deleted.
        if (subscribe != null && !subscribe.isDisposed()) {
            // After disposal the caller's subscriber receives no further callbacks from this
            // chain.
            subscribe.dispose();
        }
        // This is true only between the start of writing and completion, so a finished file is
        // kept while a partial one is removed.
        if (isDownload) {
            if (mFile != null && mFile.exists()) {
                LogUtil.d(TAG, "页面关闭，删除下载的文件");
                mFile.delete();
            }
        }
    }

}
