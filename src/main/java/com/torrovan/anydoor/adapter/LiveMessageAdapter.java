/*
 * Renders the chat feed of a live session, where each row is an EMMessage from the Hyphenate chat
 * SDK. getItemViewType reads the message's contentType attribute and maps six event names to the
 * ViewType constants, with 0 for everything else, and onBindViewHolder calls it again for each
 * row. Event rows show fixed text. Type 0 rows show the sender nick name from the extraInfo JSON,
 * followed by the text body with smileys. All types share one layout, and rows are not clickable.
 */
package com.torrovan.anydoor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.SimpleUser;

import java.util.List;
import java.util.Locale;

import net.meltefen.base.BaseRecyclerAdapter;
import net.meltefen.http.JsonUtil;

public class LiveMessageAdapter extends BaseRecyclerAdapter<EMMessage, LiveMessageAdapter.MessageHolder> {

    public LiveMessageAdapter(Context context, RecyclerView recyclerView, List<EMMessage> datas) {
        super(context, recyclerView, datas);
    }

    @Override
    protected View getClickView(MessageHolder holder) {
        return null;
    }

    @Override
    protected void onItemClick(View view, MessageHolder holder, EMMessage data, int position) {

    }

    /**
     * 自定义消息类型
     */
    private final int ViewType_Join = 1;//"加入了直播间";
    /**
     * Each constant stands for one contentType value tested in getItemViewType; 0 is left for
     * ordinary text messages.
     */
    private final int ViewType_Follow = 2;//关注了企业
    private final int ViewType_Start = 3;
    private final int ViewType_Sign = 4;//投递了岗位
    private final int ViewType_Pause = 5;
    private final int ViewType_Stop = 6;

    @Override
    public int getItemViewType(int position) {
        EMMessage data = getItem(position);

        // A missing attribute yields the default "", which matches no branch below, so the row
        // gets type 0.
        String status = data.getStringAttribute("contentType", "");
        if (TextUtils.equals(status,"join_live")){
            return ViewType_Join;
        }else if (TextUtils.equals(status,"follow_ente")){
            return ViewType_Follow;
        }else if (TextUtils.equals(status,"start_live")){
            return ViewType_Start;
        }else if (TextUtils.equals(status,"sign_live")){
            return ViewType_Sign;
        }else if (TextUtils.equals(status,"pause_live")){
            return ViewType_Pause;
        }else if (TextUtils.equals(status,"stop_live")){
            return ViewType_Stop;
        }
        else return 0;
    }

    @Override
    protected MessageHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is not used here: every type inflates item_live_message and differs only in the
        // text set during binding.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_live_message, parent, false);
        return new MessageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        final EMMessage data = getItem(position);

        // The sender is read from the extraInfo JSON. When fromJson returns null, the name view is
        // cleared here.
        String extra = data.getStringAttribute("extraInfo", "");
        SimpleUser jsonUser = JsonUtil.fromJson(extra, SimpleUser.class);
        if (jsonUser != null) {
            holder.tvMessageName.setText(jsonUser.nick_name);
        } else {
            holder.tvMessageName.setText("");
        }

        // Recomputed from the message rather than read from the holder, so it always matches the
        // item now at this position.
        int type = getItemViewType(position);
        // 自定义消息类型
        if (type == ViewType_Join) {
            holder.tvMessageContent.setText("加入了直播间");

        } else if (type == ViewType_Follow) {
            holder.tvMessageContent.setText("关注了企业");
        } else if (type == ViewType_Start) {
            // Start, pause and stop rows put their notice in the name view, replacing the nick
            // name set above, and empty the content view.
            holder.tvMessageName.setText("招聘会开始了！！");
            holder.tvMessageContent.setText("");
        } else if (type == ViewType_Sign) {
            holder.tvMessageContent.setText("投递了岗位");

        } else if (type == ViewType_Pause) {
            holder.tvMessageName.setText("招聘会暂停，稍候回来。");
            holder.tvMessageContent.setText("");

        } else if (type == ViewType_Stop) {
            holder.tvMessageName.setText("招聘会已结束");
            holder.tvMessageContent.setText("");

        } else {
            if (jsonUser != null) {
                // Appends a full-width colon, so a nick name abc becomes "abc："; when jsonUser is
                // null, the name stays the "" set above.
                String name = String.format(Locale.CHINA, "%s：", jsonUser.nick_name);
                holder.tvMessageName.setText(name);
            }

            // Type 0 covers any contentType not listed above, so the message body must be an
            // EMTextMessageBody or this cast throws ClassCastException.
            final EMTextMessageBody txtBody = (EMTextMessageBody) data.getBody();
            // Sets the message text on tvMessageContent through EaseSmileUtils, which shows smiley
            // codes as images.
            EaseSmileUtils.setSmiledText(mContext, txtBody.getMessage(), holder.tvMessageContent);
        }
    }

    static class MessageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_message_name)
        TextView tvMessageName;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;

        MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
