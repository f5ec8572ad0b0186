/*
 * Callback for download progress, with bytes read, total length and a done flag; DownloadAPI hands
 * it to its client's interceptor.
 */
package com.mirevik.oa.v2.network.download;

/**
 * desr :监听下载进度
 */

public interface DownloadProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
