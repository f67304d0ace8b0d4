/*
 * Submits a cash withdrawal request for a given account, name and amount, and reports the outcome
 * to the view. postData hashes the pay password and a seconds timestamp, then hands them with the
 * app-wide key to the model. The callback maps the reply to a success or failure Message.
 * MyHandler then shows a toast or calls submitOK, and dismisses the progress dialog.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IDrawCashApplyModel;
import com.torrovan.anydoor.frame.activity.model.impl.DrawCashApplyModel;
import com.torrovan.anydoor.frame.activity.view.IDrawCashApplyView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import net.meltefen.util.StringUtil;

public class DrawCashApplyPresenter extends BasePresenter<IDrawCashApplyView, IDrawCashApplyModel> {

    private final MyHandler mHandler;

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;

    public DrawCashApplyPresenter(IDrawCashApplyView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IDrawCashApplyModel createModel() {
        return new DrawCashApplyModel();
    }

    public void postData(String payPassword, String account, String name, int price) {
        mReference.get().showProgressDialog();
        // The password is sent salted and hashed; the timestamp is signed with a shared salt
        String sign = StringUtil.md5(payPassword + "PASSWORD_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);
        // Seconds since the epoch as a decimal string; for example, 1234567 ms becomes "1234". The
        // same string is sent and also hashed into timestampSign, so the two match.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String timestampSign = StringUtil.md5(timestamp + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);
        model.postData(MyApplication.getInstance().getAk(), sign, account, name,
                timestamp, timestampSign, price,
                new MyHttpCallback());
    }


    /**
     * Inner class so it can reach mHandler. It only posts Messages and leaves all view work to
     * MyHandler, whichever thread the model calls it from.
     */
    class MyHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException e) {
            Message msg = new Message();
            msg.what = HANDLER_LOAD_FAILURE;
            msg.obj = "请求失败";
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String response) {
            OkResponse<String> okResponse;
            try {
                okResponse = JSON.parseObject(response, new TypeReference<OkResponse<String>>() {
            });
            } catch (JSONException e) {
                okResponse = null;
            }
            // Both branches forward the server's msg, but only the failure branch's text is shown,
            // in a toast.
            if (okResponse != null) {
                Message msg = new Message();
                if (okResponse.getCode() == 0) {
                    msg.what = HANDLER_NOTIFY_DATA;
                    msg.obj = okResponse.getMsg();
                } else {
                    msg.what = HANDLER_LOAD_FAILURE;
                    msg.obj = okResponse.getMsg();
                }
                mHandler.sendMessage(msg);
            } else {
                // An unparseable reply becomes a failure with a fixed message, so bad JSON shows
                // the same toast as a network error.
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<IDrawCashApplyView> mReference;

        MyHandler(IDrawCashApplyView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has been collected the message is ignored, and no dialog is dismissed.
            IDrawCashApplyView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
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
