/*
 * Loads the wage detail for one pid and shows it, or shows a reload view on failure. getData shows
 * the progress view and asks the model, passing the user's ak. MyHttpCallback parses the reply
 * into WagesDetailData and posts HANDLER_OK or HANDLER_FAILURE to MyHandler. MyHandler calls the
 * view only while the view is still alive.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IWagesDetailModel;
import com.torrovan.anydoor.frame.activity.model.impl.WagesDetailModel;
import com.torrovan.anydoor.frame.activity.view.IWagesDetailView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.WagesDetailData;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class WagesDetailPresenter extends BasePresenter<IWagesDetailView, IWagesDetailModel> {
    /**
     * These are the what values posted by MyHttpCallback and switched on in MyHandler, and they
     * must stay distinct.
     */
    private static final int HANDLER_OK = 1;
    private static final int HANDLER_FAILURE = 2;

    private final MyHandler mHandler;

    public WagesDetailPresenter(IWagesDetailView view) {
        super(view);

        mHandler = new MyHandler(view);
    }

    @Override
    protected IWagesDetailModel createModel() {
        return new WagesDetailModel();
    }

    public void getData(String pid) {
        // The progress view is shown before every request, so a retry from the reload view shows
        // it again.
        mReference.get().showProgressView();
        model.getData(MyApplication.getInstance().getAk(), pid, new MyHttpCallback());
    }

    class MyHttpCallback implements HttpCallback {
        @Override
        public void onFailure(IOException e) {
            Message msg = new Message();
            msg.what = HANDLER_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String string) {
            OkResponse<WagesDetailData> response;
            try {
                response = JSON.parseObject(string, new TypeReference<OkResponse<WagesDetailData>>() {});
            } catch (JSONException e) {
                response = null;
            }
            // A body that fastjson cannot parse, a null result and any non-zero code all become
            // HANDLER_FAILURE through onFailure. A code of 0 passes the data on even when it is
            // null.
            if (response != null && response.getCode() == 0) {
                Message msg = new Message();
                msg.what = HANDLER_OK;
                msg.obj = response.getData();
                mHandler.sendMessage(msg);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    /**
     * The view is held weakly, so a queued message does not keep a closed screen reachable, and
     * messages for a collected view are ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IWagesDetailView> mReference;

        MyHandler(IWagesDetailView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IWagesDetailView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_OK:
                    view.setData((WagesDetailData) msg.obj);
                    break;
                case HANDLER_FAILURE:
                    view.showReloadView();
                    break;
            }
        }
    }
}
