/*
 * Logger adapter whose isLoggable ignores both priority and tag and returns only the disk flag
 * fixed at construction.
 */
package net.meltefen.util;

final class CacheFlagRequest extends com.orhanobut.logger.AndroidLogAdapter {
    final boolean disk;

    CacheFlagRequest(com.orhanobut.logger.FormatStrategy formatStrategy, boolean disk) {
        super(formatStrategy);
        this.disk = disk;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return disk;
    }
}
