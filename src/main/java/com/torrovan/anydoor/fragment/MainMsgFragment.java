/*
 * Shows the conversation list on top of EaseConversationListFragment, opening a chat on tap,
 * deleting conversations, and switching between the no-network and no-data layouts. initView and
 * setUpView first let the base class build its views, then find this screen's views and install
 * the list helper. lazyLoad installs a data listener that shows or hides the no-data layout from
 * the item count. The `connection` flag is shared by the connection callbacks and that listener.
 * Tapping the no-network layout either logs into the IM service again or opens system settings;
 * login errors reach MyHandler, which shows them as a toast.
 */
package com.torrovan.anydoor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.util.NetUtils;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.MainActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.User;
import com.torrovan.hxim.adapter.EaseConversationAdapter;
import com.torrovan.hxim.db.DemoDBManager;
import com.torrovan.hxim.db.InviteMessgeDao;
import com.torrovan.hxim.ui.ChatActivity;
import com.torrovan.hxim.ui.EaseConversationListFragment;
import com.torrovan.hxim.util.ContactUtil;
import com.torrovan.hxim.util.DemoHelper;
import com.torrovan.hxim.widget.EaseConversationList;

import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.StringUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.util.ViewUtil;
import net.meltefen.widget.TitleBar;

public class MainMsgFragment extends EaseConversationListFragment implements View.OnClickListener {

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the fragment. Login errors are posted here so the toast is shown on that thread
     * rather than inside the SDK callback.
     */
    final MyHandler mHandler = new MyHandler();

    @Override
    protected void initView() {

        // assignViews uses errorItemContainer and getView(), so it runs only after the base
        // initView returns.
        super.initView();

        assignViews();
    }

