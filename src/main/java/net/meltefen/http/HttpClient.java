package net.meltefen.http;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The app's one OkHttp client, and the server setting: when the Java system property
 * {@code anydoor.server} is set (e.g. http://127.0.0.1:8086), every request goes to that server with
 * its path and query kept. Unset, URLs are used as written.
 */
public final class HttpClient {

    private static OkHttpClient client;

    private HttpClient() {
    }

    public static synchronized OkHttpClient get() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static String url(String url) {
        String server = System.getProperty("anydoor.server");
        HttpUrl target = url == null ? null : HttpUrl.parse(url);
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        if (target == null || base == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }
}
