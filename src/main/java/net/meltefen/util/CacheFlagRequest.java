package net.meltefen.util;

final class CacheFlagRequest extends com.b.a.a_2 {
    final boolean disk;

    CacheFlagRequest(com.b.a.b b, boolean disk) {
        super(b);
        this.disk = disk;
    }

    /**
     * Ignores both arguments and always returns the flag given at construction.
     */
    @Override
    public boolean a(int i, String s) {
        return disk;
    }
}
