/*
 * Serves a SQLite groups table through a content provider that accepts the URIs groups and
 * groups/<one segment>. query and update read or change rows and bind the path segment as an extra
 * argument, insert writes with replace, and delete and getType return fixed values. insert and
 * update then call notifyChange, which throttles by last_notify and posts to a handler that calls
 * ContentResolver.notifyChange. Each operation fetches the helper again if onCreate left it null.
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

public class GroupProvider extends ContentProvider {
    /**
     * Match codes returned by URI_MATCHER; GROUP is also the message what code that notifyChange
     * posts and removes.
     */
    public static final int GROUP = 1002;
    public static final int GROUP_ID = 1003;
    public static final String uriString = "content://com.torrovan.anydoor.provider.group/groups";
    public static final String TABLE_NAME = "groups";
    public static final String AUTHORITY = "com.torrovan.anydoor.provider.group";
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    public static final Uri URI = Uri.parse(uriString);

    static {
        URI_MATCHER.addURI(GroupProvider.AUTHORITY, GroupProvider.TABLE_NAME, GroupProvider.GROUP);
        // The * wildcard matches exactly one path segment, so groups/42 maps to GROUP_ID while
        // groups/42/x matches nothing.
        URI_MATCHER.addURI(GroupProvider.AUTHORITY, GroupProvider.TABLE_NAME + "/*", GroupProvider.GROUP_ID);
    }

    /**
     * Set in onCreate, and still null if getInstance threw there, which is why each operation
     * checks it first.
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
            case GroupProvider.GROUP:
                // The projection argument is not passed on, so every column is returned.
                cursor = sqLiteDatabase.query(GroupProvider.TABLE_NAME, null, selection, selectionArgs, null, null, sortOrder);
                break;
            case GroupProvider.GROUP_ID:
                // For GROUP_ID the caller's selection is ignored. The where clause becomes
                // "username = ?", and the path segment is its only selection argument.
                cursor = sqLiteDatabase.query(GroupProvider.TABLE_NAME, null, "username = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            default:
                break;
        }

        // Null for any URI the matcher does not recognise.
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
            case GroupProvider.GROUP:
            case GroupProvider.GROUP_ID:
                // replace inserts the values as a row, replacing any row that conflicts on a
                // unique constraint, and gives -1 on error. The path segment of a GROUP_ID URI is
                // not used, so the values alone decide the row.
                long rowId = sqLiteDatabase.replace(GroupProvider.TABLE_NAME, null, contentValues);
                notifyChange(uri);
                ContentUris.withAppendedId(uri, rowId);
                break;
            default:
                break;
        }

        // Returns the uri it was given, whether or not anything was written.
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Changes no rows and reports 0.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        if (dbHelper == null) dbHelper = DbOpenHelper.getInstance(getContext());
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        int count = 0;
        switch (URI_MATCHER.match(uri)) {
            case GroupProvider.GROUP:
                count = sqLiteDatabase.update(GroupProvider.TABLE_NAME, contentValues, selection, selectionArgs);
                break;
            case GroupProvider.GROUP_ID:
                String lastPath = uri.getLastPathSegment();
                // The path segment is bound to groupid here, while query binds it to username. For
                // example, selection = "nick = ?", args ["a"] and URI ".../groups/42" give "nick = ? and
                // groupid = ?" with ["a", "42"].
                count = sqLiteDatabase.update(GroupProvider.TABLE_NAME, contentValues, TextUtils.isEmpty(selection) ? "groupid = ?" : selection + " and groupid = ?", appendArg(selectionArgs, lastPath));
                break;
            default:
                break;
        }
        // Observers are notified even when the URI matched nothing. The method returns the number
        // of rows changed.
        notifyChange(uri);
        return count;
    }

    // 将路径中的id作为绑定参数追加到已有参数之后
    private static String[] appendArg(String[] args, String arg) {
        // With no caller arguments the path segment becomes the only one; for example, null and
        // "42" give ["42"].
        if (args == null) {
            return new String[]{arg};
        }
        String[] result = new String[args.length + 1];
        System.arraycopy(args, 0, result, 0, args.length);
        result[args.length] = arg;
        return result;
    }

    /**
     * Millisecond time of the previous notifyChange call, set on every call even when that call
     * was delayed; read and written without a lock.
     */
    long last_notify = 0;

    private void notifyChange(Uri uri) {
        // Drops any notification still queued for this same Uri object; a call within
        // 1500 ms of the previous one is delayed by 1500 ms.
        mNotifyHandler.removeMessages(GROUP, uri);
        long present = System.currentTimeMillis();
        // 保证每1500毫秒最多通知一次
        if (present > last_notify + 1500) {
            mNotifyHandler.obtainMessage(GROUP, uri).sendToTarget();
        } else {
            mNotifyHandler.sendMessageDelayed(mNotifyHandler.obtainMessage(GROUP, uri), 1500);
        }
        last_notify = present;
    }

    /**
     * Built during construction, so handleMessage runs on the looper of the thread that constructs
     * the provider.
     */
    private Handler mNotifyHandler = new MyHandler(this);

    private static class MyHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep the provider alive.
         */
        WeakReference<GroupProvider> reference;

        MyHandler(GroupProvider groupProvider) {
            reference = new WeakReference<>(groupProvider);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null observer means no registered observer for this Uri is left out.
            reference.get().getContext().getContentResolver().notifyChange((Uri) msg.obj, null);
        }
    }
}
