// Stand-in for the Hyphenate IM SDK's EMClient: an in-process IM client. Login succeeds for any non-empty user
// name and password and starts polling the stand-in backend for the user's messages (see EMChatManager); logout
// stops it. Login and logout results come on the main thread (the app's login callbacks touch views), and a
// login tells the connection listeners onConnected. init(Context) (called by EaseUI.init) ties the client to an
// app: conversations live in the app's storage, so a new app (a fresh install, as each test's is) starts logged
// out with none.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

public class EMClient {

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private volatile String currentUser;
    private volatile boolean loggedIn;
    private String currentUserNick;
    private Context appContext;
    private final java.util.List<EMConnectionListener> connectionListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /** Sets the client up for the app; a different app than before drops the previous one's session and conversations. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (appContext != null && appContext != app) {
            chatManager.stopPolling();
            loggedIn = false;
            currentUser = null;
            chatManager.clear();
        }
        appContext = app;
    }

    public void login(final String username, String password, final EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            final int code = TextUtils.isEmpty(username) ? 101 : 102;
            final String error = TextUtils.isEmpty(username) ? "invalid user name" : "invalid password";
            post(() -> callback.onError(code, error));
            return;
        }
        currentUser = username;
        loggedIn = true;
        chatManager.startPolling(username, java.util.UUID.randomUUID().toString());
        post(() -> {
            callback.onSuccess();
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        chatManager.stopPolling();
        loggedIn = false;
        currentUser = null;
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** The backend ended this login (another device, a removed account): polling stops, listeners are told. */
    void disconnected(final int errorCode) {
        loggedIn = false;
        post(() -> {
            for (EMConnectionListener listener : connectionListeners) {
                listener.onDisconnected(errorCode);
            }
        });
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    /** The logged-in user's name, null when logged out. */
    public String getCurrentUser() {
        return currentUser;
    }

    public boolean updateCurrentUserNick(String nickname) {
        currentUserNick = nickname;
        return true;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
