package com.torrovan.hxim.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.torrovan.anydoor.R;
import com.torrovan.hxim.domain.ExtInfoBean;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.JsonUtil;

/**
 * The details of an "entry approved" notice (Demo.Entry, opened from its ChatRowCustom row with the
 * message under "message"): the notice's title (extInfo msgTitle) in the title bar, the message text
 * and the notice's details (extInfo msgContent).
 */
public class EntryFragment extends BaseFragment {

    private EMMessage message;

    public static EntryFragment newInstance(Bundle args) {
        EntryFragment fragment = new EntryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_entry;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        message = arguments.getParcelable("message");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ExtInfoBean extInfoBean = JsonUtil.fromJson(message.getStringAttribute("extInfo", ""), ExtInfoBean.class);
        mTitleBar.setTitle(extInfoBean.msgTitle);
        ((TextView) view.findViewById(R.id.tv_entry_message)).setText(((EMTextMessageBody) message.getBody()).getMessage());
        ((TextView) view.findViewById(R.id.tv_entry_content)).setText(extInfoBean.msgContent);
    }
}
