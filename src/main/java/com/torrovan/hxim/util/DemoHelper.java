package com.torrovan.hxim.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.activity.DialogActivity;
import com.torrovan.hxim.db.DemoDBManager;
import com.torrovan.hxim.domain.GroupBean;

/**
 * The app's IM helper: set up once by init(Context) from the application, it registers the message
 * listener (DemoHelper$7, which posts notifications), keeps contacts and groups through DemoModel, logs
 * out (DemoHelper$8) and syncs groups after each IM login (DemoHelper$9).
 * <p>
 * Write no anonymous class in this file (use lambdas): javac would name them DemoHelper$1, $2, ... and
 * DemoHelper$7, $8 and $9 are classes of their own.
 */
public class DemoHelper {

    private static final String TAG = "DemoHelper";

    private static DemoHelper instance;

    Context appContext;
    EaseUI easeUI;
    ContactUtil contactUtil;
    DemoModel demoModel;
    /** Id of the last message the listener handled. */
    String msgId = "";
    volatile boolean isGroupsSyncedWithServer;
    volatile boolean isSyncingGroupsWithServer;

    private Notifier notifier;
    private EMMessageListener messageListener;
    private EMConnectionListener connectionListener;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Call once from Application.onCreate.
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
        demoModel = new DemoModel(appContext);
        easeUI = EaseUI.getInstance();
        easeUI.init(appContext);
        easeUI.setUserProfileProvider(this::getContact);
        contactUtil = new ContactUtil(appContext);
        notifier = new Notifier(appContext);
        if (messageListener == null) {
            messageListener = new DemoHelper$7(this);
        }
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        if (connectionListener == null) {
            connectionListener = new ConnectionListener();
            EMClient.getInstance().addConnectionListener(connectionListener);
        }
    }

    /**
     * Syncs the groups when the IM has logged in; ends the session when the IM says this account
     * logged in elsewhere, was removed or forbidden.
     */
    private class ConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
            asyncFetchGroupsFromServer(null);
        }

        @Override
        public void onDisconnected(int errorCode) {
            if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                onUserException(Constant.ACCOUNT_CONFLICT);
            } else if (errorCode == EMError.USER_REMOVED) {
                onUserException(Constant.ACCOUNT_REMOVED);
            } else if (errorCode == EMError.SERVER_SERVICE_RESTRICTED) {
                onUserException(Constant.ACCOUNT_FORBIDDEN);
            }
        }
    }

    /**
     * The stored contact, or null.
     */
    public EaseUser getContact(String username) {
        return demoModel.getContact(username);
    }

    public void saveContact(EaseUser user) {
        demoModel.saveContact(user);
    }

    /**
     * Saves through the contacts provider: updates a stored contact, inserts a new one.
     */
    public void saveContact(ContentResolver resolver, EaseUser user) {
        demoModel.saveContact(resolver, user, getContact(user.getUsername()) != null);
    }

    /**
     * The stored group, or null.
     */
    public GroupBean getGroup(String groupId) {
        return demoModel.getGroup(groupId);
    }

    /**
     * Saves through the groups provider: updates a stored group, inserts a new one.
     */
    public void saveGroup(ContentResolver resolver, GroupBean group) {
        demoModel.saveGroup(resolver, group, getGroup(group.groupid) != null);
    }

    public void setCurrentUserName(String username) {
        demoModel.setCurrentUserName(username);
    }

    /**
     * When the user's profile last changed (ms); contacts keep it in ex1.
     */
    public long getUpdateTime() {
        return demoModel.getUpdateTime();
    }

    public void setUpdateTime() {
        demoModel.setUpdateTime(System.currentTimeMillis());
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * Logs out of the IM; the callback (may be null) gets the result after reset().
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new DemoHelper$8(this, callback));
    }

    /**
     * Fetches the joined groups on a thread of its own; the callback (may be null) gets the result.
     * Does nothing while a sync runs.
     */
    public synchronized void asyncFetchGroupsFromServer(EMCallBack callback) {
        if (isSyncingGroupsWithServer) {
            return;
        }
        isSyncingGroupsWithServer = true;
        new DemoHelper$9(this, callback).start();
    }

    /**
     * Nothing in the app listens for the end of a group sync; it is logged.
     */
    void noitifyGroupSyncListeners(boolean success) {
        Log.d(TAG, "group sync " + (success ? "done" : "failed"));
    }

    /**
     * Shows why the IM session ended: exception is Constant.ACCOUNT_CONFLICT, ACCOUNT_REMOVED or
     * ACCOUNT_FORBIDDEN. DialogActivity logs out and leads to the login screen.
     */
    public void onUserException(String exception) {
        Intent intent = new Intent(appContext, DialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(exception, true);
        appContext.startActivity(intent);
    }

    /**
     * After logout: groups count as not synced, the database is closed.
     */
    synchronized void reset() {
        isGroupsSyncedWithServer = false;
        isSyncingGroupsWithServer = false;
        demoModel.setGroupsSynced(false);
        DemoDBManager.getInstance().closeDB();
    }
}
