package com.tortator.storm.glide.progress;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Told by {@link ProgressResponseBody} after every read of an image download.
 */
public interface OnProgressListener {
    void onProgress(String imageUrl, long bytesRead, long totalBytes, boolean isDone, GlideException exception);
}
