/*
 * Loads the wallet transaction record, either unfiltered or filtered by analysis, date range and
 * type, and hands it to a list view. Both getData overloads sign the request with a seconds
 * timestamp and create a MyHttpCallback. The callback's reload flag is stored on the result
 * through setReload. Each callback also copies the presenter's isFirstLoad when it is created, and
 * on failure the reload screen appears only when that copy is true. MyHandler clears the refresh
 * indicator on every outcome.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IElectronicWalletRecordModel;
import com.torrovan.anydoor.frame.activity.model.impl.ElectronicWalletRecordModel;
import com.torrovan.anydoor.frame.activity.view.IElectronicWalletRecordView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.ElectronicWalletRecordData;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import net.meltefen.util.StringUtil;

public class ElectronicWalletRecordPresenter
        extends BasePresenter<IElectronicWalletRecordView, IElectronicWalletRecordModel> {
    /**
     * Message.what codes read by MyHandler; failure messages carry the first-load flag as a
     * Boolean.
     */
    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private final MyHandler mHandler;
    /**
     * Only the first getData overload writes this; each new callback copies it, so later writes
     * don't change requests already sent.
     */
    private boolean isFirstLoad;

    public ElectronicWalletRecordPresenter(IElectronicWalletRecordView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IElectronicWalletRecordModel createModel() {
        return new ElectronicWalletRecordModel();
    }

    public void getData(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
        // Only a first load shows the full progress view; later loads rely on the handler to clear
        // refreshing.
        if (isFirstLoad) {
            mReference.get().showProgressView();
        }
        long time = System.currentTimeMillis() / 1000;
        String timestamp = String.valueOf(time);
        String sign = StringUtil.md5(time + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);
        // The five extra arguments are empty here, where the filter overload passes "1" followed
        // by its four filter values.
        model.getData(MyApplication.getInstance().getAk(),timestamp,sign,"","","","","",
                new MyHttpCallback(true));
    }

    class MyHttpCallback implements HttpCallback {
        private boolean isReload;
        /**
         * A field initializer runs when the callback is built, so it captures the value just set
         * by getData, e.g. true for a first load.
         */
        private final boolean isFirstLoad = ElectronicWalletRecordPresenter.this.isFirstLoad;

        public MyHttpCallback(boolean isReload) {
            this.isReload = isReload;
        }

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            // obj is this Boolean, which MyHandler unboxes to decide whether to show the reload
            // view.
            message.obj = isFirstLoad;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String responseStr) {
            OkResponse<ElectronicWalletRecordData> okResponse;
            try {
                okResponse = JSON
                    .parseObject(responseStr, new TypeReference<OkResponse<ElectronicWalletRecordData>>() {});
            } catch (JSONException e) {
                okResponse = null;
            }
            // Success needs a parsed reply, code 0 and non-null data; null data is treated like a
            // failed request.
            if (okResponse != null && okResponse.getCode() == 0 && okResponse.getData() != null) {
                ElectronicWalletRecordData result = okResponse.getData();
                // The flag from construction is written onto the result before it reaches the
                // view.
                result.setReload(isReload);
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                message.obj = result;
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }
    // 筛选
    public void getData(String analysis,String startDate,String endDate,String type){
        // The filtered load shows no progress view and leaves isFirstLoad unchanged, so its
        // callback copies the last value set.
        long time = System.currentTimeMillis() / 1000;
        String timestamp = String.valueOf(time);
        String sign = StringUtil.md5(time + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);
        // The callback is built with false, so filtered results carry reload set to false.
        model.getData(MyApplication.getInstance().getAk(),timestamp,sign,"1",analysis,startDate,endDate,type,
                new MyHttpCallback(false));
    }
    private static class MyHandler extends Handler {
        private final WeakReference<IElectronicWalletRecordView> mReference;

        MyHandler(IElectronicWalletRecordView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IElectronicWalletRecordView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_NOTIFY_DATA:
                    view.setListData((ElectronicWalletRecordData)msg.obj);
                    // Refreshing is turned off on both outcomes, so the indicator never stays
                    // spinning after a reply.
                    view.setRecyclerRefreshing(false);
                    view.showRecyclerView();
                    break;
                case HANDLER_LOAD_FAILURE:
                    // True only for a request made as a first load; later failures just stop the
                    // refresh.
                    if ((boolean) msg.obj) {
                        view.showReloadView();
                    }
                    view.setRecyclerRefreshing(false);
                    break;
            }
        }
    }
}