    @Override
    protected void setUpView() {

        super.setUpView();

        conversationListView.setConversationListHelper(new EaseConversationList.EaseConversationListHelper() {
            @Override
            public String onSetItemSecondaryText(EMMessage lastMessage) {
                return null;
            }

            @Override
            public void onToDelete(EMConversation conversation) {
                toDeleteConversation(conversation);
            }

            @Override
            public void onItemClick(int position) {

                EMConversation conversation = conversationListView.getItem(position);
                String userId = conversation.conversationId();

                // Tapping your own conversation shows a toast and opens nothing.
                if (userId.equals(EMClient.getInstance().getCurrentUser())) {
                    ToastUtil.showToast(getContext(), getString(R.string.Cant_chat_with_yourself));
                } else {


                    // chatType is set only for groups, 3 for a chat room and 2 for any other
                    // group; one-to-one chats omit it and leave ChatActivity's default.
                    Intent intent = new Intent(getActivity_2(), ChatActivity.class);
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            intent.putExtra("chatType", 3);
                        } else {
                            intent.putExtra("chatType", 2);
                        }
                    }
                    intent.putExtra("userId", userId);
                    // The nickname is looked up afresh on every tap through a new ContactUtil.
                    intent.putExtra("nickName", new ContactUtil(getContext()).getNick(userId));

                    startActivity(intent);

                }

            }
        });

    }

    @Override
    protected void onVisible() {

        super.onVisible();

    }

    @Override
    public void refresh() {

        super.refresh();

        // update unread count
        ((MainActivity) getActivity_2()).updateUnreadLabel();

    }

    /**
     * Set in assignViews. noDataLl is toggled by MyNotifyDataListener and noNetLl by the
     * connection callbacks.
     */
    private LinearLayout noDataLl, noNetLl;

    private void assignViews() {

        View viewStatus = getView().findViewById(R.id.view_status);
        TitleBar titleBar = (TitleBar) getView().findViewById(R.id.titleBar);

        // Sizes the status-bar spacer to the device's status-bar height, so the title bar sits
        // just below the status bar.
        ViewUtil.setSize(-1, DeviceUtil.getStatusBarHeight(getContext()), viewStatus);

        titleBar.setTitle("消息");

        titleBar.setLeftContainerVisible(false);

        errorItemContainer.setOnClickListener(this);


        //获取重新加载布局
        noDataLl = (LinearLayout) getView().findViewById(R.id.no_data_ll);
        noNetLl = (LinearLayout) getView().findViewById(R.id.no_net_ll);
        noNetLl.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_msg;
    }

    @Override
    protected void onConnectionDisconnected() {

        super.onConnectionDisconnected();

        // Hides the no-data layout so only the no-network layout shows while offline.
        if (noDataLl != null)
            noDataLl.setVisibility(View.GONE);

        // Set to false so MyNotifyDataListener will not show the no-data layout while
        // disconnected.
        connection = false;

        noNetLl.setVisibility(View.VISIBLE);

        System.out.println("---------------------------------------------------------------------");

    }

    private boolean connection = true;

    @Override
    protected void onConnectionConnected() {

        super.onConnectionConnected();

        // On reconnect the no-network layout is hidden, but the no-data layout is left for the
        // next notify call to decide.
        connection = true;

        noNetLl.setVisibility(View.GONE);

        //刷新消息列表
        conversationListView.notifyDataSetChange();

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.no_net_ll) {

            // If a network is available, it retries the IM login for the app's current user;
            // otherwise it sends the user to system settings.
            if (NetUtils.hasNetwork(getActivity_2())) {

                loginIm(MyApplication.getInstance().getCurrentUser());

            } else {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }

        }

    }

    /**
     * 删除会话
     */
    final void toDeleteConversation(EMConversation emConversation) {

        // A null conversation is ignored: nothing is deleted, refreshed or relabelled.
        if (emConversation == null)
            return;

        // Group chats also drop their record of unseen @-mentions.
        if (emConversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(emConversation.conversationId());
        }
        // Failures in deletion are only printed, so the refresh and the label update below still
        // run.
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(emConversation.conversationId(), true);
            InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity_2());
            inviteMessgeDao.deleteMessage(emConversation.conversationId());

        } catch (Exception e) {
            e.printStackTrace();
        }

        refresh();

        // update unread count
        ((MainActivity) getActivity_2()).updateUnreadLabel();

    }

    /**
     * 登录im
     *
     */
    private void loginIm(User user) {

        // With no IM info, it returns before any dialog is shown.
        if (user.im_info == null)
            return;

        final Dialog dialog = TipDialog.showTipView(getContext(), null);

        String token = user.im_info.token;
        String hx_username = user.im_info.username;
        // The password is the SHA-1 of the token plus a fixed suffix; if sha1 returns null, the
        // login below sends an empty string.
        String hx_password = StringUtil.sha1(getContext(), token + "salt.example");
        final String hx_nickname = user.nick_name;

        // The helper database is closed and the user name set before login starts.
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(hx_username);

        EMClient.getInstance().login(hx_username, hx_password == null ? "" : hx_password, new EMCallBack() {
            @Override
            public void onSuccess() {

                // The dialog is dismissed on both success and error; onProgress does nothing.
                if (dialog != null)
                    dialog.dismiss();

                // Only after a successful login are groups and conversations loaded and the
                // nickname pushed to the server.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().updateCurrentUserNick(hx_nickname);

            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(final int i, final String s) {

                if (dialog != null)
                    dialog.dismiss();

                // Only the error text is forwarded. For example, s = "timeout" gives a toast of
                // the Login_failed string followed by "timeout"; the code i is dropped.
                Message message = new Message();

                message.obj = s;

                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    protected void lazyLoad() {

        // Assigned before super.lazyLoad so the listener already exists when the base class
        // performs its load.
        notifyDataListener = new MyNotifyDataListener();

        super.lazyLoad();
    }

    class MyNotifyDataListener implements EaseConversationAdapter.NotifyDataListener {

        @Override
        public void notify(int count) {

            // A count above zero always hides the no-data layout. A count of zero shows it only
            // while connected; offline, it stays hidden as onConnectionDisconnected left it.
            if (count > 0) {
                noDataLl.setVisibility(View.GONE);
            } else {
                //只有有网络但是没有聊天消息时，才显示无数据布局
                if (connection)
                    noDataLl.setVisibility(View.VISIBLE);
            }

        }

    }

    class MyHandler extends Handler {

        private MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {

            // msg.obj is concatenated directly, so a null error text shows as "null".
            Toast.makeText(getContext(), getString(R.string.Login_failed) + msg.obj, Toast.LENGTH_SHORT).show();

        }
    }

}
