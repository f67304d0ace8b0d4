// Stand-in for the Hyphenate IM SDK's EMMessage: one chat message (text or cmd body, attributes, sender, receiver,
// time, read state). Its JSON form is what the stand-in backend stores and returns (see EMChatManager).
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds one message's fields in memory and serializes them in two ways. toJson and fromJson carry
 * the id, sender, receiver, chat type, type, body, attributes and time. The parcel form writes
 * that JSON text followed by the received, unread and acked flags and the local time, and CREATOR
 * reads them back in the same order. A message made by either factory starts unread only when it
 * is a received one, and a sent text message takes the logged-in user as its sender. Attributes
 * keep their insertion order. fromJson drops null attributes and stores numbers as parsed Number
 * values, so getStringAttribute returns their text form.
 */
public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private String msgId = UUID.randomUUID().toString();
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private long localTime = msgTime;
    private boolean received;
    private boolean unread;
    private boolean acked;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    private EMMessage(Type type, boolean received) {
        this.type = type;
        this.received = received;
        this.unread = received;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, true);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage(Type.TXT, false);
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other party: the sender of a received one-to-one message, else the receiver (user, group or room). */
    public String getUserName() {
        return chatType == ChatType.Chat && received ? from : to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isAcked() {
        return acked;
    }

    void setAcked(boolean acked) {
        this.acked = acked;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (value == null) {
            throw new HyphenateException(500, "attribute " + name + " not found");
        }
        return value.toString();
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value == null ? defaultValue : value.toString();
    }

    /** msg_id, from, to, chat_type, type, body (TXT text) or action (CMD), attributes, time. */
    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("msg_id", msgId);
        json.addProperty("from", from);
        json.addProperty("to", to);
        json.addProperty("chat_type", chatType.name());
        json.addProperty("type", type.name());
        if (body instanceof EMTextMessageBody) {
            json.addProperty("body", ((EMTextMessageBody) body).getMessage());
        } else if (body instanceof EMCmdMessageBody) {
            json.addProperty("action", ((EMCmdMessageBody) body).action());
        }
        JsonObject attrs = new JsonObject();
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) {
                attrs.addProperty(e.getKey(), (Boolean) v);
            } else if (v instanceof Number) {
                attrs.addProperty(e.getKey(), (Number) v);
            } else {
                attrs.addProperty(e.getKey(), v.toString());
            }
        }
        json.add("attributes", attrs);
        json.addProperty("time", msgTime);
        return json;
    }

    /** Reads the JSON form; a nested object or array among the attributes is kept as its JSON text. */
    static EMMessage fromJson(JsonObject json, boolean received) {
        EMMessage message = new EMMessage(Type.valueOf(text(json, "type", "TXT")), received);
        message.msgId = text(json, "msg_id", message.msgId);
        message.from = text(json, "from", null);
        message.to = text(json, "to", null);
        message.chatType = ChatType.valueOf(text(json, "chat_type", "Chat"));
        if (message.type == Type.CMD) {
            message.body = new EMCmdMessageBody(text(json, "action", ""));
        } else {
            message.body = new EMTextMessageBody(text(json, "body", ""));
        }
        if (json.has("attributes") && json.get("attributes").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("attributes").entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) {
                    continue;
                }
                if (v.isJsonPrimitive()) {
                    JsonPrimitive p = v.getAsJsonPrimitive();
                    message.attributes.put(e.getKey(), p.isBoolean() ? (Object) p.getAsBoolean()
                            : p.isNumber() ? (Object) p.getAsNumber() : p.getAsString());
                } else {
                    message.attributes.put(e.getKey(), v.toString());
                }
            }
        }
        if (json.has("time") && !json.get("time").isJsonNull()) {
            message.msgTime = json.get("time").getAsLong();
        }
        message.localTime = message.msgTime;
        return message;
    }

    private static String text(JsonObject json, String name, String defaultValue) {
        JsonElement v = json.get(name);
        return v == null || v.isJsonNull() ? defaultValue : v.getAsString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJson().toString());
        dest.writeInt(received ? 1 : 0);
        dest.writeInt(unread ? 1 : 0);
        dest.writeInt(acked ? 1 : 0);
        dest.writeLong(localTime);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel source) {
            JsonObject json = new JsonParser().parse(source.readString()).getAsJsonObject();
            EMMessage message = fromJson(json, source.readInt() == 1);
            message.unread = source.readInt() == 1;
            message.acked = source.readInt() == 1;
            message.localTime = source.readLong();
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
