/*
 * Submits a new Alipay account and holder name for the current user and reports the outcome to the
 * view. postData shows a progress dialog and passes the app-wide key, the inputs and a callback to
 * the model. The callback turns the reply into a Message with one of two codes. MyHandler holds
 * the view only weakly; it dismisses the dialog and then either shows a toast or calls addSuccess.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IAddAlipayModel;
import com.torrovan.anydoor.frame.activity.model.impl.AddAlipayModel;
import com.torrovan.anydoor.frame.activity.view.IAddAlipayIDView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class AddAlipayIDPresenter extends BasePresenter<IAddAlipayIDView, IAddAlipayModel> {

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that constructs the presenter, whichever thread the model invokes the callback on.
     */
    private final MyHandler mHandler;

    /**
     * Message codes shared by the callback and MyHandler; a failure message carries the toast text
     * in obj.
     */
    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;

    public AddAlipayIDPresenter(IAddAlipayIDView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IAddAlipayModel createModel() {
        return new AddAlipayModel();
    }

    public void postData(String account, String name) {
        mReference.get().showProgressDialog();
        model.postData(MyApplication.getInstance().getAk(), account, name, new MyHttpCallback());
    }

    class MyHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            message.obj = "网络连接失败,请重新尝试";
            mHandler.sendMessage(message);
        }

        /**
         * A reply counts as a success only if it parses and its code is 0. A nonzero code forwards
         * the server's msg as the toast text, and a parse error or null result falls through to
         * onFailure with its fixed message.
         */
        @Override
        public void onResponse(String response) {
            OkResponse<String> okResponse;
            try {
                okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<String>>() {
                    });
            } catch (JSONException e) {
                okResponse = null;
            }
            Message message = new Message();
            if (okResponse != null) {
                if (okResponse.getCode() == 0) {
                    message.what = HANDLER_NOTIFY_DATA;
                } else {
                    message.obj = okResponse.getMsg();
                    message.what = HANDLER_LOAD_FAILURE;
                }
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("Service error"));
            }
        }
    }

    private static class MyHandler extends Handler {

        private final WeakReference<IAddAlipayIDView> mReference;

        MyHandler(IAddAlipayIDView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // The view is held weakly so a pending message doesn't keep it alive; once the view is
            // collected, the message is dropped.
            IAddAlipayIDView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    view.dismissProgressDialog();
                    Toast.makeText(view.getActivity(), (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case HANDLER_NOTIFY_DATA:
                    view.dismissProgressDialog();
                    view.addSuccess();
                    break;
            }
        }
    }
}
