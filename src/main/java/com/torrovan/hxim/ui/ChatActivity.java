/*
 * Runs a chat screen on the IM SDK. handleIntent reads the target, setupViews builds the list and
 * the send button, and refresh reloads the whole conversation into MessageAdapter. The message
 * listener is registered only between onResume and onPause, and it posts refresh to the main
 * thread. send hands the message to the SDK and then calls refresh, so the new message shows at
 * once.
 */
package com.torrovan.hxim.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.torrovan.anydoor.R;
import com.torrovan.hxim.util.ContactUtil;
import com.torrovan.hxim.widget.ChatRowCustom;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.base.BaseActivity;

/**
 * A chat with one user, group or chat room. Extras: chatType (1 single, the default; 2 group; 3 chat
 * room), userId (the conversation id) and nickName (the title; a group
 * chat takes the group's name). Shows the conversation's messages (mine
 * on the right, the other party's on the left, messages with an extInfo attribute as ChatRowCustom) and
 * sends text; the other party's messages show their sender's avatar (ContactUtil). Opening it, and each
 * message arriving while it is shown, marks the conversation read.
 */
public class ChatActivity extends BaseActivity {

    private int chatType;
    private String userId;
    private String nickName;

    private ListView listView;
    private EditText etMessage;
    private MessageAdapter adapter;
    /**
     * Bound to the main looper so that refresh, which touches the list view, runs on the UI thread
     * even when the SDK calls the listener from another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Reloads the whole conversation rather than appending the passed messages,
                    // which also marks them read.
                    refresh();
                }
            });
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Any value other than 2 or 3 is treated as a single chat by conversation() and send().
        chatType = intent.getIntExtra("chatType", 1);
        userId = intent.getStringExtra("userId");
        nickName = intent.getStringExtra("nickName");
    }

    @Override
    protected void setupViews() {
        // A group title comes from ContactUtil by the group id; nickName is not used for groups.
        mTitleBar.setTitle(chatType == 2 ? new ContactUtil(this).getGroupNick(userId) : nickName);
        listView = (ListView) findViewById(R.id.lv_chat);
        etMessage = (EditText) findViewById(R.id.et_message);
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // Reloading here shows messages that arrived while paused, when no listener was
        // registered.
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    private EMConversation conversation() {
        // Maps chatType 2 to GroupChat, 3 to ChatRoom and anything else to Chat; it must agree
        // with the chat type set in send().
        EMConversation.EMConversationType type = chatType == 2 ? EMConversation.EMConversationType.GroupChat
                : chatType == 3 ? EMConversation.EMConversationType.ChatRoom : EMConversation.EMConversationType.Chat;
        // The true argument has the SDK create the conversation when none exists yet, so a new
        // chat opens empty.
        return EMClient.getInstance().chatManager().getConversation(userId, type, true);
    }

    /**
     * Shows the conversation's messages, marks them read and scrolls to the last one.
     */
    private void refresh() {
        EMConversation conversation = conversation();
        conversation.markAllMessagesAsRead();
        adapter.messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        // Selects the last row so the newest message is in view.
        listView.setSelection(adapter.getCount() - 1);
    }

    private void send() {
        String text = etMessage.getText().toString();
        // Only an empty field is ignored; text made only of spaces is still sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The message is built as a single-chat message to userId, and its chat type is then
        // changed for groups and chat rooms.
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        etMessage.setText("");
        refresh();
    }

    /**
     * Rows: my text messages, the other party's text messages, and messages with an extInfo attribute.
     */
    static class MessageAdapter extends BaseAdapter {

        private static final int TYPE_SENT = 0;
        private static final int TYPE_RECEIVED = 1;
        private static final int TYPE_CUSTOM = 2;

        private final Context context;
        private final ContactUtil contactUtil;
        List<EMMessage> messages = new ArrayList<>();

        MessageAdapter(Context context) {
            this.context = context;
            contactUtil = new ContactUtil(context);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Three types, matching TYPE_SENT, TYPE_RECEIVED and TYPE_CUSTOM (0 to 2), so the
            // ListView hands a recycled row only to a message of the same type.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            if (message.getStringAttribute("extInfo", null) != null) {
                return TYPE_CUSTOM;
            }
            // Any sender other than the logged-in user counts as received, group members included.
            return TextUtils.equals(message.getFrom(), EMClient.getInstance().getCurrentUser()) ? TYPE_SENT : TYPE_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            int type = getItemViewType(position);
            if (type == TYPE_CUSTOM) {
                // A recycled view is reused only when it is a ChatRowCustom; setUpView then
                // rebinds it to this message and position.
                ChatRowCustom row = convertView instanceof ChatRowCustom ? (ChatRowCustom) convertView
                        : new ChatRowCustom(context, message, position, this);
                row.setUpView(message, position);
                return row;
            }
            // Only a null convertView inflates; a recycled view already has the right layout
            // because getItemViewType keeps sent and received rows apart.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(type == TYPE_SENT
                        ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, parent, false);
            }
            TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            // Bodies that are not text show as an empty string.
            content.setText(message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
            if (type == TYPE_RECEIVED) {
                // Only the other party's rows look up the sender's avatar; sent rows set none
                // here.
                contactUtil.setUserAvatar(message.getFrom(), (ImageView) convertView.findViewById(R.id.iv_userhead));
            }
            return convertView;
        }
    }
}
