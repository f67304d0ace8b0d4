package com.torrovan.hxim.observer;

import android.content.UriMatcher;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class UserObserver extends ContentObserver {
    private final Handler handler;

    private UriMatcher URI_MATCHER;

    public UserObserver(Handler handler) {
        super(handler);
        this.handler = handler;
        initUriMatcher();
    }

    /**
     * Codes 1000 to 1003 only matter inside this matcher; onChange maps them onto ObserverWhat
     * values.
     */
    private void initUriMatcher() {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.torrovan.anydoor.provider.user", "users", 1000);
        URI_MATCHER.addURI("com.torrovan.anydoor.provider.user", "users/*", 1001);
        URI_MATCHER.addURI("com.torrovan.anydoor.provider.group", "groups", 1002);
        URI_MATCHER.addURI("com.torrovan.anydoor.provider.group", "groups/*", 1003);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        final String id = uri.getLastPathSegment();
        int what = 0;
        switch (URI_MATCHER.match(uri)) {
            case 1000:
            case 1001:
                what = ObserverWhat.What_User;
                break;
            case 1002:
            case 1003:
                what = ObserverWhat.What_Group;
                break;
        }
        // An unmatched URI still sends a message, with what 0.
        handler.obtainMessage(what, id).sendToTarget();
    }
}
