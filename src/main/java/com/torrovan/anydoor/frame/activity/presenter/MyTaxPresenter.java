/*
 * Loads pages of tax entries of a given type for a list screen. getData can show a progress view,
 * then asks the model for the page using the ak value; each callback keeps the type and page it
 * was created with. Before parsing, the raw body is patched so that an empty rate_obj array and an
 * empty-string data field fit the typed model. fastjson then reads the body as an OkResponse of
 * PageData. MyHandler shows the reload view on any failure, or updates the list and advances the
 * page number when a non-empty page arrives.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IMyTaxModel;
import com.torrovan.anydoor.frame.activity.model.impl.MyTaxModel;
import com.torrovan.anydoor.frame.activity.view.IMyTaxView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.frame.entity.PageData;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class MyTaxPresenter extends BasePresenter<IMyTaxView, IMyTaxModel> {

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;

    private final MyHandler mHandler;

    public MyTaxPresenter(IMyTaxView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IMyTaxModel createModel() {
        return new MyTaxModel();
    }

    public void getData(int type, String page) {
        getData(type, page, false);
    }

    /**
     * Here isFirstLoad controls only the progress view; a failure shows the reload view whether or
     * not this is a first load.
     */
    public void getData(int type, String page, boolean isFirstLoad) {
        if (isFirstLoad) {
            mReference.get().showProgressView();
        }
        model.getData(MyApplication.getInstance().getAk(), page, type, new MyHttpCallback(type, page));
    }

    class MyHttpCallback implements HttpCallback {

        private int type;
        private String page;

        /**
         * Type and page are captured per request so the response can be tagged and its empty data
         * rebuilt with the right page number.
         */
        public MyHttpCallback(int type, String page) {
            this.type = type;
            this.page = page;
        }


        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String body) {
            // Rewrites "rate_obj": [] to null before parsing; the pattern matches only with
            // exactly one space after the colon.
            body = body.replaceAll("\"rate_obj\": \\[]", "\"rate_obj\": null");
            // An empty answer ("data":"") is an empty page of the one asked for.
            body = body.replace("\"data\":\"\"", "\"data\":{\"page\":" + page + ",\"list\":[]}");
            // Example: for page "3" the empty data becomes {"page":3,"list":[]}, which the handler
            // treats as the end of the list; for page "1" it gives the no-data view. page is
            // inserted unquoted, so non-numeric text breaks the parse and is reported as a
            // failure.
            OkResponse<PageData<MyTaxData>> okResponse;
            try {
                okResponse = JSON.parseObject(body, new TypeReference<OkResponse<PageData<MyTaxData>>>() {
            });
            } catch (JSONException e) {
                okResponse = null;
            }
            // Data that is still null after patching counts as a failure, so the handler's cast
            // below never sees null.
            if (okResponse != null && okResponse.getCode() == 0 && okResponse.getData() != null) {
                PageData<MyTaxData> data = okResponse.getData();
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                message.obj = data;
                // arg1 carries the request type, though handleMessage does not read it.
                message.arg1 = type;
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<IMyTaxView> mReference;

        MyHandler(IMyTaxView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IMyTaxView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    // Shown on every failure, whether or not this was a first load.
                    view.showReloadView();
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_NOTIFY_DATA:
                    PageData<MyTaxData> data = (PageData<MyTaxData>) msg.obj;
                    view.setListData(data);
                    view.setRecyclerRefreshing(false);
                    int page = data.getPage();
                    // Page 1 with an empty or null list shows the no-data view and returns, as
                    // with a patched empty page 1.
                    if (page == 1 && (data.getList() == null || data.getList().isEmpty())) {
                        view.showNoDataView();
                        return;
                    }
                    view.showRecyclerView();
                    // An empty later page gets the end-of-list toast and no setPage call.
                    if (data.getList() == null || data.getList().size() <= 0) {
                        Toast.makeText(view.getActivity(), "已经到底了", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Pre-increment: a returned page 2 stores 3 in the view.
                    view.setPage(++page);
                    break;
            }
        }
    }

}
