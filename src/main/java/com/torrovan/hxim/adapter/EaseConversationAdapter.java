/*
 * bindView fills an inflated or recycled row for one EMConversation, looking up name and avatar
 * through ContactUtil by the conversation id and taking the secondary text from the helper when
 * one is set. The notifyDataSetChanged override passes getCount() to the listener after the base
 * adapter has told its observers.
 */
package com.torrovan.hxim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.torrovan.anydoor.R;
import com.torrovan.hxim.util.ContactUtil;
import com.torrovan.hxim.widget.EaseConversationList;

import java.util.List;

import net.meltefen.base.BaseListAdapter;
import net.meltefen.util.DateUtil;

/**
 * Rows of the conversation list: the other party's avatar and name, the last message, its time and
 * the unread count. Each change of the data reports the row count to the NotifyDataListener.
 */
public class EaseConversationAdapter extends BaseListAdapter<EMConversation> {

    public interface NotifyDataListener {
        void notify(int count);
    }

    private final NotifyDataListener notifyDataListener;
    private final ContactUtil contactUtil;
    /**
     * Null until setConversationListHelper is called; each bind uses whatever helper is set at
     * that moment.
     */
    private EaseConversationList.EaseConversationListHelper helper;

    public EaseConversationAdapter(Context context, List<EMConversation> conversations, NotifyDataListener notifyDataListener) {
        super(context, conversations);
        this.notifyDataListener = notifyDataListener;
        this.contactUtil = new ContactUtil(context);
    }

    public void setConversationListHelper(EaseConversationList.EaseConversationListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void notifyDataSetChanged() {
        // Observers are told first, then the listener gets the row count, which is 0 for an empty
        // list.
        super.notifyDataSetChanged();
        if (notifyDataListener != null) {
            notifyDataListener.notify(getCount());
        }
    }

    @Override
    protected View bindView(LayoutInflater inflater, int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout; each bind sets every field again so nothing from
        // its previous conversation remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ease_row_chat_history, parent, false);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView message = (TextView) convertView.findViewById(R.id.tv_message);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);
        TextView unread = (TextView) convertView.findViewById(R.id.tv_unread_count);

        EMConversation conversation = getItem(position);
        // The same id serves as a group id or a username, chosen by isGroup below.
        String id = conversation.conversationId();
        // The cached contact or group; a missing one is fetched from the server for the next refresh.
        if (conversation.isGroup()) {
            name.setText(contactUtil.getGroupNick(id));
            contactUtil.setGroupLogo(id, avatar);
        } else {
            name.setText(contactUtil.getNickByName(id));
            contactUtil.setUserAvatar(id, avatar);
        }

        EMMessage last = conversation.getLastMessage();
        // The helper's text wins when not null; otherwise a text message shows its body, and any
        // other message with no helper text leaves the line empty, since setText(null) shows
        // nothing.
        String text = helper == null ? null : helper.onSetItemSecondaryText(last);
        if (text == null && last.getBody() instanceof EMTextMessageBody) {
            text = ((EMTextMessageBody) last.getBody()).getMessage();
        }
        message.setText(text);
        // Month-day and hour:minute of the last message's time, given in milliseconds.
        time.setText(DateUtil.formatMillis("MM-dd HH:mm", last.getMsgTime()));

        int count = conversation.getUnreadMsgCount();
        unread.setText(String.valueOf(count));
        // The badge is hidden for a count of 0 and shown for any larger count.
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
