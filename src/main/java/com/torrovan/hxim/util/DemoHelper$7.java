package com.torrovan.hxim.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tortator.storm.glide.GlideUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.MainActivity;
import com.torrovan.anydoor.activity.SignInActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.PDFViewActivity;
import com.torrovan.anydoor.frame.common.entity.DataPart;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.net.OkHttpManager;
import com.torrovan.anydoor.frame.common.util.SharedPreUtil;
import com.torrovan.hxim.domain.ExtInfoBean;
import com.torrovan.hxim.ui.ChatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.meltefen.http.JsonUtil;
import net.meltefen.util.AppManager;
import net.meltefen.util.StringUtil;

import org.json.JSONObject;

/**
 * 消息通知listener
 */
class DemoHelper$7 implements EMMessageListener {
    private OkHttpManager okhttpManager;
    final DemoHelper helper;

    DemoHelper$7(DemoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (final EMMessage message : messages) {
            if (helper.msgId.equals(message.getMsgId())) {
                continue;
            } else {
                helper.msgId = message.getMsgId();
            }

            if (helper.easeUI.hasForegroundActivies()) continue;
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            EaseUser easeUser = helper.contactUtil.getContact(message.getUserName());
            if (easeUser != null && easeUser.isService()) {
                loadImage(easeUser, message);
                continue;
            } else {
                loadServiceUserInfo(message.getUserName(), new HttpCallback() {
                    @Override
                    public void onFailure(IOException e) {

                    }

                    @Override
                    public void onResponse(String body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (jsonObject.optInt("code", -1) == 0) {
                                jsonObject = jsonObject.getJSONObject("data").getJSONArray("list").getJSONObject(0);
                                EaseUser customerative = new EaseUser(message.getUserName());
                                customerative.setNickname(jsonObject.getString("nick_name"));
                                customerative.setAvatar(jsonObject.getString("icon"));
                                customerative.setService(true);
                                loadImage(customerative, message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    final void loadImage(EaseUser easeUser, EMMessage message) {
        GlideUtils.getBitmap(helper.appContext, easeUser.getAvatar(), new GlideUtils.DrawableCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                showNotify(easeUser, message, bitmap);
            }
        });
    }

    final void showNotify(EaseUser easeUser, EMMessage message, Bitmap bitmap) {
        if (easeUser == null) {
            return;
        }
        Intent intent = null;

        try {
            System.out.println("--------------ExtInfo----------------" + message.getStringAttribute("extInfo"));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        String extInfo = message.getStringAttribute("extInfo", "");

        ExtInfoBean extInfoBean = JsonUtil.fromJson(extInfo, ExtInfoBean.class);
        if (extInfoBean != null) {
            if (TextUtils.equals(extInfoBean.contentType, "punch") || TextUtils.equals(extInfoBean.contentType, "receipt")) {
                intent = new Intent(helper.appContext, SignInActivity.class);
                intent.putExtra("contentType", extInfoBean.contentType);
            } else if (TextUtils.equals(extInfoBean.contentType, "webLink")) {
                intent = new Intent(helper.appContext, MainActivity.class);
                intent.putExtra("title", "详情");
                intent.putExtra("url", extInfoBean.url);
            } else if (TextUtils.equals(extInfoBean.contentType, "labour_con_sign") || TextUtils.equals(extInfoBean.contentType, "promotion_contract") || TextUtils.equals(extInfoBean.contentType, "manpower_con_sign")) {
                intent = new Intent(helper.appContext, PDFViewActivity.class);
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
                String pdf_id = SharedPreUtil.getInstance(helper.appContext).getString("pdf_id" + MyApplication.getInstance().getCurrentUser().getMobile_phone() + extInfoBean.id, "");
                String pdf_url = SharedPreUtil.getInstance(helper.appContext).getString("pdf_url" + MyApplication.getInstance().getCurrentUser().getMobile_phone() + extInfoBean.id, "");
                if (StringUtil.isEmpty(pdf_id)) {
                    intent.putExtra("url", extInfoBean.file);
                    intent.putExtra("id", extInfoBean.id);
                } else {
                    intent.putExtra("url", pdf_url);
                    intent.putExtra("id", pdf_id);
                    intent.putExtra("sign_id", "随便填");
                }
            }
        } else {
            intent = new Intent(helper.appContext,
                    ChatActivity.class);
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", message.getUserName());
            intent.putExtra("nickName", easeUser.getShowName());
        }

        String ticker = "";
        switch (message.getType()) {
            case TXT:
                ticker = message.getBody().toString().substring(5, message.getBody().toString().length() - 1);
                break;
            case IMAGE:
                ticker = "[图片]";
                break;
            case VOICE:
                ticker = "[语音]";
                break;
            case LOCATION:
                ticker = "[" + easeUser.getNickname() + "的位置]";
                break;
        }
        helper.getNotifier().notify(intent, easeUser.getNickname(), ticker);
    }

    public void loadServiceUserInfo(String username, HttpCallback httpCallback) {
        ArrayList<DataPart> parts = new ArrayList<>();
        parts.add(new DataPart("ak", MyApplication.getInstance().getAk(),
                OkHttpManager.Type.STRING));
        parts.add(new DataPart("user_id", username,
                OkHttpManager.Type.STRING));
        okhttpManager = new OkHttpManager();
        okhttpManager.post("http://api.service.example/im_user/get_user_info", parts,
                httpCallback);
    }


    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (final EMMessage message : messages) {
            final EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            String action = cmdMsgBody.action();
            if (TextUtils.equals(action, "update")) {
                String username = message.getFrom();
                try {
                    String avatar = message.getStringAttribute("avatar");
                    String nickname = message.getStringAttribute("nick");
                    String updateTime = "" + DemoHelper.getInstance().getUpdateTime();
                    EaseUser user = DemoHelper.getInstance().getContact(username);
                    if (user != null) {
                        user.setNickname(nickname);
                        user.setAvatar(avatar);
                        user.setEx1(updateTime);
                    } else {
                        user = new EaseUser(username, nickname, avatar, updateTime, null, null, null);
                    }
                    Activity activity = AppManager.getInstance().currentActivity();
                    DemoHelper.getInstance().saveContact(activity.getApplicationContext().getContentResolver(), user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onMessageRecalled(final List<EMMessage> messages) {
        for (EMMessage msg : messages) {
            if (msg.getChatType() == EMMessage.ChatType.GroupChat && EaseAtMessageHelper.get().isAtMeMsg(msg)) {
                EaseAtMessageHelper.get().removeAtMeGroup(msg.getTo());
            }
            EMMessage msgNotification = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            EMTextMessageBody txtBody = new EMTextMessageBody(String.format(helper.appContext.getString(R.string.msg_recall_by_user), msg.getFrom()));
            msgNotification.addBody(txtBody);
            msgNotification.setFrom(msg.getFrom());
            msgNotification.setTo(msg.getTo());
            msgNotification.setUnread(false);
            msgNotification.setMsgTime(msg.getMsgTime());
            msgNotification.setLocalTime(msg.getMsgTime());
            msgNotification.setChatType(msg.getChatType());
            msgNotification.setAttribute("message_recall", true);
            EMClient.getInstance().chatManager().saveMessage(msgNotification);

        }
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
