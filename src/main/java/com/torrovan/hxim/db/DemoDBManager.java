/*
 * Every public instance method is synchronized on the manager, so reads and writes from different
 * threads run one at a time, and the private helpers are called only under that lock. getInstance
 * rebuilds the manager whenever DbOpenHelper.getInstance returns a different helper, so the
 * manager works on the helper current at its last getInstance call. List saves each run in one
 * transaction, single saves and deletes in one statement, and pref data is read and written by id
 * in the one seeded row.
 */
package com.torrovan.hxim.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.hxim.domain.GroupBean;
import com.torrovan.hxim.domain.RobotUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the IM database (DbOpenHelper) for the DAOs: contacts, robots, groups, invite
 * messages, and the id lists and update time kept in the one row of the pref table.
 */
public class DemoDBManager {

    /**
     * Guarded by the class lock of getInstance; replaced, not closed, when the helper changes.
     */
    private static DemoDBManager instance;

    private final DbOpenHelper dbHelper;

    private DemoDBManager() {
        dbHelper = DbOpenHelper.getInstance(MyApplication.getInstance());
    }

    public static synchronized DemoDBManager getInstance() {
        // DbOpenHelper.getInstance may itself close the old helper and make a new one when the
        // application object changed; comparing by identity then forces a new manager bound to
        // that helper.
        if (instance == null || instance.dbHelper != DbOpenHelper.getInstance(MyApplication.getInstance())) {
            instance = new DemoDBManager();
        }
        return instance;
    }

    // ---------------------------------------- contacts ----------------------------------------

