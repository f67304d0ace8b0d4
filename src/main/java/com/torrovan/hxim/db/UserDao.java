/*
 * Gives the app one access point for contacts, robot users and stored preference lists. Most
 * methods pass straight to DemoDBManager.getInstance() on the calling thread. saveContactList and
 * saveContact(EaseUser) hand the work to a new thread and return at once, and the three-argument
 * saveContact writes through the user content provider instead.
 */
package com.torrovan.hxim.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.hxim.domain.RobotUser;

import java.util.List;
import java.util.Map;

public class UserDao {
    /**
     * The context is not kept; every call reaches storage through DemoDBManager or a
     * ContentResolver.
     */
    public UserDao(Context context) {
    }

    /**
     * Column names for the users table; saveContact uses them as ContentValues keys, so they must
     * match the columns the provider writes.
     */
    static final String TABLE_NAME = "users";
    static final String COLUMN_NAME_ID = "username";
    static final String COLUMN_NAME_NICK = "nick";
    static final String COLUMN_NAME_AVATAR = "avatar";
    static final String COLUMN_NAME_EX1 = "ex1";
    static final String COLUMN_NAME_EX2 = "ex2";
    static final String COLUMN_NAME_EX3 = "ex3";
    static final String COLUMN_NAME_REMARK = "remark";

    static final String PREF_TABLE_NAME = "pref";
    static final String COLUMN_NAME_STICK_IDS = "stick_ids";
    static final String COLUMN_NAME_FOLLOWED_ROOM = "followed_room";
    static final String COLUMN_NAME_JOINED_ROOM = "joined_room";
    static final String COLUMN_NAME_DISABLED_GROUPS = "disabled_groups";
    static final String COLUMN_NAME_DISABLED_IDS = "disabled_ids";
    static final String COLUMN_NAME_UPDATE_TIME = "update_time";
    static final String COLUMN_NAME_PREF_ID = "pref_id";


    static final String ROBOT_TABLE_NAME = "robots";
    static final String ROBOT_COLUMN_NAME_ID = "username";
    static final String ROBOT_COLUMN_NAME_NICK = "nick";
    static final String ROBOT_COLUMN_NAME_AVATAR = "avatar";


    public void saveContactList(List<EaseUser> contactList) {
        // Runs on a fresh thread, so the method returns before anything is saved and gives no
        // signal when the save is done; the list is read later on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DemoDBManager.getInstance().saveContactList(contactList);
            }
        }).start();
    }

    public Map<String, EaseUser> getContactList() {
        // Runs synchronously on the calling thread, unlike the two save methods that start
        // threads.
        return DemoDBManager.getInstance().getContactList();
    }

    public EaseUser getContact(String username) {
        return DemoDBManager.getInstance().getContact(username);
    }

    public void deleteContact(String username) {
        DemoDBManager.getInstance().deleteContact(username);
    }

    public void saveContact(EaseUser user) {
        // As with saveContactList, the save runs on its own thread after this method has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DemoDBManager.getInstance().saveContact(user);
            }
        }).start();

    }

    /**
     * Writes one user through the provider URI users/<username>; update true goes to update and
     * false goes to insert.
     */
    public void saveContact(ContentResolver contentResolver, EaseUser user, boolean update) {
        ContentValues values = new ContentValues();
        // The username is always put, and the other fields only when they are non-null, so an
        // update leaves the stored value of any null field as it was.
        values.put(COLUMN_NAME_ID, user.getUsername());
        if (user.getNickname() != null) {
            values.put(COLUMN_NAME_NICK, user.getNickname());
        }
        if (user.getAvatar() != null) {
            values.put(COLUMN_NAME_AVATAR, user.getAvatar());
        }
        if (user.getEx1() != null) {
            values.put(COLUMN_NAME_EX1, user.getEx1());
        }

        if (user.getEx2() != null) {
            values.put(COLUMN_NAME_EX2, user.getEx2());
        }

        if (user.getEx3() != null) {
            values.put(COLUMN_NAME_EX3, user.getEx3());
        }

        if (user.getRemark() != null) {
            values.put(COLUMN_NAME_REMARK, user.getRemark());
        }

        // For example, username bob gives .../users/bob, which is matched as USER_ID and which
        // update narrows with username = ? bound to "bob". A username containing "/" makes extra
        // segments and matches nothing, so the provider writes nothing.
        Uri uri = Uri.parse(UserProvider.uriString + "/" + user.getUsername());
        if (update) {
            contentResolver.update(uri, values, null, null);
        } else {
            contentResolver.insert(uri, values);
        }
    }

    public void setUpdateTime(long update_time) {
        DemoDBManager.getInstance().setUpdateTime(update_time);
    }

    public long getUpdateTime() {
        return DemoDBManager.getInstance().getUpdateTime();
    }

    /**
     * Each setter below replaces one stored list and each getter reads it back through
     * DemoDBManager, synchronously on the calling thread.
     */
    public void setStickIds(List<String> stickIds) {
        DemoDBManager.getInstance().setStickIds(stickIds);
    }

    public List<String> getStickIds() {
        return DemoDBManager.getInstance().getStickIds();
    }

    public void setJoinRomms(List<String> joinRooms) {
        DemoDBManager.getInstance().setJoinRooms(joinRooms);
    }

    public List<String> getJoinRooms() {
        return DemoDBManager.getInstance().getJoinRooms();
    }

    public void setFollowRomms(List<String> followRooms) {
        DemoDBManager.getInstance().setFollowRooms(followRooms);
    }

    public List<String> getFollowRooms() {
        return DemoDBManager.getInstance().getFollowRooms();
    }

    public void setDisabledGroups(List<String> disabledGroups) {
        DemoDBManager.getInstance().setDisabledGroups(disabledGroups);
    }

    public List<String> getDisabledGroups() {
        return DemoDBManager.getInstance().getDisabledGroups();
    }

    public void setDisabledIds(List<String> disabledIds) {
        DemoDBManager.getInstance().setDisabledIds(disabledIds);
    }

    public List<String> getDisabledIds() {
        return DemoDBManager.getInstance().getDisabledIds();
    }

    /**
     * 获取robot user list
     */
    public Map<String, RobotUser> getRobotUser() {
        return DemoDBManager.getInstance().getRobotList();
    }

    /**
     * save robot user list
     */
    public void saveRobotUser(List<RobotUser> robotUserList) {
        DemoDBManager.getInstance().saveRobotList(robotUserList);
    }
}
