package com.torrovan.hxim.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.torrovan.anydoor.R;
import com.torrovan.hxim.adapter.EaseConversationAdapter;
import com.torrovan.hxim.db.GroupProvider;
import com.torrovan.hxim.db.UserProvider;
import com.torrovan.hxim.observer.UserObserver;
import com.torrovan.hxim.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.meltefen.base.LazyFragment;

/**
 * A pager tab listing the IM conversations that have messages, newest first. The layout (getLayoutId of
 * the subclass) holds an EaseConversationList with id list and a view with id fl_error_item that shows
 * while the IM client is not logged in. initView() and setUpView() run once the view exists; the list
 * is filled when the tab is first shown (lazyLoad) and refreshed each time it is shown, a message
 * arrives, the IM client connects or disconnects, or a contact or group fetched from the server is
 * stored (UserObserver on the two providers).
 */
public abstract class EaseConversationListFragment extends LazyFragment {

    protected EaseConversationList conversationListView;
    protected View errorItemContainer;
    protected EaseConversationAdapter.NotifyDataListener notifyDataListener;
    protected final List<EMConversation> conversationList = new ArrayList<>();

    private Boolean connected;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (getView() != null) {
                refresh();
            }
        }
    };
    private final UserObserver userObserver = new UserObserver(handler);

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onDisconnected(int errorCode) {
            handler.sendEmptyMessage(0);
        }
    };

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        refresh();
                    }
                }
            });
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView();
        setUpView();
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initView() {
        conversationListView = (EaseConversationList) getView().findViewById(R.id.list);
        errorItemContainer = getView().findViewById(R.id.fl_error_item);
    }

    protected void setUpView() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        EMClient.getInstance().addConnectionListener(connectionListener);
        getContext().getContentResolver().registerContentObserver(UserProvider.URI, true, userObserver);
        getContext().getContentResolver().registerContentObserver(GroupProvider.URI, true, userObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EMClient.getInstance().removeConnectionListener(connectionListener);
        getContext().getContentResolver().unregisterContentObserver(userObserver);
        connected = null;
    }

    @Override
    protected void lazyLoad() {
        conversationListView.init(conversationList, notifyDataListener);
    }

    @Override
    protected void onVisible() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /**
     * The IM client has logged in: hides the error item.
     */
    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    /**
     * The IM client is not logged in: shows the error item.
     */
    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the conversations and tells the connection state when it changed.
     */
    public void refresh() {
        boolean loggedIn = EMClient.getInstance().isLoggedInBefore();
        if (connected == null || connected != loggedIn) {
            connected = loggedIn;
            if (loggedIn) {
                onConnectionConnected();
            } else {
                onConnectionDisconnected();
            }
        }
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.notifyDataSetChange();
    }

    public Activity getActivity_2() {
        return getActivity();
    }

    /**
     * The conversations that have messages, by the time of their last message, newest first.
     */
    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long ta = a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage().getMsgTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        return list;
    }
}
