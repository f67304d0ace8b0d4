/*
 * Draws a received chat message whose JSON "extInfo" attribute decides its look and what a tap
 * does, and lets the user accept or refuse entry and quit confirmations in place. onSetUpView
 * parses extInfo into extInfoBean and fills the text, then handleTextMessage picks which of the
 * navigator, button and status sections show. The agree and refuse buttons pass status 1 or 2 to a
 * ChatRowCustomPresent that is created on first click. On server success the presenter calls
 * onUpdateEntryStatus or onUpdateQuitStatus, which write the result back into the message and
 * refresh the adapter. onBubbleClick reads the same extInfoBean to open a web page, sign-in
 * screen, PDF viewer or detail screen.
 */
package com.torrovan.hxim.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.activity.MineAllActivity;
import com.torrovan.anydoor.activity.SignInActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.PDFViewActivity;
import com.torrovan.anydoor.frame.common.util.SharedPreUtil;
import com.torrovan.anydoor.util.Demo;
import com.torrovan.hxim.domain.ExtInfoBean;

import java.util.Date;

import net.meltefen.base.WebActivity;
import net.meltefen.http.JsonUtil;
import net.meltefen.util.DateUtil;
import net.meltefen.util.StringUtil;

/**
 * 自定义布局
 */
@SuppressLint("ViewConstructor")
public class ChatRowCustom extends EaseChatRow implements ChatRowCustomView {

    private TextView tvMsgType;
    private TextView tvMsgContent;
    private LinearLayout llInfo;
    private TextView tvTime;
    private TextView tvStatus;
    private TextView tvNavigator;
    /**
     * Set in onSetUpView; the update callbacks need it to save the changed message.
     */
    private EMConversation conversation;
    private LinearLayout llNavigator;
    private LinearLayout llBtns;
    private Button btnAgree;
    private Button btnRefuse;
    /**
     * Parsed from the message's extInfo attribute; setup and bubble clicks check it for null, and
     * button listeners are only attached when it is non-null.
     */
    private ExtInfoBean extInfoBean;
    /**
     * Created on the first button click and shared by both listener types.
     */
    private ChatRowCustomPresent present;

