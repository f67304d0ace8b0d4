/*
 * Loads the user's company data and submits a company-related post, each with its own callback but
 * one shared MyHandler. getData requests with a fixed "1" argument. postData first shows a
 * progress dialog, then posts types, a string list and a fixed "0". Both callbacks parse the reply
 * as an OkResponse of MyCompanyResult; only a parsed reply with code 0 counts as success, and
 * anything else goes through onFailure. MyHandler maps the four message codes to reload, setData,
 * or closing the dialog followed by postOk or postFailure.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IMyCompanyModel;
import com.torrovan.anydoor.frame.activity.model.impl.MyCompanyModel;
import com.torrovan.anydoor.frame.activity.view.IMyCompanyView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.MyCompanyResult;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyCompanyPresenter extends BasePresenter<IMyCompanyView, IMyCompanyModel> {

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    /**
     * Codes 3 and 4 belong only to the post flow; their branches close the dialog opened in
     * postData.
     */
    private static final int HANDLER_NOTIFY_LEAVE_OK = 3;
    private static final int HANDLER_NOTIFY_LEAVE_FAILURE = 4;

    private final MyHandler mHandler;

    public MyCompanyPresenter(IMyCompanyView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IMyCompanyModel createModel() {
        return new MyCompanyModel();
    }

    public void getData() {
        model.getData(MyApplication.getInstance().getAk(), "1", new MyHttpCallback());
    }

    public void postData(String types, ArrayList<String> trialist) {
        // This dialog is closed only by the LEAVE_OK or LEAVE_FAILURE branch of the handler, and
        // the post callback always ends in one of them.
        mReference.get().showProgressDialog("数据加载中");
        model.postData(MyApplication.getInstance().getAk(), types, trialist, "0", new MyPostHttpCallback());
    }

    /**
     * Callback for postData; it reports only success or failure, with no payload.
     */
    class MyPostHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_NOTIFY_LEAVE_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String body) {
            OkResponse<MyCompanyResult> okResponse;
            try {
                okResponse = JSON.parseObject(body, new TypeReference<OkResponse<MyCompanyResult>>() {
            });
            } catch (JSONException e) {
                okResponse = null;
            }
            // The parsed result data is not used here; success needs only code 0.
            if (okResponse != null && okResponse.getCode() == 0) {
                Message message = new Message();
                message.what = HANDLER_NOTIFY_LEAVE_OK;
                mHandler.sendMessage(message);
            } else {
                // A bad body or a nonzero code is reported the same way as a network failure,
                // which leads to postFailure.
                onFailure(new IOException("service error"));
            }
        }
    }

    class MyHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String body) {
            System.out.println("------body--X-----   " + body);
            OkResponse<MyCompanyResult> okResponse;
            try {
                okResponse = JSON.parseObject(body, new TypeReference<OkResponse<MyCompanyResult>>() {
            });
            } catch (JSONException e) {
                okResponse = null;
            }
            // On code 0 the result object is passed to the view as is, with no null check.
            if (okResponse != null && okResponse.getCode() == 0) {
                MyCompanyResult data = okResponse.getData();
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                message.obj = data;
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<IMyCompanyView> mReference;

        MyHandler(IMyCompanyView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IMyCompanyView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    // Any failed load, including a nonzero code or unparseable body, ends in
                    // reload.
                    view.reload();
                    break;
                case HANDLER_NOTIFY_DATA:
                    MyCompanyResult data = (MyCompanyResult) msg.obj;
                    view.setData(data);
                    break;
                case HANDLER_NOTIFY_LEAVE_OK:
                    view.dismissProgressDialog();
                    view.postOk();
                    break;
                case HANDLER_NOTIFY_LEAVE_FAILURE:
                    view.dismissProgressDialog();
                    view.postFailure();
                    break;
            }

        }
    }

}
