/*
 * Retrofit endpoint that fetches the given URL as a raw body, streamed instead of being buffered
 * whole in memory, as a Flowable.
 */
package com.mirevik.oa.v2.network.download;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 *  下载请求的接口
 */

public interface IDownload {
    @Streaming
    @GET
    Flowable<ResponseBody> download(@Url String url);
}
