// Stand-in for the Hyphenate IM SDK's EMChatManager: keeps each logged-in user's conversations in memory and
// exchanges messages through the stand-in backend.
//
// Contract with the stand-in backend (used only when the Java system property `anydoor.server` is set, e.g.
// `http://127.0.0.1:8086`; unset, sent messages stay local and nothing is polled):
//
//   POST <server>/im/send    form-urlencoded (UTF-8) fields:
//       from       sender user name (the logged-in user)
//       to         receiver: user name, group id or chat room id
//       chat_type  Chat | GroupChat | ChatRoom
//       msg        the message as JSON text:
//                  {"msg_id":"<id>", "from":"<from>", "to":"<to>", "chat_type":"Chat",
//                   "type":"TXT" | "CMD" (IMAGE, VIDEO, LOCATION, VOICE, FILE carry a text body too),
//                   "body":"<text>"        (TXT),
//                   "action":"<action>"    (CMD),
//                   "attributes":{"<name>":"<string>" | true | <number>, ...},
//                   "time":<epoch millis>}
//     answer: {"code":0,"msg":"ok","data":...} (the answer is not read; the backend queues msg for `to`, or
//     for the other members of the group or chat room `to`).
//
//   POST <server>/im/login   fields: user, session (a new id per login); the backend keeps the user's latest session.
//
//   GET <server>/im/receive?user=<logged-in user name>&session=<this login's session>  (every POLL_MS = 300 ms, login to logout)
//     answer: {"code":0,"msg":"ok","data":[<message JSON as above>, ...]}; the backend removes what it returned.
//     A code of EMError.USER_LOGIN_ANOTHER_DEVICE (a later login of the same user) or EMError.USER_REMOVED ends
//     this login: polling stops and the EMConnectionListeners get onDisconnected(code).
//     Each element may also be that JSON as a string. Missing fields: msg_id a new id, to the polling user,
//     chat_type Chat, type TXT, time now. An attribute whose value is an object or array is read back by
//     getStringAttribute as its JSON text.
//
// Each received message is stored unread in its conversation (one-to-one: the sender; group/room: `to`) and
// handed, on the poller thread, to every registered EMMessageListener: CMD messages (not stored) to
// onCmdMessageReceived, the others to onMessageReceived.
package com.hyphenate.chat;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMChatManager {

    private static final String TAG = "EMChatManager";
    static final long POLL_MS = 300;

    /** user name -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-sender");
        t.setDaemon(true);
        return t;
    });
    private volatile Thread poller;

    EMChatManager() {
    }

    private synchronized Map<String, EMConversation> userConversations(String user) {
        String key = user == null ? "" : user;
        Map<String, EMConversation> map = conversations.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(key, map);
        }
        return map;
    }

    private Map<String, EMConversation> current() {
        return userConversations(EMClient.getInstance().getCurrentUser());
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(current(), id, type, createIfNotExists);
    }

    private synchronized EMConversation conversation(Map<String, EMConversation> map, String id,
                                                     EMConversation.EMConversationType type, boolean create) {
        EMConversation conversation = map.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type, this);
            map.put(id, conversation);
        }
        return conversation;
    }

    private EMConversation conversationOf(Map<String, EMConversation> map, EMMessage message) {
        EMConversation.EMConversationType type = EMConversation.EMConversationType.valueOf(message.getChatType().name());
        return conversation(map, message.getUserName(), type, true);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(current());
    }

    /** Conversations live in memory for the whole process: nothing to load. */
    public void loadAllConversations() {
    }

    /** Forgets every user's conversations (EMClient.init for another app). */
    synchronized void clear() {
        conversations.clear();
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return current().remove(id) != null;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation c : current().values()) {
            count += c.getUnreadMsgCount();
        }
        return count;
    }

    public void saveMessage(EMMessage message) {
        conversationOf(current(), message).putMessage(message);
    }

    synchronized boolean updateMessage(EMMessage message) {
        for (EMConversation c : current().values()) {
            if (c.replace(message)) {
                return true;
            }
        }
        return false;
    }

    /** Marks the message as acknowledged (read receipts are not sent to the backend). */
    public synchronized void ackMessageRead(String to, String msgId) throws HyphenateException {
        for (EMConversation c : current().values()) {
            EMMessage m = c.find(msgId);
            if (m != null) {
                m.setAcked(true);
            }
        }
    }

    /** Stores the message in its conversation and, with `anydoor.server` set, posts it to /im/send. */
    public void sendMessage(final EMMessage message) {
        if (message.getFrom() == null) {
            message.setFrom(EMClient.getInstance().getCurrentUser());
        }
        message.setUnread(false);
        saveMessage(message);
        final String server = server();
        if (server == null) {
            return;
        }
        sender.execute(() -> {
            try {
                String form = "from=" + encode(message.getFrom())
                        + "&to=" + encode(message.getTo())
                        + "&chat_type=" + encode(message.getChatType().name())
                        + "&msg=" + encode(message.toJson().toString());
                http(server + "/im/send", form);
            } catch (IOException e) {
                Log.w(TAG, "send failed: " + e);
            }
        });
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Starts polling /im/receive for the user (a daemon thread; stops the previous one). */
    void startPolling(final String user, final String session) {
        stopPolling();
        Thread thread = new Thread(() -> {
            String server0 = server();
            if (server0 != null) {
                try {
                    http(server0 + "/im/login", "user=" + encode(user) + "&session=" + encode(session));
                } catch (Exception e) {
                    Log.w(TAG, "login failed: " + e);
                }
            }
            while (poller == Thread.currentThread()) {
                String server = server();
                if (server != null) {
                    try {
                        receive(server, user, session);
                    } catch (Exception e) {
                        Log.w(TAG, "receive failed: " + e);
                    }
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-poller");
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    void stopPolling() {
        Thread thread = poller;
        poller = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void receive(String server, String user, String session) throws IOException {
        String answer = http(server + "/im/receive?user=" + encode(user) + "&session=" + encode(session), null);
        JsonObject root = new JsonParser().parse(answer).getAsJsonObject();
        int code = root.get("code").getAsInt();
        if ((code == EMError.USER_LOGIN_ANOTHER_DEVICE || code == EMError.USER_REMOVED) && poller == Thread.currentThread()) {
            stopPolling();
            EMClient.getInstance().disconnected(code);
            return;
        }
        if (code != 0 || !root.has("data") || !root.get("data").isJsonArray()) {
            return;
        }
        JsonArray data = root.getAsJsonArray("data");
        List<EMMessage> messages = new ArrayList<>();
        List<EMMessage> cmdMessages = new ArrayList<>();
        Map<String, EMConversation> map = userConversations(user);
        for (JsonElement element : data) {
            JsonObject json = element.isJsonPrimitive()
                    ? new JsonParser().parse(element.getAsString()).getAsJsonObject()
                    : element.getAsJsonObject();
            EMMessage message = EMMessage.fromJson(json, true);
            if (message.getTo() == null) {
                message.setTo(user);
            }
            if (message.getType() == EMMessage.Type.CMD) {
                cmdMessages.add(message);
            } else {
                conversationOf(map, message).putMessage(message);
                messages.add(message);
            }
        }
        if (poller != Thread.currentThread()) {
            return;
        }
        for (EMMessageListener listener : listeners) {
            if (!messages.isEmpty()) {
                listener.onMessageReceived(messages);
            }
            if (!cmdMessages.isEmpty()) {
                listener.onCmdMessageReceived(cmdMessages);
            }
        }
    }

    static String server() {
        String server = System.getProperty("anydoor.server");
        if (server == null || server.isEmpty()) {
            return null;
        }
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /** GET the URL, or POST the form when it is not null; returns the answer's text. */
    static String http(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
