/*
 * Loads pages of lend-money list entries and turns each result into view updates on the handler's
 * thread. getData records whether this is a first load and shows a progress view if so. It then
 * asks the model for the page, passing the application's ak value and a callback that copies the
 * first-load flag when it is created. The callback parses the body with fastjson and posts either
 * a failure or the page data to MyHandler. MyHandler holds the view weakly and chooses between the
 * reload, no-data, list and end-of-list states. The next page number goes back to the view only
 * when a non-empty page arrives.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.LendMoneyBean;
import com.torrovan.anydoor.frame.activity.model.ILendMoneyListModel;
import com.torrovan.anydoor.frame.activity.model.impl.LendMoneyListModel;
import com.torrovan.anydoor.frame.activity.view.ILendMoneyListView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.PageData;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class LendMoneyListPresenter extends BasePresenter<ILendMoneyListView, ILendMoneyListModel> {

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;

    private final MyHandler mHandler;
    /**
     * Set by each getData call and read once by the callback built right after it, so overlapping
     * requests each keep their own value.
     */
    private boolean isFirstLoad;

    public LendMoneyListPresenter(ILendMoneyListView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected ILendMoneyListModel createModel() {
        return new LendMoneyListModel();
    }

    /**
     * Same as getData(page, false): no progress view is shown, and a failure never switches to the
     * reload view.
     */
    public void getData(String page) {
        getData(page, false);
    }

    public void getData(String page, boolean isFirstLoad) {
        // Must be assigned before the callback is constructed in the model call, because the
        // callback copies this field in its initializer.
        this.isFirstLoad = isFirstLoad;
        if (isFirstLoad) {
            mReference.get().showProgressView();
        }
        model.getData(MyApplication.getInstance().getAk(), page, new MyHttpCallback());
    }

    class MyHttpCallback implements HttpCallback {
        /**
         * Snapshot taken at construction, so a later getData call that changes the outer field
         * does not affect this response.
         */
        private final boolean isFirstLoad = LendMoneyListPresenter.this.isFirstLoad;

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            // A boxed Boolean; handleMessage casts obj back to Boolean for this message type.
            message.obj = isFirstLoad;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String body) {
            OkResponse<PageData<LendMoneyBean>> okResponse;
            try {
                // Malformed JSON leaves okResponse null and is then reported like a network
                // failure.
                okResponse = JSON.parseObject(body, new TypeReference<OkResponse<PageData<LendMoneyBean>>>() {});
            } catch (JSONException e) {
                okResponse = null;
            }
            // A parsed reply with a nonzero code goes through onFailure, so the view cannot tell
            // it apart from an IOException.
            if (okResponse != null && okResponse.getCode() == 0) {
                PageData<LendMoneyBean> data = okResponse.getData();
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                message.obj = data;
                // arg1 carries the first-load flag as 1 or 0, because obj already holds the page.
                message.arg1 = isFirstLoad ? 1 : 0;
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    /**
     * Static, with a weak view reference, so queued messages do not keep the screen alive; every
     * message first checks that the view still exists.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ILendMoneyListView> mReference;

        MyHandler(ILendMoneyListView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ILendMoneyListView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    // Only a failed first load switches to the reload view; later failures just
                    // stop the refresh spinner.
                    boolean isFirstLoad = (Boolean) msg.obj;
                    if (isFirstLoad) {
                        view.showReloadView();
                    }
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_NOTIFY_DATA:
                    PageData<LendMoneyBean> data = (PageData<LendMoneyBean>) msg.obj;
                    // A success reply with no data object shows the no-data view only when this
                    // was a first load.
                    if (data == null) {
                        view.setRecyclerRefreshing(false);
                        if (msg.arg1 == 1) {
                            view.showNoDataView();
                        }
                        break;
                    }
                    view.setListData(data);
                    view.setRecyclerRefreshing(false);
                    int page = data.getPage();
                    // Example: page 1 with an empty or null list shows the no-data view and
                    // returns before showRecyclerView and setPage.
                    if (page == 1 && (data.getList() == null || data.getList().isEmpty())) {
                        view.showNoDataView();
                        return;
                    }
                    view.showRecyclerView();
                    // An empty later page, such as page 3, shows the end-of-list toast and skips
                    // setPage, so the view's page is not advanced.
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
