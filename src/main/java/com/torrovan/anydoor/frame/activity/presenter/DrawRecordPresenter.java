/*
 * Loads withdrawal records page by page, optionally filtered by an order number, and shows them in
 * a refreshable list. getData calls the model with the app-wide key, the filter and the page. The
 * callback posts either the parsed PageData or a failure flag to MyHandler. MyHandler updates the
 * list, chooses between the no-data and list views, and tells the view which page to request next.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IDrawRecordModel;
import com.torrovan.anydoor.frame.activity.model.impl.DrawRecordModel;
import com.torrovan.anydoor.frame.activity.view.IDrawRecordView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.DrawRecordData;
import com.torrovan.anydoor.frame.entity.PageData;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class DrawRecordPresenter extends BasePresenter<IDrawRecordView, IDrawRecordModel> {
    private final MyHandler mHandler;
    private boolean isFirstLoad;

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;

    public DrawRecordPresenter(IDrawRecordView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IDrawRecordModel createModel() {
        return new DrawRecordModel();
    }

    /**
     * Shorthand for a non-initial load, which skips the progress view.
     */
    public void getData(int page, String orderNum) {
        getData(page, orderNum, false);
    }

    public void getData(int page, String orderNum, boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
        if (isFirstLoad) {
            mReference.get().showProgressView();
        }
        model.getData(MyApplication.getInstance().getAk(), orderNum, page, new MyHttpCallback());
    }

    class MyHttpCallback implements HttpCallback {
        /**
         * Captured at creation so each request's failure handling uses the flag it was started
         * with.
         */
        private final boolean isFirstLoad = DrawRecordPresenter.this.isFirstLoad;

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            message.obj = isFirstLoad;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String response) {
            OkResponse<PageData<DrawRecordData>> okResponse;
            try {
                okResponse = JSON.parseObject(response,
                    new TypeReference<OkResponse<PageData<DrawRecordData>>>() {
                    });
            } catch (JSONException e) {
                okResponse = null;
            }
            // Missing data is rejected here along with parse errors and nonzero codes, so the
            // handler can assume a non-null PageData.
            if (okResponse != null && okResponse.getCode() == 0 && okResponse.getData() != null) {
                PageData<DrawRecordData> result = okResponse.getData();
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                message.obj = result;
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler {

        private final WeakReference<IDrawRecordView> mReference;

        MyHandler(IDrawRecordView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IDrawRecordView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    if ((boolean) msg.obj) {
                        view.showReloadView();
                    }
                    // Unlike the account list, a failed load shows no toast; only a failed first
                    // load switches to the reload view.
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_NOTIFY_DATA:
                    // data is a raw PageData view of the same object, used only to read the page
                    // and the list.
                    PageData data = (PageData) msg.obj;
                    view.setListData((PageData<DrawRecordData>) msg.obj);
                    view.setRecyclerRefreshing(false);
                    // An empty or null list on page 1 means there are no records at all, so the
                    // no-data view is shown and the page is not advanced.
                    if (data.getPage() == 1 && (data.getList() == null || data.getList().isEmpty())) {
                        view.showNoDataView();
                        return;
                    }
                    view.showRecyclerView();
                    // Worked example: page 2 with 10 items sets the next page to 3. Page 3 with no
                    // items shows the end-of-list toast and leaves the next page unchanged.
                    if (data.getList() != null && data.getList().size() > 0) {
                        view.setPage(data.getPage() + 1);
                    } else {
                        Toast.makeText(view.getActivity(), "已经到底了", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
