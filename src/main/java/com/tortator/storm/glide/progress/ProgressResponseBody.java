package com.tortator.storm.glide.progress;

import java.io.IOException;

import okhttp3.ae;
import okhttp3.as;

import okio.e;
import okio.h;
import okio.k;
import okio.o;
import okio.y;

/**
 * 包装原ResponseBody，处理进度
 */
public class ProgressResponseBody extends as {
    private h bufferedSource;
    OnProgressListener progressListener;

    String imageUrl;

    private as responseBody;

    ProgressResponseBody(String url, as responseBody, OnProgressListener progressListener) {
        this.imageUrl = url;
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public ae contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public h source() {
        // The source is created once and cached, so repeated source() calls share one stream and
        // the byte count is not reset.
        if (bufferedSource == null)
            bufferedSource = o.a(progressSource(responseBody.source()));
        return bufferedSource;
    }

    private y progressSource(y source) {
        return new k(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(e sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read returns -1 at end of stream; counting that as 0 keeps the total equal to
                // the bytes actually received.
                totalBytesRead += bytesRead == -1 ? 0 : bytesRead;
                // Progress is reported after every read, including the final -1 read, which is the
                // only one passing true as the done flag.
                if (progressListener != null)
                    progressListener.onProgress(imageUrl, totalBytesRead, contentLength(), bytesRead == -1, null);
                return bytesRead;
            }
        };
    }
}
