/*
 * Ties the app to the IM SDK as a lazily created singleton. init(Context) must run first, since
 * the other members use the context, DemoModel, EaseUI, ContactUtil and Notifier it creates.
 * MessageListener posts notifications while no activity is in the foreground, and it also handles
 * profile update commands and recall notices. ConnectionListener starts a group sync on each
 * connection and ends the session on account errors. The syncing flag is set by
 * asyncFetchGroupsFromServer and cleared by GroupSyncThread or by reset(), which logout reaches
 * through LogoutCallback.
 */
package com.torrovan.hxim.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DialogActivity;
import com.torrovan.anydoor.activity.MainActivity;
import com.torrovan.anydoor.activity.SignInActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.PDFViewActivity;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;
import com.torrovan.anydoor.frame.common.util.SharedPreUtil;
import com.torrovan.hxim.db.DemoDBManager;
import com.torrovan.hxim.domain.ExtInfoBean;
import com.torrovan.hxim.domain.GroupBean;
import com.torrovan.hxim.ui.ChatActivity;
import com.tortator.storm.glide.GlideUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.meltefen.http.JsonUtil;
import net.meltefen.util.AppManager;
import net.meltefen.util.StringUtil;

import org.json.JSONObject;

/**
 * The app's IM helper: set up once by init(Context) from the application, it registers the message
 * listener (MessageListener, which posts notifications), keeps contacts and groups through DemoModel, logs
 * out (LogoutCallback) and syncs groups after each IM login (GroupSyncThread).
 */
public class DemoHelper {

    private static final String TAG = "DemoHelper";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DemoHelper instance;

    Context appContext;
    EaseUI easeUI;
    ContactUtil contactUtil;
    DemoModel demoModel;
    /** Id of the last message the listener handled. */
    String msgId = "";
    /**
     * Written by GroupSyncThread on its own thread and read elsewhere, hence volatile; it becomes
     * true only after a sync succeeds while still logged in.
     */
    volatile boolean isGroupsSyncedWithServer;
    /**
     * True from asyncFetchGroupsFromServer until the sync thread ends or reset() runs; while it is
     * true, new sync requests are dropped.
     */
    volatile boolean isSyncingGroupsWithServer;

    private Notifier notifier;
    private EMMessageListener messageListener;
    private EMConnectionListener connectionListener;

