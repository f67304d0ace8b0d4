/*
 * Loads the user's auth status for the extension cash screen. getData shows a progress dialog and
 * asks the model for my_info, and the callback parses the reply into OkResponse<MyInfoData>. Every
 * outcome is posted as a Message to a Handler that updates the view. The handler keeps only a weak
 * reference to the view, so results that arrive after the view is gone are dropped. Success passes
 * the is_auth string to checkAuth, while a network error, unparsable JSON or a non-zero code each
 * end in a toast.
 */
package com.torrovan.anydoor.fragment.mine.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.fragment.mine.entity.MyInfoData;
import com.torrovan.anydoor.fragment.mine.model.IExtensionCashModel;
import com.torrovan.anydoor.fragment.mine.model.impl.ExtensionCashModel;
import com.torrovan.anydoor.fragment.mine.view.IExtensionCashView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class ExtensionCashPresenter extends BasePresenter<IExtensionCashView, IExtensionCashModel> {


    /**
     * The what code tells handleMessage whether obj is an is_auth value or toast text.
     */
    private static final int HANDLER_NOTIFY_DATA = 0;
    private static final int HANDLER_TOAST = 1;
    private final MyHandler mHandler;

    public ExtensionCashPresenter(IExtensionCashView reference) {
        super(reference);
        // Handler's no-arg constructor binds to the calling thread's Looper, so messages are
        // handled on whichever thread built the presenter.
        mHandler = new MyHandler(reference);
    }

    @Override
    protected IExtensionCashModel createModel() {
        return new ExtensionCashModel();
    }


    public void getData() {
        // The view must still be alive here, because the weak reference is dereferenced directly.
        mReference.get().showProgressDialog();
        model.getMyInfoData(new MyHttpCallback());
    }

    class MyHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException e) {
            // Results are posted to mHandler so that the view is touched only on the handler's
            // thread, whatever thread runs this callback.
            Message message = new Message();
            message.what = HANDLER_TOAST;
            message.obj = "数据加载失败,请重新尝试";
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String body) {
            OkResponse<MyInfoData> response;
            try {
                // Malformed JSON is caught and then handled the same way as a failed response,
                // instead of propagating out of the callback.
                response = JSON.parseObject(body, new TypeReference<OkResponse<MyInfoData>>() {
                });
            } catch (JSONException e) {
                response = null;
            }
            // Only code 0 counts as success, and in that case data is expected to be non-null. A
            // null response or any other code goes through onFailure to the toast path.
            if (response != null && response.getCode() == 0) {
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                message.obj = response.getData().getIs_auth();
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler {

        private final WeakReference<IExtensionCashView> mReference;

        /**
         * 禁止handler持有外部类的引用,以免引起内存泄露
         */
        MyHandler(IExtensionCashView view) {
            mReference = new WeakReference<IExtensionCashView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has been collected, the message is dropped and the progress dialog is
            // not touched.
            IExtensionCashView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_NOTIFY_DATA:
                    view.dismissProgressDialog();
                    view.checkAuth((String)msg.obj);
                    break;
                case HANDLER_TOAST:
                    view.dismissProgressDialog();
                    Toast.makeText(view.getActivity(),(String)msg.obj,Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }



}
