/*
 * Serves a SQLite users table through a content provider that accepts the URIs users and
 * users/<one segment>. query and update narrow a users/<x> URI to username = x, combined with any
 * caller selection; insert writes with replace, and delete and getType return fixed values. insert
 * and update then notify observers through a throttled notifyChange, which posts to a handler that
 * holds the provider weakly. Each operation fetches the helper again if onCreate left it null.
 */
package com.torrovan.hxim.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public class UserProvider extends ContentProvider {
    /**
     * USER is also the message what code that notifyChange posts and removes.
     */
    public static final int USER = 1000;
    public static final int USER_ID = 1001;
    public static final String uriString = "content://com.torrovan.anydoor.provider.user/users";
    public static final String TABLE_NAME = "users";
    public static final String AUTHORITY = "com.torrovan.anydoor.provider.user";
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    public static final Uri URI = Uri.parse(uriString);

    static {
        URI_MATCHER.addURI(UserProvider.AUTHORITY, UserProvider.TABLE_NAME, UserProvider.USER);
        // users/bob maps to USER_ID, while users/a/b matches neither pattern.
        URI_MATCHER.addURI(UserProvider.AUTHORITY, UserProvider.TABLE_NAME + "/*", UserProvider.USER_ID);
    }

    /**
     * Null if getInstance threw in onCreate; each operation fetches it again in that case.
     */
    private DbOpenHelper dbHelper;

    @Override
    public boolean onCreate() {
        try {
            dbHelper = DbOpenHelper.getInstance(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (dbHelper == null) dbHelper = DbOpenHelper.getInstance(getContext());
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        switch (URI_MATCHER.match(uri)) {
            case UserProvider.USER:
                // projection is not passed on, so all columns are returned.
                cursor = sqLiteDatabase.query(UserProvider.TABLE_NAME, null, selection, selectionArgs, null, null, sortOrder);
                break;
            case UserProvider.USER_ID:
                // The caller's selection is combined with "username = ?", with the path segment as
                // the last argument.
                cursor = sqLiteDatabase.query(UserProvider.TABLE_NAME, null, TextUtils.isEmpty(selection) ? "username = ?" : "(" + selection + ") and username = ?", appendArg(selectionArgs, uri.getLastPathSegment()), null, null, sortOrder);
                break;
            default:
                break;
        }

        // Null when the URI matches neither pattern.
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues contentValues) {
        if (dbHelper == null) dbHelper = DbOpenHelper.getInstance(getContext());
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        switch (URI_MATCHER.match(uri)) {
            case UserProvider.USER:
            case UserProvider.USER_ID:
                // replace inserts the row or, on a unique-constraint conflict, replaces it, and
                // gives -1 on error. The username comes from the values, not from the path.
                long rowId = sqLiteDatabase.replace(UserProvider.TABLE_NAME, null, contentValues);
                ContentUris.withAppendedId(uri, rowId);
                notifyChange(uri);
                break;
            default:
                break;
        }

        // Returns the given uri unchanged, even when the match failed and nothing was written.
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes nothing and always reports 0.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        if (dbHelper == null) dbHelper = DbOpenHelper.getInstance(getContext());
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        int count = 0;
        switch (URI_MATCHER.match(uri)) {
            case UserProvider.USER:
                count = sqLiteDatabase.update(UserProvider.TABLE_NAME, contentValues, selection, selectionArgs);
                break;
            case UserProvider.USER_ID:
                String lastPath = uri.getLastPathSegment();
                // For example, selection = "nick = ?", args ["a"] and URI ".../users/bob" give "nick = ?
                // and username = ?" with ["a", "bob"].
                count = sqLiteDatabase.update(UserProvider.TABLE_NAME, contentValues, TextUtils.isEmpty(selection) ? "username = ?" : selection + " and username = ?", appendArg(selectionArgs, lastPath));
                break;
            default:
                break;
        }
        // Observers are notified even when nothing matched. The method returns the number of rows changed.
        notifyChange(uri);
        return count;
    }

    // 将路径中的id作为绑定参数追加到已有参数之后
    private static String[] appendArg(String[] args, String arg) {
        // A null args array yields just the path segment, for example ["bob"]. Otherwise the
        // arguments are copied into a new array with the segment added at the end, so the caller's
        // array is left unchanged.
        if (args == null) {
            return new String[]{arg};
        }
        String[] result = new String[args.length + 1];
        System.arraycopy(args, 0, result, 0, args.length);
        result[args.length] = arg;
        return result;
    }

    /**
     * Millisecond time of the previous notifyChange call, set on every call, even a delayed one.
     */
    long last_notify = 0;

    /**
     * A call within 1500 ms of the previous call is delayed by 1500 ms in place of one still
     * queued for this same Uri object; a pending notification for another Uri is kept.
     */
    private void notifyChange(Uri uri) {
        mNotifyHandler.removeMessages(UserProvider.USER, uri);
        long present = System.currentTimeMillis();
        // 保证每1500毫秒最多通知一次
        if (present > last_notify + 1500) {
            mNotifyHandler.obtainMessage(UserProvider.USER, uri).sendToTarget();
        } else {
            mNotifyHandler.sendMessageDelayed(mNotifyHandler.obtainMessage(UserProvider.USER, uri), 1500);
        }
        last_notify = present;
    }

    /**
     * The handler uses the looper of the thread that constructs the provider, so handleMessage
     * runs on that thread.
     */
    private Handler mNotifyHandler = new MyHandler(UserProvider.this);

    private static class MyHandler extends Handler {
        WeakReference<UserProvider> reference;

        MyHandler(UserProvider userProvider) {
            reference = new WeakReference<>(userProvider);
        }

        @Override
        public void handleMessage(Message msg) {
            // Skips the notification once the provider has been collected.
            if (reference == null || reference.get() == null) {
                return;
            }

            // A null observer means no registered observer is left out.
            reference.get().getContext().getContentResolver().notifyChange((Uri) msg.obj, null);
        }
    }
}