    private DemoHelper() {
    }

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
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
        // The application context is kept so the helper holds no activity.
        appContext = context.getApplicationContext();
        demoModel = new DemoModel(appContext);
        easeUI = EaseUI.getInstance();
        easeUI.init(appContext);
        // EaseUI asks this method for user profiles, which come from DemoModel's stored contacts.
        easeUI.setUserProfileProvider(this::getContact);
        contactUtil = new ContactUtil(appContext);
        notifier = new Notifier(appContext);
        // The listener object is created once, but addMessageListener runs on each init call.
        if (messageListener == null) {
            messageListener = new MessageListener(this);
        }
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Created and registered only on the first init.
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
            // Each connection starts a sync; if one is already running, the call returns at once.
            asyncFetchGroupsFromServer(null);
        }

        @Override
        public void onDisconnected(int errorCode) {
            // Only these three codes end the session; any other disconnect code is ignored here.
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
        // Whether the contact is already stored picks update or insert on the provider, so a first
        // save inserts the row.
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
        // The same choice as saveContact: a stored group is updated and a new id is inserted.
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
        // Stamps the current wall-clock time in milliseconds.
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
        // LogoutCallback runs reset() on both success and failure before forwarding to the
        // caller's callback.
        EMClient.getInstance().logout(unbindDeviceToken, new LogoutCallback(this, callback));
    }

    /**
     * Fetches the joined groups on a thread of its own; the callback (may be null) gets the result.
     * Does nothing while a sync runs.
     */
    public synchronized void asyncFetchGroupsFromServer(EMCallBack callback) {
        // A second call made during a sync returns without ever invoking its callback.
        if (isSyncingGroupsWithServer) {
            return;
        }
        // Set under the method's lock before the thread starts, so a call arriving meanwhile sees
        // it.
        isSyncingGroupsWithServer = true;
        new GroupSyncThread(this, callback).start();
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
        // NEW_TASK is required because the activity is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The reason travels as a boolean extra whose key is the exception string.
        intent.putExtra(exception, true);
        appContext.startActivity(intent);
    }

    /**
     * After logout: groups count as not synced, the database is closed.
     */
    synchronized void reset() {
        isGroupsSyncedWithServer = false;
        isSyncingGroupsWithServer = false;
        // The persisted flag in DemoModel is cleared along with the two fields.
        demoModel.setGroupsSynced(false);
        DemoDBManager.getInstance().closeDB();
    }

    /**
     * 消息通知listener
     */
    static class MessageListener implements EMMessageListener {
        private OkHttpManager okhttpManager;
        final DemoHelper helper;

        MessageListener(DemoHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (final EMMessage message : messages) {
                // A message is skipped only when its id equals that of the previous message
                // handled. A repeat delivered right after is dropped, but one separated from it by
                // another message is not.
                if (helper.msgId.equals(message.getMsgId())) {
                    continue;
                } else {
                    helper.msgId = message.getMsgId();
                }

                // No notification is shown while any activity is in the foreground; the message id
                // is still recorded above.
                if (helper.easeUI.hasForegroundActivies()) continue;
                try {
                    // Pauses this listener's thread for 200 ms per message before the contact
                    // lookup.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                EaseUser easeUser = helper.contactUtil.getContact(message.getUserName());
                // A stored contact marked as a service user is notified at once with its avatar;
                // any other sender is looked up on the server.
                if (easeUser != null && easeUser.isService()) {
                    loadImage(easeUser, message);
                    continue;
                } else {
                    loadServiceUserInfo(message.getUserName(), new HttpCallback() {
                        @Override
                        public void onFailure(IOException e) {

                        }

                        @Override
                        public void onResponse(String body) {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // Only a response with code 0 leads to a notification, built from
                                // nick_name and icon of the first entry of data.list; failures and
                                // other codes show nothing.
                                if (jsonObject.optInt("code", -1) == 0) {
                                    jsonObject = jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(0);
                                    // This user is built for the notification only and is not
                                    // saved as a contact.
                                    EaseUser customerative = new EaseUser(message.getUserName());
                                    customerative.setNickname(jsonObject.getString("nick_name"));
                                    customerative.setAvatar(jsonObject.getString("icon"));
                                    customerative.setService(true);
                                    loadImage(customerative, message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }

        final void loadImage(EaseUser easeUser, EMMessage message) {
            // The notification waits for the avatar bitmap; showNotify runs from GlideUtils'
            // callback.
            GlideUtils.getBitmap(helper.appContext, easeUser.getAvatar(), new GlideUtils.DrawableCallback() {
                @Override
                public void onBitmap(Bitmap bitmap) {
                    showNotify(easeUser, message, bitmap);
                }
            });
        }

        final void showNotify(EaseUser easeUser, EMMessage message, Bitmap bitmap) {
            if (easeUser == null) {
                return;
            }
            Intent intent = null;

            try {
                System.out.println("--------------ExtInfo----------------" + message.getStringAttribute("extInfo"));
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            // The extInfo attribute, a JSON string, picks the screen the notification opens; the
            // printed copy above uses the throwing getter and only logs.
            String extInfo = message.getStringAttribute("extInfo", "");

            ExtInfoBean extInfoBean = JsonUtil.fromJson(extInfo, ExtInfoBean.class);
            if (extInfoBean != null) {
                if (TextUtils.equals(extInfoBean.contentType, "punch") || TextUtils.equals(extInfoBean.contentType, "receipt")) {
                    intent = new Intent(helper.appContext, SignInActivity.class);
                    intent.putExtra("contentType", extInfoBean.contentType);
                } else if (TextUtils.equals(extInfoBean.contentType, "webLink")) {
                    intent = new Intent(helper.appContext, MainActivity.class);
                    intent.putExtra("title", "详情");
                    intent.putExtra("url", extInfoBean.url);
                } else if (TextUtils.equals(extInfoBean.contentType, "labour_con_sign") || TextUtils.equals(extInfoBean.contentType, "promotion_contract") || TextUtils.equals(extInfoBean.contentType, "manpower_con_sign")) {
                    // The three contract types open PDFViewActivity. Their url and id come from
                    // values saved under keys built from a prefix, the current user's mobile phone
                    // and the notice id, e.g. pdf_id followed by the phone and the id.
                    intent = new Intent(helper.appContext, PDFViewActivity.class);
                    switch (extInfoBean.contentType) {
                        case "labour_con_sign":
                            intent.putExtra("title", "劳动合同");
                            intent.putExtra("type", "劳动合同");
                            break;
                        case "promotion_contract":
                            intent.putExtra("title", "任一门推广协议");
                            intent.putExtra("type", "任一门推广协议");
                            break;
                        case "manpower_con_sign":
                            intent.putExtra("title", "人力输送协议");
                            intent.putExtra("type", "人力输送协议");
                            break;
                    }
                    String pdf_id = SharedPreUtil.getInstance(helper.appContext).getString("pdf_id" + MyApplication.getInstance().getCurrentUser().getMobile_phone() + extInfoBean.id, "");
                    String pdf_url = SharedPreUtil.getInstance(helper.appContext).getString("pdf_url" + MyApplication.getInstance().getCurrentUser().getMobile_phone() + extInfoBean.id, "");
                    // With no saved pdf_id, the notice's own file and id are used; otherwise the
                    // saved url and id are used.
                    if (StringUtil.isEmpty(pdf_id)) {
                        intent.putExtra("url", extInfoBean.file);
                        intent.putExtra("id", extInfoBean.id);
                    } else {
                        intent.putExtra("url", pdf_url);
                        intent.putExtra("id", pdf_id);
                        intent.putExtra("sign_id", "随便填");
                    }
                }
            } else {
                // When the extInfo parse gives null, the notification opens a single chat with the
                // sender, titled with the sender's display name.
                intent = new Intent(helper.appContext,
                        ChatActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", message.getUserName());
                intent.putExtra("nickName", easeUser.getShowName());
            }

            String ticker = "";
            // Message types other than the four handled keep an empty ticker.
            switch (message.getType()) {
                case TXT:
                    // Text tickers drop the first five characters and the last one of the body's
                    // string form; for a string of length 20 that keeps characters 5 through 18.
                    ticker = message.getBody().toString().substring(5, message.getBody().toString().length() - 1);
                    break;
                case IMAGE:
                    ticker = "[图片]";
                    break;
                case VOICE:
                    ticker = "[语音]";
                    break;
                case LOCATION:
                    ticker = "[" + easeUser.getNickname() + "的位置]";
                    break;
            }
            helper.getNotifier().notify(intent, easeUser.getNickname(), ticker);
        }

        /**
         * Each call creates a new OkHttpManager and posts the app's ak and the user id as string
         * parts; the callback gets the response.
         */
        public void loadServiceUserInfo(String username, HttpCallback httpCallback) {
            ArrayList<DataPart> parts = new ArrayList<>();
            parts.add(new DataPart("ak", MyApplication.getInstance().getAk(),
                    OkHttpManager.Type.STRING));
            parts.add(new DataPart("user_id", username,
                    OkHttpManager.Type.STRING));
            okhttpManager = new OkHttpManager();
            okhttpManager.post("https://api.service.example/im_user/get_user_info", parts,
                    httpCallback);
        }


        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (final EMMessage message : messages) {
                final EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                String action = cmdMsgBody.action();
                // Only the update action is handled; other commands are ignored.
                if (TextUtils.equals(action, "update")) {
                    String username = message.getFrom();
                    try {
                        // These getters throw when the attribute is missing, so a command without
                        // avatar or nick saves nothing; the catch below swallows the error.
                        String avatar = message.getStringAttribute("avatar");
                        String nickname = message.getStringAttribute("nick");
                        // ex1 is set to this helper's own profile update time, as text.
                        String updateTime = "" + DemoHelper.getInstance().getUpdateTime();
                        EaseUser user = DemoHelper.getInstance().getContact(username);
                        if (user != null) {
                            user.setNickname(nickname);
                            user.setAvatar(avatar);
                            user.setEx1(updateTime);
                        } else {
                            user = new EaseUser(username, nickname, avatar, updateTime, null, null, null);
                        }
                        Activity activity = AppManager.getInstance().currentActivity();
                        // The provider write uses the content resolver of the current activity.
                        DemoHelper.getInstance().saveContact(activity.getApplicationContext().getContentResolver(), user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        @Override
        public void onMessageRecalled(final List<EMMessage> messages) {
            for (EMMessage msg : messages) {
                // A recalled group message that mentioned me removes that group from the at-me
                // records.
                if (msg.getChatType() == EMMessage.ChatType.GroupChat && EaseAtMessageHelper.get().isAtMeMsg(msg)) {
                    EaseAtMessageHelper.get().removeAtMeGroup(msg.getTo());
                }
                // In place of the recalled message, a local text notice is saved. It is already
                // marked read, carries the original's sender, receiver, time and chat type, and is
                // flagged with the message_recall attribute.
                EMMessage msgNotification = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                EMTextMessageBody txtBody = new EMTextMessageBody(String.format(helper.appContext.getString(R.string.msg_recall_by_user), msg.getFrom()));
                msgNotification.addBody(txtBody);
                msgNotification.setFrom(msg.getFrom());
                msgNotification.setTo(msg.getTo());
                msgNotification.setUnread(false);
                msgNotification.setMsgTime(msg.getMsgTime());
                msgNotification.setLocalTime(msg.getMsgTime());
                msgNotification.setChatType(msg.getChatType());
                msgNotification.setAttribute("message_recall", true);
                EMClient.getInstance().chatManager().saveMessage(msgNotification);

            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    }

    static class LogoutCallback implements EMCallBack {
        final DemoHelper helper;
        final EMCallBack callback;

        LogoutCallback(DemoHelper helper, EMCallBack callback) {
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            Log.d("DemoHelper", "logout: onSuccess");
            // reset() runs before the caller hears of the result, so the caller sees the cleared
            // state.
            helper.reset();
            if (callback != null) {
                callback.onSuccess();
            }

        }

        @Override
        public void onProgress(int progress, String status) {
            if (callback != null) {
                callback.onProgress(progress, status);
            }
        }

        @Override
        public void onError(int code, String error) {
            Log.d("DemoHelper", "logout: onError");
            // A failure resets too, so a failed logout still clears the sync flags and closes the
            // database.
            helper.reset();
            if (callback != null) {
                callback.onError(code, error);
            }
        }
    }

    static class GroupSyncThread extends Thread {
        final DemoHelper helper;
        final EMCallBack callback;

        GroupSyncThread(DemoHelper helper, EMCallBack callback) {
            this.helper = helper;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                // Blocks this thread until the server answers or a HyphenateException is thrown.
                EMClient.getInstance().groupManager().getJoinedGroupsFromServer();

                // in case that logout already before server returns, we should return immediately
                if (!helper.isLoggedIn()) {
                    // This early exit clears both flags and logs a failure, but it does not call
                    // the callback.
                    helper.isGroupsSyncedWithServer = false;
                    helper.isSyncingGroupsWithServer = false;
                    helper.noitifyGroupSyncListeners(false);
                    return;
                }

                // Success persists the synced flag before the fields are set and the callback
                // runs.
                helper.demoModel.setGroupsSynced(true);

                helper.isGroupsSyncedWithServer = true;
                helper.isSyncingGroupsWithServer = false;
                helper.noitifyGroupSyncListeners(true);
                if (callback != null) {
                    callback.onSuccess();
                }

            } catch (HyphenateException e) {
                // Any SDK error clears both fields and the persisted flag, and passes the error
                // code on.
                helper.demoModel.setGroupsSynced(false);
                helper.isGroupsSyncedWithServer = false;
                helper.isSyncingGroupsWithServer = false;
                helper.noitifyGroupSyncListeners(false);
                if (callback != null) {
                    callback.onError(e.getErrorCode(), e.toString());
                }
            }

        }
    }
}
