/*
 * Submits a lend-money request and reports the outcome through the view. getData derives a hashed
 * phone value and a time-based token, then passes them to the model's post call with the rate id
 * and amount. The callback parses the reply as an OkResponse with a string payload. It posts a
 * success or failure message carrying the server's msg text to MyHandler. MyHandler shows a toast
 * for failures or calls submitOK on success, dismisses the progress dialog in both cases, and does
 * nothing if the view has been collected.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.ILendMoneyModel;
import com.torrovan.anydoor.frame.activity.model.impl.LendMoneyModel;
import com.torrovan.anydoor.frame.activity.view.ILendMoneyView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import net.meltefen.util.StringUtil;

public class LendMoneyPresenter extends BasePresenter<ILendMoneyView, ILendMoneyModel> {

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;

    private final MyHandler mHandler;

    public LendMoneyPresenter(ILendMoneyView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected ILendMoneyModel createModel() {
        return new LendMoneyModel();
    }

    public void getData(String rate_id, String phone, String money) {
        // The phone number is not sent as is: it gets a fixed suffix, is MD5-hashed and
        // lowercased, and is sent as s.
        String ts = phone + "PHONE_SALT_PLACEHOLDER";
        String s = StringUtil.md5(ts).toLowerCase(Locale.CHINA);
        // Millisecond timestamp; the same string is sent as time and, with a fixed suffix, hashed
        // into token, so both must come from this one value.
        String time = String.valueOf(System.currentTimeMillis());
        String token = StringUtil.md5(time + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);
        model.postData(MyApplication.getInstance().getAk(), rate_id, s, money, time, token, new MyHttpCallback());
    }

    class MyHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            // Fixed text shown for transport failures and unparseable bodies; the handler toasts
            // it unchanged.
            message.obj = "请求失败";
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String body) {
            OkResponse<String> okResponse;
            try {
                okResponse = JSON.parseObject(body, new TypeReference<OkResponse<String>>() {});
            } catch (JSONException e) {
                okResponse = null;
            }
            if (okResponse != null) {
                Message message = new Message();
                // With a nonzero code the server's msg becomes the toast text; on success the msg
                // is carried but handleMessage does not read it.
                if (okResponse.getCode() == 0) {
                    message.what = HANDLER_NOTIFY_DATA;
                    message.obj = okResponse.getMsg();
                } else {
                    message.what = HANDLER_LOAD_FAILURE;
                    message.obj = okResponse.getMsg();
                }
                mHandler.sendMessage(message);
            } else {
                // Reached only when the body could not be parsed; nonzero codes were already
                // handled above.
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<ILendMoneyView> mReference;

        MyHandler(ILendMoneyView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ILendMoneyView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    // obj is always a String here, either the fixed failure text or the server
                    // msg.
                    Toast.makeText(view.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    view.dismissProgressDialog();
                    break;
                case HANDLER_NOTIFY_DATA:
                    view.submitOK();
                    view.dismissProgressDialog();
                    break;
            }
        }
    }

}
