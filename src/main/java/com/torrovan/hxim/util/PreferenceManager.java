/*
 * Wraps one private SharedPreferences file as a process-wide singleton of typed settings. init
 * builds the instance and getInstance returns it, which is null until init has run. Every setter
 * goes through one of the two private put overloads, and every getter reads the file directly with
 * its own default. The settings cover sync flags, message notification switches, group and call
 * behaviour, and server and appkey overrides, each under its own key constant.
 */
package com.torrovan.hxim.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM settings, kept in SharedPreferences. init(Context) must run before getInstance().
 */
public class PreferenceManager {

    /**
     * All keys below live in this one file; renaming it or any key makes existing installs read
     * the defaults again.
     */
    private static final String PREFERENCE_NAME = "im_settings";

    private static final String KEY_CURRENT_USERNAME = "current_username";
    private static final String KEY_GROUPS_SYNCED = "groups_synced";
    private static final String KEY_CONTACT_SYNCED = "contact_synced";
    private static final String KEY_BLACKLIST_SYNCED = "blacklist_synced";
    private static final String KEY_MSG_NOTIFICATION = "msg_notification";
    private static final String KEY_SHOW_DETAIL = "show_detail";
    private static final String KEY_MSG_SOUND = "msg_sound";
    private static final String KEY_MSG_VIBRATE = "msg_vibrate";
    private static final String KEY_MSG_SPEAKER = "msg_speaker";
    private static final String KEY_CHATROOM_OWNER_LEAVE = "chatroom_owner_leave";
    private static final String KEY_DELETE_MESSAGES_AS_EXIT_GROUP = "delete_messages_as_exit_group";
    private static final String KEY_AUTO_ACCEPT_GROUP_INVITATION = "auto_accept_group_invitation";
    private static final String KEY_ADAPTIVE_VIDEO_ENCODE = "adaptive_video_encode";
    private static final String KEY_PUSH_CALL = "push_call";
    private static final String KEY_REST_SERVER = "rest_server";
    private static final String KEY_IM_SERVER = "im_server";
    private static final String KEY_CUSTOM_SERVER_ENABLED = "custom_server_enabled";
    private static final String KEY_CUSTOM_APPKEY_ENABLED = "custom_appkey_enabled";
    private static final String KEY_CUSTOM_APPKEY = "custom_appkey";
    private static final String KEY_TRANSFER_FILE_BY_USER = "transfer_file_by_user";
    private static final String KEY_AUTODOWNLOAD_THUMBNAIL = "autodownload_thumbnail";

