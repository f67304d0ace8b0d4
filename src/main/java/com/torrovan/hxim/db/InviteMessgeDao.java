package com.torrovan.hxim.db;

import android.content.Context;

/**
 * Facade over the DemoDBManager singleton for the invite messages table.
 */
public class InviteMessgeDao {
    public InviteMessgeDao(Context context) {
    }

    /**
     * Deletes the invite messages from this user.
     */
    public void deleteMessage(String from) {
        DemoDBManager.getInstance().deleteMessage(from);
    }
}
