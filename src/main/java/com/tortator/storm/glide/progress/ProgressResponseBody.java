/*
 * Reports download progress of an OkHttp response body to a listener, tagged with the image URL.
 * Content type and length come from the wrapped body, while reads go through a forwarding source
 * that counts bytes as the consumer pulls them.
 */
package com.tortator.storm.glide.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装原ResponseBody，处理进度
 */
public class ProgressResponseBody extends ResponseBody {
    private BufferedSource bufferedSource;
    OnProgressListener progressListener;

    String imageUrl;

    private ResponseBody responseBody;

    ProgressResponseBody(String url, ResponseBody responseBody, OnProgressListener progressListener) {
        this.imageUrl = url;
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source calls share a single stream and a single byte
        // counter.
        if (bufferedSource == null)
            bufferedSource = Okio.buffer(progressSource(responseBody.source()));
        return bufferedSource;
    }

    private Source progressSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read returns -1 at end of stream, which must not be added to the total.
                totalBytesRead += bytesRead == -1 ? 0 : bytesRead;
                if (progressListener != null)
                    progressListener.onProgress(imageUrl, totalBytesRead, contentLength(), bytesRead == -1, null);
                return bytesRead;
            }
        };
    }
}