    public synchronized void saveContactList(List<EaseUser> contactList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // replace keys on username, so a contact already stored is overwritten; anything
            // thrown in the loop, such as a null entry, skips setTransactionSuccessful and
            // endTransaction rolls back the whole batch.
            for (EaseUser user : contactList) {
                db.replace(UserDao.TABLE_NAME, null, contactValues(user));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> users = new HashMap<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(UserDao.TABLE_NAME, null, null, null, null, null, null);
        try {
            // Keyed by username; the primary key rules out two rows with one name, and an empty
            // table gives an empty map.
            while (cursor.moveToNext()) {
                EaseUser user = readContact(cursor);
                users.put(user.getUsername(), user);
            }
        } finally {
            cursor.close();
        }
        return users;
    }

    /**
     * The stored contact, or null when there is none.
     */
    public synchronized EaseUser getContact(String username) {
        Cursor cursor = dbHelper.getReadableDatabase().query(UserDao.TABLE_NAME, null,
                UserDao.COLUMN_NAME_ID + " = ?", new String[]{username}, null, null, null);
        try {
            // A username matches at most one row, so the first row is the only one.
            return cursor.moveToFirst() ? readContact(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void deleteContact(String username) {
        dbHelper.getWritableDatabase().delete(UserDao.TABLE_NAME, UserDao.COLUMN_NAME_ID + " = ?", new String[]{username});
    }

    public synchronized void saveContact(EaseUser user) {
        // Overwrites every column of an existing row, so fields left null on the user become null
        // in the table.
        dbHelper.getWritableDatabase().replace(UserDao.TABLE_NAME, null, contactValues(user));
    }

    private static ContentValues contactValues(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put(UserDao.COLUMN_NAME_ID, user.getUsername());
        values.put(UserDao.COLUMN_NAME_NICK, user.getNickname());
        values.put(UserDao.COLUMN_NAME_AVATAR, user.getAvatar());
        values.put(UserDao.COLUMN_NAME_EX1, user.getEx1());
        values.put(UserDao.COLUMN_NAME_EX2, user.getEx2());
        values.put(UserDao.COLUMN_NAME_EX3, user.getEx3());
        values.put(UserDao.COLUMN_NAME_REMARK, user.getRemark());
        return values;
    }

    /**
     * Column indexes are looked up by name, so the order of columns in the CREATE statement does
     * not matter.
     */
    private static EaseUser readContact(Cursor cursor) {
        return new EaseUser(
                cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_ID)),
                cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_NICK)),
                cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_AVATAR)),
                cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_EX1)),
                cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_EX2)),
                cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_EX3)),
                cursor.getString(cursor.getColumnIndex(UserDao.COLUMN_NAME_REMARK)));
    }

    // ---------------------------------------- robots ----------------------------------------

    public synchronized Map<String, RobotUser> getRobotList() {
        Map<String, RobotUser> robots = new HashMap<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(UserDao.ROBOT_TABLE_NAME, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Each robot is built from its id and then given nickname and avatar; the map is
                // keyed by its getUsername().
                RobotUser robot = new RobotUser(cursor.getString(cursor.getColumnIndex(UserDao.ROBOT_COLUMN_NAME_ID)));
                robot.setNickname(cursor.getString(cursor.getColumnIndex(UserDao.ROBOT_COLUMN_NAME_NICK)));
                robot.setAvatar(cursor.getString(cursor.getColumnIndex(UserDao.ROBOT_COLUMN_NAME_AVATAR)));
                robots.put(robot.getUsername(), robot);
            }
        } finally {
            cursor.close();
        }
        return robots;
    }

    /**
     * Same rollback rule as saveContactList; an existing robot with the same id is replaced.
     */
    public synchronized void saveRobotList(List<RobotUser> robotList) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (RobotUser robot : robotList) {
                ContentValues values = new ContentValues();
                values.put(UserDao.ROBOT_COLUMN_NAME_ID, robot.getUsername());
                values.put(UserDao.ROBOT_COLUMN_NAME_NICK, robot.getNickname());
                values.put(UserDao.ROBOT_COLUMN_NAME_AVATAR, robot.getAvatar());
                db.replace(UserDao.ROBOT_TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---------------------------------------- groups ----------------------------------------

    public synchronized void saveGroupList(List<GroupBean> groups) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (GroupBean group : groups) {
                // Replaced by groupid, with the same rollback rule as the other list saves.
                db.replace(DbOpenHelper.GROUP_TABLE_NAME, null, groupValues(group));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized Map<String, GroupBean> getGroupList() {
        Map<String, GroupBean> groups = new HashMap<>();
        // A null selection makes queryGroups read every group; the map is keyed by groupid.
        for (GroupBean group : queryGroups(null, null)) {
            groups.put(group.groupid, group);
        }
        return groups;
    }

    /**
     * The stored group, or null when there is none.
     */
    public synchronized GroupBean getGroup(String groupId) {
        List<GroupBean> groups = queryGroups(DbOpenHelper.GROUP_COLUMN_NAME_ID + " = ?", new String[]{groupId});
        // groupid is the primary key, so at most one group matches.
        return groups.isEmpty() ? null : groups.get(0);
    }

    /**
     * The first stored group of type {@link GroupBean.Type#Public}, or null.
     */
    public synchronized GroupBean getPublicGroup() {
        // With no ORDER BY, which public group SQLite returns first is not fixed when several are
        // stored.
        List<GroupBean> groups = queryGroups(DbOpenHelper.GROUP_COLUMN_NAME_TYPE + " = ?", new String[]{GroupBean.Type.Public});
        return groups.isEmpty() ? null : groups.get(0);
    }

    public synchronized void saveGroup(GroupBean group) {
        dbHelper.getWritableDatabase().replace(DbOpenHelper.GROUP_TABLE_NAME, null, groupValues(group));
    }

    /**
     * Not synchronized itself, because every caller already holds the manager's lock; the ?
     * placeholders bind selectionArgs so ids are not spliced into the SQL text.
     */
    private List<GroupBean> queryGroups(String selection, String[] selectionArgs) {
        List<GroupBean> groups = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(DbOpenHelper.GROUP_TABLE_NAME, null,
                selection, selectionArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                GroupBean group = new GroupBean(cursor.getString(cursor.getColumnIndex(DbOpenHelper.GROUP_COLUMN_NAME_ID)));
                group.groupname = cursor.getString(cursor.getColumnIndex(DbOpenHelper.GROUP_COLUMN_NAME_NAME));
                group.grouplogo = cursor.getString(cursor.getColumnIndex(DbOpenHelper.GROUP_COLUMN_NAME_LOGO));
                group.grouptype = cursor.getString(cursor.getColumnIndex(DbOpenHelper.GROUP_COLUMN_NAME_TYPE));
                group.ex2 = cursor.getString(cursor.getColumnIndex(DbOpenHelper.GROUP_COLUMN_NAME_EX2));
                group.ex3 = cursor.getString(cursor.getColumnIndex(DbOpenHelper.GROUP_COLUMN_NAME_EX3));
                groups.add(group);
            }
        } finally {
            cursor.close();
        }
        return groups;
    }

    private static ContentValues groupValues(GroupBean group) {
        ContentValues values = new ContentValues();
        values.put(DbOpenHelper.GROUP_COLUMN_NAME_ID, group.groupid);
        values.put(DbOpenHelper.GROUP_COLUMN_NAME_NAME, group.groupname);
        values.put(DbOpenHelper.GROUP_COLUMN_NAME_LOGO, group.grouplogo);
        values.put(DbOpenHelper.GROUP_COLUMN_NAME_TYPE, group.grouptype);
        values.put(DbOpenHelper.GROUP_COLUMN_NAME_EX2, group.ex2);
        values.put(DbOpenHelper.GROUP_COLUMN_NAME_EX3, group.ex3);
        return values;
    }

    // ---------------------------------------- invite messages ----------------------------------------

    public synchronized void deleteMessage(String from) {
        // Removes every invite from that username, whatever group it names.
        dbHelper.getWritableDatabase().delete(DbOpenHelper.INVITE_TABLE_NAME,
                DbOpenHelper.INVITE_COLUMN_NAME_FROM + " = ?", new String[]{from});
    }

    // ---------------------------------------- pref row ----------------------------------------

    public synchronized void setUpdateTime(long updateTime) {
        ContentValues values = new ContentValues();
        values.put(UserDao.COLUMN_NAME_UPDATE_TIME, updateTime);
        // Only the update time column is written; the id lists in the same row keep their values.
        updatePref(values);
    }

    public synchronized long getUpdateTime() {
        Cursor cursor = queryPref(UserDao.COLUMN_NAME_UPDATE_TIME);
        try {
            // 0 when the row is missing; a time never set is NULL and also reads as 0, since the
            // cursor returns 0 for NULL.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized void setStickIds(List<String> ids) {
        setList(UserDao.COLUMN_NAME_STICK_IDS, ids);
    }

    public synchronized List<String> getStickIds() {
        return getList(UserDao.COLUMN_NAME_STICK_IDS);
    }

    public synchronized void setJoinRooms(List<String> rooms) {
        setList(UserDao.COLUMN_NAME_JOINED_ROOM, rooms);
    }

    public synchronized List<String> getJoinRooms() {
        return getList(UserDao.COLUMN_NAME_JOINED_ROOM);
    }

    public synchronized void setFollowRooms(List<String> rooms) {
        setList(UserDao.COLUMN_NAME_FOLLOWED_ROOM, rooms);
    }

    public synchronized List<String> getFollowRooms() {
        return getList(UserDao.COLUMN_NAME_FOLLOWED_ROOM);
    }

    public synchronized void setDisabledGroups(List<String> groups) {
        setList(UserDao.COLUMN_NAME_DISABLED_GROUPS, groups);
    }

    public synchronized List<String> getDisabledGroups() {
        return getList(UserDao.COLUMN_NAME_DISABLED_GROUPS);
    }

    public synchronized void setDisabledIds(List<String> ids) {
        setList(UserDao.COLUMN_NAME_DISABLED_IDS, ids);
    }

    public synchronized List<String> getDisabledIds() {
        return getList(UserDao.COLUMN_NAME_DISABLED_IDS);
    }

    /**
     * Stores the ids joined by commas (an empty text for no ids).
     */
    private void setList(String column, List<String> ids) {
        ContentValues values = new ContentValues();
        // ["a", "b"] is stored as "a,b", and an empty list also gives ""; an id holding a comma
        // would come back as two ids.
        values.put(column, ids == null ? "" : TextUtils.join(",", ids));
        updatePref(values);
    }

    /**
     * The stored ids as a new list the caller may change; empty when none are stored.
     */
    private List<String> getList(String column) {
        Cursor cursor = queryPref(column);
        try {
            String text = cursor.moveToFirst() ? cursor.getString(0) : null;
            // "a,b" gives a new ArrayList [a, b]; an empty or NULL value gives an empty list
            // rather than [""], which split would return for "".
            return TextUtils.isEmpty(text) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(text.split(",")));
        } finally {
            cursor.close();
        }
    }

    private void updatePref(ContentValues values) {
        // Updates only the seeded row with id 1; if that row were missing, zero rows change and
        // the value is dropped without an error.
        dbHelper.getWritableDatabase().update(UserDao.PREF_TABLE_NAME, values,
                UserDao.COLUMN_NAME_PREF_ID + " = ?", new String[]{DbOpenHelper.PREF_ROW_ID});
    }

    private Cursor queryPref(String column) {
        // Selects just the one column, so callers read it at index 0.
        return dbHelper.getReadableDatabase().query(UserDao.PREF_TABLE_NAME, new String[]{column},
                UserDao.COLUMN_NAME_PREF_ID + " = ?", new String[]{DbOpenHelper.PREF_ROW_ID}, null, null, null);
    }

    /**
     * Closes the database; the next call opens it again.
     */
    public synchronized void closeDB() {
        // dbHelper is the shared DbOpenHelper instance, so this closes the database for every
        // holder of that helper, not just this manager.
        dbHelper.close();
    }
}
