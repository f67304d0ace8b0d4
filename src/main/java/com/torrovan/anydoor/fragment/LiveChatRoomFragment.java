package com.torrovan.anydoor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.LiveMessageAdapter;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.SimpleUser;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.impl.LiveRoomListener;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.JsonUtil;

import java.util.List;

/**
 * The live room's chat: the IM chat room's messages (LiveMessageAdapter) and what the user sends
 * there. Every message carries the attributes contentType (empty for text; join_live, follow_ente,
 * sign_live from viewers; start_live, pause_live, stop_live from the room) and extraInfo (the
 * sender as SimpleUser JSON). Room messages come in through an EMMessageListener registered while
 * the fragment is shown; joins, the member count and the live's state go on to the LiveRoomListener.
 */
public class LiveChatRoomFragment extends BaseFragment implements EMMessageListener {

    @BindView(R.id.recycler_chat)
    RecyclerView recyclerChat;

    /** Set when the room closes: incoming messages are no longer shown. */
    public boolean stop;
    /** Set when the room closes: joins and the member count no longer go to the listener. */
    public boolean stop2;
    /** Set when the room closes: the live's start, pause and stop no longer go to the listener. */
    public boolean stop3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String roomId;
    private int liveStatus;
    private boolean joined;
    private LiveRoomListener liveRoomListener;
    private LiveMessageAdapter adapter;

    public LiveChatRoomFragment() {
    }

    public static LiveChatRoomFragment newInstance(String roomId, int liveStatus) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("liveStatus", liveStatus);
        LiveChatRoomFragment fragment = new LiveChatRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setLiveRoomListener(LiveRoomListener liveRoomListener) {
        this.liveRoomListener = liveRoomListener;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        roomId = arguments.getString("roomId");
        liveStatus = arguments.getInt("liveStatus");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_chat_room;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerChat.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LiveMessageAdapter(mContext, recyclerChat, null);
        recyclerChat.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        // A finished live (status 2) only replays: nobody is in the room to greet.
        if (!joined && liveStatus != 2) {
            joined = true;
            send(getString(R.string.live_msg_join), "join_live");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    public void sendMessage(String text) {
        send(text, "");
    }

    public void sendFollowMessage() {
        send(getString(R.string.live_msg_follow), "follow_ente");
    }

    public void sendSignMessage() {
        send(getString(R.string.live_msg_sign), "sign_live");
    }

    private void send(String text, String contentType) {
        EMMessage message = EMMessage.createTxtSendMessage(text, roomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("contentType", contentType);
        message.setAttribute("extraInfo", JsonUtil.toJson(currentUser()));
        EMClient.getInstance().chatManager().sendMessage(message);
        showMessage(message);
    }

    /**
     * The user as others see them in the room (no session key or profile).
     */
    private SimpleUser currentUser() {
        User user = MyApplication.getInstance().getCurrentUser();
        SimpleUser simpleUser = new SimpleUser();
        simpleUser.user_id = user.user_id;
        simpleUser.nick_name = user.nick_name;
        simpleUser.head_img = user.head_img;
        return simpleUser;
    }

    private void showMessage(EMMessage message) {
        if (stop || recyclerChat == null) {
            return;
        }
        adapter.addData(message);
        recyclerChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onMessageReceived(final List<EMMessage> messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessage message : messages) {
                    if (message.getChatType() == EMMessage.ChatType.ChatRoom && TextUtils.equals(message.getTo(), roomId)) {
                        showMessage(message);
                        tellListener(message);
                    }
                }
            }
        });
    }

    private void tellListener(EMMessage message) {
        if (liveRoomListener == null) {
            return;
        }
        String contentType = message.getStringAttribute("contentType", "");
        if ("join_live".equals(contentType)) {
            if (stop2) {
                return;
            }
            SimpleUser user = JsonUtil.fromJson(message.getStringAttribute("extraInfo", ""), SimpleUser.class);
            if (user != null) {
                liveRoomListener.onMemberJoin(user);
            }
            // The room's member count after this join, as the chat room server counts it.
            String memberCount = message.getStringAttribute("memberCount", null);
            if (memberCount != null) {
                liveRoomListener.notifyMemberCount(Integer.parseInt(memberCount));
            }
        } else if (!stop3 && "start_live".equals(contentType)) {
            liveRoomListener.onLiveStart();
        } else if (!stop3 && "pause_live".equals(contentType)) {
            liveRoomListener.onLivePause();
        } else if (!stop3 && "stop_live".equals(contentType)) {
            liveRoomListener.onLiveStop();
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
