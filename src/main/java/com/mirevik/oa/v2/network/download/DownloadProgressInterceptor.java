package com.mirevik.oa.v2.network.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps each response body so that reading it reports the progress to the listener.
 */
public class DownloadProgressInterceptor implements Interceptor {

    private final DownloadProgressListener listener;

    public DownloadProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Every response through this client is wrapped, error replies included.
        Response original = chain.proceed(chain.request());
        return original.newBuilder()
                .body(new ProgressResponseBody(original.body(), listener))
                .build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final DownloadProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The counting source is built once and cached. A second wrapper would restart the
            // count and read the underlying source again.
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source source) {
            return new ForwardingSource(source) {
                long total = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // Runs on whatever thread reads the body, not necessarily the main thread.
                    long read = super.read(sink, byteCount);
                    // -1 marks the end and is not added. For a 1000-byte body read as 600 and then
                    // 400, the listener gets (600, 1000, false), (1000, 1000, false), then (1000,
                    // 1000, true).
                    total += read != -1 ? read : 0;
                    if (listener != null) {
                        // contentLength() is -1 when the length is unknown, and the listener must
                        // cope with that.
                        listener.update(total, body.contentLength(), read == -1);
                    }
                    return read;
                }
            };
        }
    }
}