    /**
     * Written only by init and read by getInstance, both synchronized on the class, so a thread
     * calling getInstance sees an instance that init set on another thread.
     */
    private static PreferenceManager instance;

    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        // MODE_PRIVATE keeps the file readable only by this application.
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        // Each call replaces the singleton with a new wrapper; the application context keeps an
        // Activity from being held for the life of the process.
        instance = new PreferenceManager(context.getApplicationContext());
    }

    public static synchronized PreferenceManager getInstance() {
        return instance;
    }

    private void put(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value, but the write can be lost if the process
        // dies first. Each setter opens its own editor, so two setters mean two separate writes.
        preferences.edit().putBoolean(key, value).apply();
    }

    private void put(String key, String value) {
        // A null value removes the key, so setCurrentUserName(null) makes getCurrentUsername
        // return null again.
        preferences.edit().putString(key, value).apply();
    }

    public void setCurrentUserName(String username) {
        put(KEY_CURRENT_USERNAME, username);
    }

    public String getCurrentUsername() {
        // Returns null until a username has been stored.
        return preferences.getString(KEY_CURRENT_USERNAME, null);
    }

    public void setGroupsSynced(boolean synced) {
        put(KEY_GROUPS_SYNCED, synced);
    }

    /**
     * The three sync flags default to false, so a fresh install reports that nothing has been
     * synced.
     */
    public boolean isGroupsSynced() {
        return preferences.getBoolean(KEY_GROUPS_SYNCED, false);
    }

    public void setContactSynced(boolean synced) {
        put(KEY_CONTACT_SYNCED, synced);
    }

    public boolean isContactSynced() {
        return preferences.getBoolean(KEY_CONTACT_SYNCED, false);
    }

    public void setBlacklistSynced(boolean synced) {
        put(KEY_BLACKLIST_SYNCED, synced);
    }

    /**
     * Reads the flag written by setBlacklistSynced.
     */
    public boolean isBacklistSynced() {
        return preferences.getBoolean(KEY_BLACKLIST_SYNCED, false);
    }

    public void setSettingMsgNotification(boolean value) {
        put(KEY_MSG_NOTIFICATION, value);
    }

    /**
     * The notification, detail, sound, vibrate and speaker switches default to true: on a fresh
     * install this returns true until the user turns it off.
     */
    public boolean getSettingMsgNotification() {
        return preferences.getBoolean(KEY_MSG_NOTIFICATION, true);
    }

    public void setSettingShowDetail(boolean value) {
        put(KEY_SHOW_DETAIL, value);
    }

    public boolean getSettingShowDetail() {
        return preferences.getBoolean(KEY_SHOW_DETAIL, true);
    }

    public void setSettingMsgSound(boolean value) {
        put(KEY_MSG_SOUND, value);
    }

    public boolean getSettingMsgSound() {
        return preferences.getBoolean(KEY_MSG_SOUND, true);
    }

    public void setSettingMsgVibrate(boolean value) {
        put(KEY_MSG_VIBRATE, value);
    }

    public boolean getSettingMsgVibrate() {
        return preferences.getBoolean(KEY_MSG_VIBRATE, true);
    }

    public void setSettingMsgSpeaker(boolean value) {
        put(KEY_MSG_SPEAKER, value);
    }

    public boolean getSettingMsgSpeaker() {
        return preferences.getBoolean(KEY_MSG_SPEAKER, true);
    }

    public void setSettingAllowChatroomOwnerLeave(boolean value) {
        put(KEY_CHATROOM_OWNER_LEAVE, value);
    }

    /**
     * This and the behaviour flags below it default to false, so each stays off until it is set
     * explicitly.
     */
    public boolean getSettingAllowChatroomOwnerLeave() {
        return preferences.getBoolean(KEY_CHATROOM_OWNER_LEAVE, false);
    }

    public void setDeleteMessagesAsExitGroup(boolean value) {
        put(KEY_DELETE_MESSAGES_AS_EXIT_GROUP, value);
    }

    public boolean isDeleteMessagesAsExitGroup() {
        return preferences.getBoolean(KEY_DELETE_MESSAGES_AS_EXIT_GROUP, false);
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
        put(KEY_AUTO_ACCEPT_GROUP_INVITATION, value);
    }

    public boolean isAutoAcceptGroupInvitation() {
        return preferences.getBoolean(KEY_AUTO_ACCEPT_GROUP_INVITATION, false);
    }

    public void setAdaptiveVideoEncode(boolean value) {
        put(KEY_ADAPTIVE_VIDEO_ENCODE, value);
    }

    public boolean isAdaptiveVideoEncode() {
        return preferences.getBoolean(KEY_ADAPTIVE_VIDEO_ENCODE, false);
    }

    public void setPushCall(boolean value) {
        put(KEY_PUSH_CALL, value);
    }

    public boolean isPushCall() {
        return preferences.getBoolean(KEY_PUSH_CALL, false);
    }

    public void setRestServer(String restServer) {
        put(KEY_REST_SERVER, restServer);
    }

    public String getRestServer() {
        // Both server getters return null when unset, so callers have to check before using the
        // address.
        return preferences.getString(KEY_REST_SERVER, null);
    }

    public void setIMServer(String imServer) {
        put(KEY_IM_SERVER, imServer);
    }

    public String getIMServer() {
        return preferences.getString(KEY_IM_SERVER, null);
    }

    /**
     * Only stores the switch; the server addresses are kept separately, so turning it off does not
     * erase them.
     */
    public void enableCustomServer(boolean enable) {
        put(KEY_CUSTOM_SERVER_ENABLED, enable);
    }

    public boolean isCustomServerEnable() {
        return preferences.getBoolean(KEY_CUSTOM_SERVER_ENABLED, false);
    }

    public void enableCustomAppkey(boolean enable) {
        put(KEY_CUSTOM_APPKEY_ENABLED, enable);
    }

    public boolean isCustomAppkeyEnabled() {
        return preferences.getBoolean(KEY_CUSTOM_APPKEY_ENABLED, false);
    }

    public void setCustomAppkey(String appkey) {
        put(KEY_CUSTOM_APPKEY, appkey);
    }

    public String getCustomAppkey() {
        // Unlike the server getters, this never returns null when nothing has been stored.
        return preferences.getString(KEY_CUSTOM_APPKEY, "");
    }

    public void setTransferFileByUser(boolean enable) {
        put(KEY_TRANSFER_FILE_BY_USER, enable);
    }

    public boolean isSetTransferFileByUser() {
        return preferences.getBoolean(KEY_TRANSFER_FILE_BY_USER, false);
    }

    public void setAudodownloadThumbnail(boolean enable) {
        put(KEY_AUTODOWNLOAD_THUMBNAIL, enable);
    }

    /**
     * Returns false until setAudodownloadThumbnail stores true.
     */
    public boolean isSetAutodownloadThumbnail() {
        return preferences.getBoolean(KEY_AUTODOWNLOAD_THUMBNAIL, false);
    }
}
