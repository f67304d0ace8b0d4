/*
 * load replaces every global Logger adapter with one CacheFlagRequest tagged with url, showing
 * thread info and five method lines, and logging only when diskCache is true.
 */
package net.meltefen.util;

public class ImageLoader {
    public static void load(String url, boolean diskCache) {
        com.orhanobut.logger.FormatStrategy request = com.orhanobut.logger.PrettyFormatStrategy.newBuilder().showThreadInfo(true).methodCount(5).tag(url).build();
        com.orhanobut.logger.Logger.clearLogAdapters();
        com.orhanobut.logger.Logger.addLogAdapter(new CacheFlagRequest(request, diskCache));
    }
}
