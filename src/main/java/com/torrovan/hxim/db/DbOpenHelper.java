/*
 * Extends SQLiteOpenHelper to create the version-1 schema the first time the database file is
 * opened, including the single pref row, and hands out one shared helper per application context.
 * User, robot and pref table names come from UserDao, group and invite names from constants here,
 * so DemoDBManager builds its queries from the same strings.
 */
package com.torrovan.hxim.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The IM database: contacts (users), robots, groups, invite messages and one row of id lists (pref).
 * One file for the app, so the two providers and DemoDBManager always share it (a new application
 * object, as each test's fresh install has, gets its own).
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper runs onCreate only for a file with no schema yet, and checks this number
     * against the file's stored version on each open.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "im.db";

    /**
     * Package-private so DemoDBManager names the group columns with these exact strings.
     */
    static final String GROUP_TABLE_NAME = "groups";
    static final String GROUP_COLUMN_NAME_ID = "groupid";
    static final String GROUP_COLUMN_NAME_NAME = "groupname";
    static final String GROUP_COLUMN_NAME_LOGO = "grouplogo";
    static final String GROUP_COLUMN_NAME_TYPE = "grouptype";
    static final String GROUP_COLUMN_NAME_EX2 = "ex2";
    static final String GROUP_COLUMN_NAME_EX3 = "ex3";

    static final String INVITE_TABLE_NAME = "invite_messages";
    static final String INVITE_COLUMN_NAME_ID = "id";
    static final String INVITE_COLUMN_NAME_FROM = "username";
    static final String INVITE_COLUMN_NAME_GROUP_ID = "groupid";
    static final String INVITE_COLUMN_NAME_REASON = "reason";
    static final String INVITE_COLUMN_NAME_TIME = "time";

    /** The only row of the pref table. */
    static final String PREF_ROW_ID = "1";

    private static DbOpenHelper instance;

    /**
     * The application context this helper was built with; getInstance compares it by identity.
     */
    private final Context app;

    private DbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        app = context;
    }

    /**
     * Keeps the helper while the caller's application context is the same object; for a different
     * one it closes the old helper and builds a new one, always from the application context so no
     * Activity is held.
     */
    public static synchronized DbOpenHelper getInstance(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            if (instance != null) {
                instance.close();
            }
            instance = new DbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The username is the primary key, so DemoDBManager's replace calls overwrite a contact's
        // whole row instead of adding a second one.
        db.execSQL("CREATE TABLE " + UserDao.TABLE_NAME + " ("
                + UserDao.COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                + UserDao.COLUMN_NAME_NICK + " TEXT, "
                + UserDao.COLUMN_NAME_AVATAR + " TEXT, "
                + UserDao.COLUMN_NAME_EX1 + " TEXT, "
                + UserDao.COLUMN_NAME_EX2 + " TEXT, "
                + UserDao.COLUMN_NAME_EX3 + " TEXT, "
                + UserDao.COLUMN_NAME_REMARK + " TEXT)");
        db.execSQL("CREATE TABLE " + UserDao.ROBOT_TABLE_NAME + " ("
                + UserDao.ROBOT_COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                + UserDao.ROBOT_COLUMN_NAME_NICK + " TEXT, "
                + UserDao.ROBOT_COLUMN_NAME_AVATAR + " TEXT)");
        db.execSQL("CREATE TABLE " + UserDao.PREF_TABLE_NAME + " ("
                + UserDao.COLUMN_NAME_PREF_ID + " INTEGER PRIMARY KEY, "
                + UserDao.COLUMN_NAME_STICK_IDS + " TEXT, "
                + UserDao.COLUMN_NAME_FOLLOWED_ROOM + " TEXT, "
                + UserDao.COLUMN_NAME_JOINED_ROOM + " TEXT, "
                + UserDao.COLUMN_NAME_DISABLED_GROUPS + " TEXT, "
                + UserDao.COLUMN_NAME_DISABLED_IDS + " TEXT, "
                + UserDao.COLUMN_NAME_UPDATE_TIME + " INTEGER)");
        // Seeds the one pref row at creation, so DemoDBManager's update calls have a row to
        // change; the text "1" is stored as the integer 1 through the column's integer affinity.
        db.execSQL("INSERT INTO " + UserDao.PREF_TABLE_NAME + " (" + UserDao.COLUMN_NAME_PREF_ID + ") VALUES (?)",
                new Object[]{PREF_ROW_ID});
        db.execSQL("CREATE TABLE " + GROUP_TABLE_NAME + " ("
                + GROUP_COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
                + GROUP_COLUMN_NAME_NAME + " TEXT, "
                + GROUP_COLUMN_NAME_LOGO + " TEXT, "
                + GROUP_COLUMN_NAME_TYPE + " TEXT, "
                + GROUP_COLUMN_NAME_EX2 + " TEXT, "
                + GROUP_COLUMN_NAME_EX3 + " TEXT)");
        // Autoincrement ids let one user have several invite rows.
        db.execSQL("CREATE TABLE " + INVITE_TABLE_NAME + " ("
                + INVITE_COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + INVITE_COLUMN_NAME_FROM + " TEXT, "
                + INVITE_COLUMN_NAME_GROUP_ID + " TEXT, "
                + INVITE_COLUMN_NAME_REASON + " TEXT, "
                + INVITE_COLUMN_NAME_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
