/*
 * Loads the user's saved Alipay accounts into a refreshable list and deletes single accounts,
 * relaying each result to the view. getData and deleteAccount call the model with the app-wide key
 * and separate callbacks. Each callback parses the reply and posts one of four message codes to
 * MyHandler, which updates the view on the looper of the thread that built the presenter. State
 * passes through two fields: isFirst is copied into each load callback when it is created, while
 * id is read by the delete callback when the reply arrives.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IAlipayIDManagerModel;
import com.torrovan.anydoor.frame.activity.model.impl.AlipayIDManagerModel;
import com.torrovan.anydoor.frame.activity.view.IAlipayIDManagerView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.AlipayAccountData;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AlipayIDManagerPresenter extends BasePresenter<IAlipayIDManagerView, IAlipayIDManagerModel> {
    private final MyHandler mHandler;
    /**
     * Whether the latest load was the initial one; only a failed initial load switches the view to
     * the reload screen.
     */
    private boolean isFirst;
    /**
     * Account id of the most recent deleteAccount call, echoed to the view on success and exposed
     * through getId.
     */
    private String id;

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private static final int HANDLER_DELETE_OK = 3;
    private static final int HANDLER_DELETE_FAIL = 4;

    public AlipayIDManagerPresenter(IAlipayIDManagerView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IAlipayIDManagerModel createModel() {
        return new AlipayIDManagerModel();
    }

    /**
     * Pass true for the initial load to show the progress view first. Later loads pass false and
     * keep the current screen, relying on setRecyclerRefreshing(false) when the reply is handled.
     */
    public void getData(boolean isFirst) {
        this.isFirst = isFirst;
        if (isFirst) {
            mReference.get().showProgressView();
        }
        model.getData(MyApplication.getInstance().getAk(), new MyHttpCallback());
    }

    public String getId() {
        return id;
    }

    public void deleteAccount(String id) {
        this.id = id;
        mReference.get().showProgressDialog();
        model.deleteAccount(MyApplication.getInstance().getAk(), id, new DeleteHttpCallback());
    }

    class DeleteHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_DELETE_FAIL;
            mHandler.sendMessage(message);
        }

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
            // Any reply that fails to parse or has a nonzero code is treated the same as a network
            // failure, so the view only sees success or the generic delete-failed toast.
            if (okResponse != null && okResponse.getCode() == 0) {
                Message message = new Message();
                message.what = HANDLER_DELETE_OK;
                // Uses the id field at reply time, so this is the id passed to the most recent
                // deleteAccount call.
                message.obj = id;
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    class MyHttpCallback implements HttpCallback {
        /**
         * Copies the flag when the callback is created, so a later getData call that changes the
         * presenter's field doesn't alter how this request's failure is shown.
         */
        private final boolean isFirst = AlipayIDManagerPresenter.this.isFirst;

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            // Boxed Boolean that the handler unboxes to decide whether to show the reload view.
            message.obj = isFirst;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String response) {
            OkResponse<ArrayList<AlipayAccountData>> okResponse;
            try {
                okResponse =
                    JSON.parseObject(response,
                            new TypeReference<OkResponse<ArrayList<AlipayAccountData>>>() {
                            });
            } catch (JSONException e) {
                okResponse = null;
            }
            if (okResponse != null && okResponse.getCode() == 0) {
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                message.obj = okResponse.getData();
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler {

        private final WeakReference<IAlipayIDManagerView> mReference;

        MyHandler(IAlipayIDManagerView view) {
            this.mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IAlipayIDManagerView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    // For example, a failed first load shows the reload view and a toast, while a
                    // failed later load only shows the toast and stops the refresh indicator.
                    if ((boolean) msg.obj) {
                        view.showReloadView();
                    }
                    Toast.makeText(view.getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_NOTIFY_DATA:
                    // obj is the ArrayList taken from the parsed reply by MyHttpCallback.
                    view.setListData((ArrayList<AlipayAccountData>) msg.obj);
                    view.showRecyclerView();
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_DELETE_OK:
                    view.deleteOK((String) msg.obj);
                    Toast.makeText(view.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                    view.dismissProgressDialog();
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_DELETE_FAIL:
                    Toast.makeText(view.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                    view.dismissProgressDialog();
                    view.setRecyclerRefreshing(false);
                    break;
            }
        }
    }
}
