package net.meltefen.util;

public class ImageLoader {
    public static void load(String url, boolean diskCache) {
        // Each call issues one request. diskCache travels inside CacheFlagRequest.
        com.b.a.h request = com.b.a.h.a().a(true).a(5).a(url).a();
        com.b.a.f.a(new CacheFlagRequest(request, diskCache));
    }
}
