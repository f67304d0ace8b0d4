/*
 * Turns content-change callbacks from the user and group providers into Handler messages. Each
 * change URI is matched against the provider patterns, the matching code becomes an ObserverWhat
 * value, and the URI's last path segment is sent with it as the message object. Callbacks and
 * messages both go to the one Handler given to the constructor, so the consumer gets them on that
 * Handler's thread.
 */
package com.torrovan.hxim.observer;

import android.content.UriMatcher;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.torrovan.hxim.db.GroupProvider;
import com.torrovan.hxim.db.UserProvider;

public class UserObserver extends ContentObserver {
    private final Handler handler;

    /**
     * Built once in the constructor; onChange relies on it being set.
     */
    private UriMatcher URI_MATCHER;

    public UserObserver(Handler handler) {
        super(handler);
        this.handler = handler;
        initUriMatcher();
    }

    /**
     * The provider codes USER to GROUP_ID only matter inside this matcher; onChange maps them
     * onto ObserverWhat values.
     */
    private void initUriMatcher() {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.torrovan.anydoor.provider.user", "users", UserProvider.USER);
        URI_MATCHER.addURI("com.torrovan.anydoor.provider.user", "users/*", UserProvider.USER_ID);
        URI_MATCHER.addURI("com.torrovan.anydoor.provider.group", "groups", GroupProvider.GROUP);
        URI_MATCHER.addURI("com.torrovan.anydoor.provider.group", "groups/*", GroupProvider.GROUP_ID);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // For ".../users/42" this is "42"; for a bare ".../users" it is "users", not an id.
        final String id = uri.getLastPathSegment();
        // A URI that matches no pattern leaves this at 0, and a message with what 0 is still sent.
        int what = 0;
        switch (URI_MATCHER.match(uri)) {
            case UserProvider.USER:
            case UserProvider.USER_ID:
                what = ObserverWhat.What_User;
                break;
            case GroupProvider.GROUP:
            case GroupProvider.GROUP_ID:
                what = ObserverWhat.What_Group;
                break;
        }
        // The id goes into the message's obj field, so the receiving handler must switch on what
        // and cast obj to String.
        handler.obtainMessage(what, id).sendToTarget();
    }
}
