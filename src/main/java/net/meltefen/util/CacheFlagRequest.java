package net.meltefen.util;

final class CacheFlagRequest extends com.orhanobut.logger.AndroidLogAdapter {
    final boolean disk;

    CacheFlagRequest(com.orhanobut.logger.FormatStrategy b, boolean disk) {
        super(b);
        this.disk = disk;
    }

    /**
     * Ignores both arguments and always returns the flag given at construction.
     */
    @Override
    public boolean isLoggable(int i, String s) {
        return disk;
    }
}