    public ChatRowCustom(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_received_custom, this);
    }

    @Override
    protected void onFindViewById() {
        tvMsgType = (TextView) findViewById(R.id.tv_msg_type);
        tvMsgContent = (TextView) findViewById(R.id.tv_msg_content);
        llBtns = (LinearLayout) findViewById(R.id.ll_btns);
        btnAgree = (Button) findViewById(R.id.btn_agree);
        btnRefuse = (Button) findViewById(R.id.btn_refuse);
        llInfo = (LinearLayout) findViewById(R.id.ll_info);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        llNavigator = (LinearLayout) findViewById(R.id.ll_navigator);
        tvNavigator = (TextView) findViewById(R.id.tv_navigator);
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through the adapter, so a message whose attributes changed is
        // drawn again.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // The third argument asks for the conversation to be created if it does not exist yet.
        conversation = EMClient.getInstance().chatManager().getConversation(message.getUserName(), EMConversation.EMConversationType.Chat, true);
        System.out.println("-----------ExtInfoBean----------" + message.getStringAttribute("extInfo", ""));
        // A missing attribute falls back to an empty string before parsing.
        extInfoBean = JsonUtil.fromJson(message.getStringAttribute("extInfo", ""), ExtInfoBean.class);
        // This row expects a text body; the cast fails for any other body type.
        EMTextMessageBody messageBody = (EMTextMessageBody) message.getBody();
        EaseUserUtils.setUserNick(message.getFrom(), tvMsgType);
        tvMsgContent.setText(messageBody.getMessage());
        handleTextMessage();
        // For web links and the three contract types, the stored-PDF check below overrides the
        // navigator visibility that handleTextMessage set. Contracts get a visible navigator only
        // here.
        if (extInfoBean != null && (TextUtils.equals(extInfoBean.contentType, "webLink") ||
                TextUtils.equals(extInfoBean.contentType, "labour_con_sign") ||
                TextUtils.equals(extInfoBean.contentType, "promotion_contract") ||
                TextUtils.equals(extInfoBean.contentType, "manpower_con_sign"))) {
            // The key is "pdf_id" plus the current user's mobile number plus the ext id; for
            // example, number P and id 7 give "pdf_id" + P + "7". If a value is stored under that
            // key, the navigator is hidden.
            String pdfId = SharedPreUtil.getInstance(getContext()).getString("pdf_id" + MyApplication.getInstance().getCurrentUser().getMobile_phone() + extInfoBean.id, "");
            if (StringUtil.isEmpty(pdfId)) {
                llNavigator.setVisibility(VISIBLE);
            } else {
                llNavigator.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onBubbleClick() {
        if (extInfoBean == null) {
            return;
        }

        if (TextUtils.equals(extInfoBean.contentType, "webLink")) {
            WebActivity.start(getContext(), "详情", extInfoBean.url);
        } else if (TextUtils.equals(extInfoBean.contentType, "punch") || TextUtils.equals(extInfoBean.contentType, "receipt")) {
            Intent intent = new Intent(context, SignInActivity.class);
            intent.putExtra("contentType", extInfoBean.contentType);
            context.startActivity(intent);
        } else if (TextUtils.equals(extInfoBean.contentType, "labour_con_sign") ||
                TextUtils.equals(extInfoBean.contentType, "promotion_contract") ||
                TextUtils.equals(extInfoBean.contentType, "manpower_con_sign")) {
            Intent intent = new Intent(context, PDFViewActivity.class);
            // The outer condition admits only these three types, so there is no default case; each
            // case puts the same text in title and type.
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
            String pdf_id = SharedPreUtil.getInstance(getContext()).getString("pdf_id" + MyApplication.getInstance().getCurrentUser().getMobile_phone() + extInfoBean.id, "");
            String pdf_url = SharedPreUtil.getInstance(getContext()).getString("pdf_url" + MyApplication.getInstance().getCurrentUser().getMobile_phone() + extInfoBean.id, "");
            // With no stored id, the viewer opens the file and id from the message. Otherwise it
            // opens the stored url and id under the same per-user key scheme used in onSetUpView.
            if (StringUtil.isEmpty(pdf_id)) {
                intent.putExtra("url", extInfoBean.file);
                intent.putExtra("id", extInfoBean.id);
                context.startActivity(intent);
            } else {
                intent.putExtra("url", pdf_url);
                intent.putExtra("id", pdf_id);
                intent.putExtra("sign_id", "随便填");
                context.startActivity(intent);
            }
        } else {
            // Any other type falls back on pageContronl and then msgCode; if neither matches, the
            // tap does nothing.
            if (TextUtils.equals(extInfoBean.pageContronl, "my_recr")) {
                MineAllActivity.startMe(getContext(), "2");
            } else if (TextUtils.equals(extInfoBean.msgCode, "entryApproved")) {
                Bundle bundle = new Bundle();
                // The whole message is passed as a Parcelable so the detail screen can read it
                // directly.
                bundle.putParcelable("message", message);
                DetailActivity.startMe(getContext(), Demo.Entry, bundle);
            }
        }
    }

    /**
     * 文本消息
     */
    private void handleTextMessage() {
        // A single-chat message not yet acknowledged is reported as read each time the row is set
        // up; a failure is only printed.
        if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        // Every optional section and the title icon are reset first, so only the branch below
        // decides what is shown.
        llBtns.setVisibility(GONE);
        llInfo.setVisibility(GONE);
        llNavigator.setVisibility(GONE);
        tvMsgType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        if (extInfoBean != null) {
            // The first matching condition wins: pageContronl, then the webLink content type, then
            // msgCode.
            if (TextUtils.equals(extInfoBean.pageContronl, "my_recr")) {
                llNavigator.setVisibility(VISIBLE);
            } else if (TextUtils.equals(extInfoBean.contentType, "webLink")) {
                llNavigator.setVisibility(VISIBLE);
            } else if (TextUtils.equals(extInfoBean.msgCode, "entryApproved")) {
                llNavigator.setVisibility(VISIBLE);
                tvMsgType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_past, 0, 0, 0);
                tvMsgType.setTextColor(ContextCompat.getColor(getContext(), R.color.c_font1));
                tvMsgType.setText(extInfoBean.msgTitle);
                // A confirmStatus of -1 means no answer yet, so the buttons are shown instead of
                // the result.
                if (extInfoBean.confirmStatus == -1) {
                    llBtns.setVisibility(VISIBLE);
                    // 1 is sent to the server as accept_type for agree, and 2 for refuse.
                    btnAgree.setOnClickListener(new EntryListener(1));
                    btnRefuse.setOnClickListener(new EntryListener(2));
                } else {
                    llInfo.setVisibility(VISIBLE);
                    // onUpdateEntryStatus stores status minus 1, so agree (1) becomes 0 and shows
                    // the agreed label, and refuse (2) becomes 1 and shows the refused label in
                    // red.
                    if (extInfoBean.confirmStatus == 0) {
                        tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c_font1));
                        tvStatus.setText("同意报到");
                    } else {
                        tvStatus.setTextColor(Color.parseColor("#ff0000"));
                        tvStatus.setText("拒绝报到");
                    }
                    tvTime.setText(extInfoBean.confirmTime);
                }
            } else if (TextUtils.equals(extInfoBean.msgCode, "entryRefuse")) {
                // Only the title changes; no navigator, buttons or status are shown.
                tvMsgType.setText(extInfoBean.msgTitle);
            } else if (TextUtils.equals(extInfoBean.msgCode, "quitConfirm")) {
                tvMsgType.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_leave, 0, 0, 0);
                tvMsgType.setTextColor(Color.parseColor("#ff0000"));
                tvMsgType.setText(extInfoBean.msgTitle);
                // Uses the same pending, agree and refuse pattern as entry, but with QuitListener
                // and the quit endpoint.
                if (extInfoBean.confirmStatus == -1) {
                    llBtns.setVisibility(VISIBLE);
                    btnAgree.setOnClickListener(new QuitListener(1));
                    btnRefuse.setOnClickListener(new QuitListener(2));
                } else {
                    llInfo.setVisibility(VISIBLE);
                    // A stored 0 comes from agree (1 - 1) and is shown as having left; any other
                    // value is shown as still employed.
                    if (extInfoBean.confirmStatus == 0) {
                        tvStatus.setTextColor(Color.parseColor("#ff0000"));
                        tvStatus.setText("已离职");
                    } else {
                        tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.c_font1));
                        tvStatus.setText("还在职");
                    }
                    tvTime.setText(extInfoBean.confirmTime);
                }
            }
        }
    }

    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean isShowLoading() {
        return false;
    }

    public boolean isShowEmptyOrRetry() {
        return false;
    }

    public Activity getActivity() {
        return null;
    }

    @Override
    public void onUpdateEntryStatus(int status) {
        // Example: tapping refuse sends 2, and on success confirmStatus becomes 1 and confirmTime
        // becomes the current time in "yyyy-MM-dd HH:mm".
        extInfoBean.confirmTime = DateUtil.format2("yyyy-MM-dd HH:mm", new Date());
        extInfoBean.confirmStatus = status - 1;
        // The attribute is rewritten and the conversation updated so the new status stays with the
        // stored message; onUpdateView then redraws the list.
        message.setAttribute("extInfo", JsonUtil.toJson(extInfoBean));
        conversation.updateMessage(message);
        onUpdateView();
    }

    @Override
    public void onUpdateQuitStatus(int status) {
        extInfoBean.confirmTime = DateUtil.format2("yyyy-MM-dd HH:mm", new Date());
        extInfoBean.confirmStatus = status - 1;
        message.setAttribute("extInfo", JsonUtil.toJson(extInfoBean));
        conversation.updateMessage(message);
        onUpdateView();
    }

    /**
     * Sends the chosen quit answer, using pageId as the employee id.
     */
    private class QuitListener implements OnClickListener {

        private final int status;

        QuitListener(int status) {
            this.status = status;
        }

        @Override
        public void onClick(View v) {
            // The presenter is built lazily the first time either button is clicked.
            if (present == null) {
                present = new ChatRowCustomPresent(getContext(), ChatRowCustom.this);
            }
            present.updateQuitStatus(extInfoBean.pageId, status);
        }
    }

    /**
     * Sends the chosen entry answer, using pageId as the signup id.
     */
    private class EntryListener implements OnClickListener {

        private final int status;

        EntryListener(int status) {
            this.status = status;
        }

        @Override
        public void onClick(View v) {
            if (present == null) {
                present = new ChatRowCustomPresent(getContext(), ChatRowCustom.this);
            }
            present.updateEntryStatus(extInfoBean.pageId, status);
        }
    }
}
