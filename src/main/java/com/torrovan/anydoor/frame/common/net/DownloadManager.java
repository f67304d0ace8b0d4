/*
 * Each download is one OkHttp request on the shared HttpClient, and the body is streamed straight
 * into the target file in 8 KB chunks. Every listener call is posted through a Handler on the main
 * looper. The file name is fixed before the request is made. A bad URL, a network error, a non-2xx
 * status or a write error all end in onDownloadFailed. Success is posted only after both streams
 * are closed.
 */
package com.torrovan.anydoor.frame.common.net;

import android.os.Handler;
import android.os.Looper;

import net.meltefen.http.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder (named after the URL's last path segment), reporting progress.
 * The listener is called on the UI thread.
 */
public class DownloadManager {

    /**
     * The only state is the main-thread Handler, so concurrent downloads do not interfere.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        void onDownloadSuccess(String url, String path);

        void onDownloading(String url, String path, int progress, long current, long total);

        void onDownloadFailed(Exception e, String url, String path);
    }

    public static DownloadManager get() {
        return INSTANCE;
    }

    public void download(final String url, String dir, final OnDownloadListener listener) {
        HttpUrl parsed = HttpUrl.parse(url);
        String name = parsed == null || parsed.pathSegments().isEmpty() ? "download" : parsed.pathSegments().get(parsed.pathSegments().size() - 1);
        final File file = new File(dir, name.isEmpty() ? "download" : name);
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for an unusable URL; that case
            // is reported through failed instead of crashing.
            request = new Request.Builder().url(HttpClient.url(url)).build();
        } catch (IllegalArgumentException e) {
            failed(e, url, file, listener);
            return;
        }
        HttpClient.get().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e, url, file, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    // The response is closed before reporting to free the connection; the message
                    // carries the status, for example "HTTP 404".
                    failed(new IOException("HTTP " + response.code()), url, file, listener);
                    return;
                }
                // contentLength is -1 when the server sends no length; percent then stays 0
                // throughout.
                final long total = response.body().contentLength();
                long current = 0;
                int lastPercent = -1;
                // The result of mkdirs is ignored; if the file still cannot be opened,
                // FileOutputStream throws an IOException that the catch below reports.
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        current += n;
                        // For example, with total 200000 and current 8192, percent is 4. Posting
                        // only when percent changes limits progress posts to about 101. With an
                        // unknown total, only the first chunk posts.
                        final int percent = total > 0 ? (int) (current * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            // The anonymous Runnable needs a final value, so this takes a snapshot
                            // of current at this point.
                            final long done = current;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(url, file.getAbsolutePath(), percent, done, total);
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    failed(e, url, file, listener);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess(url, file.getAbsolutePath());
                    }
                });
            }
        });
    }

    /**
     * Every failure path goes through here, so onDownloadFailed always runs on the main thread and
     * always gets the intended file path.
     */
    private void failed(final Exception e, final String url, final File file, final OnDownloadListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e, url, file.getAbsolutePath());
            }
        });
    }
}
