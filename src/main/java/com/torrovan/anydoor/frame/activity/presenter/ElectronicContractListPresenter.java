/*
 * Loads electronic contracts page by page, optionally filtered by an order number, and shows them
 * in a refreshable list. Each getData call signs a fresh seconds timestamp and passes it, with the
 * app-wide key, the filter and the page, to the model. The callback patches and parses the reply,
 * then posts a data, empty or failure Message to MyHandler. MyHandler picks the list, no-data or
 * reload view and advances the page. The page is passed as a String, unlike in the withdrawal
 * record list.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.ElectronicContractBean;
import com.torrovan.anydoor.frame.activity.model.IElectronicContractListModel;
import com.torrovan.anydoor.frame.activity.model.impl.ElectronicContractListModel;
import com.torrovan.anydoor.frame.activity.view.IElectronicContractListView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.PageData;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import net.meltefen.util.StringUtil;

public class ElectronicContractListPresenter extends BasePresenter<IElectronicContractListView, IElectronicContractListModel> {
    private final MyHandler mHandler;
    /**
     * Flag of the latest getData call; each callback copies it when created.
     */
    private boolean isFirstLoad;

    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    /**
     * Posted when the reply succeeds but carries no data object; the handler responds by showing
     * the no-data view directly.
     */
    private static final int HANDLER_ENPTY_DATA = 3;

    public ElectronicContractListPresenter(IElectronicContractListView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IElectronicContractListModel createModel() {
        return new ElectronicContractListModel();
    }

    public void getData(String page, String orderNum) {
        getData(page, orderNum, false);
    }

    public void getData(String page, String orderNum, boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
        if (isFirstLoad) {
            mReference.get().showProgressView();
        }
        // Timestamp in seconds, signed with a shared salt
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // Lowercased with a fixed locale so the digest's case doesn't vary with device settings.
        // Timestamp and sign are computed per call, so each request carries its own pair.
        String sign = StringUtil.md5(timestamp + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);
        model.getData(MyApplication.getInstance().getAk(), timestamp, sign, orderNum, page, new MyHttpCallback());
    }

    class MyHttpCallback implements HttpCallback {
        private final boolean isFirstLoad = ElectronicContractListPresenter.this.isFirstLoad;

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            message.obj = isFirstLoad;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String response) {
            // An empty string for "data" is turned into an empty object so it parses as PageData
            OkResponse<PageData<ElectronicContractBean>> okResponse;
            try {
                // The replace matches only the exact form "data":"" with no spaces; the spaces it
                // inserts are ignored by the JSON parser.
                okResponse = JSON.parseObject(response.replace("\"data\":\"\"","    \"data\":{}"),
                    new TypeReference<OkResponse<PageData<ElectronicContractBean>>>() {
                    });
            } catch (JSONException e) {
                okResponse = null;
            }
            // A parse failure or nonzero code is reported as a network failure, while a success
            // with null data becomes HANDLER_ENPTY_DATA instead of a failure.
            if (okResponse != null && okResponse.getCode() == 0) {
                PageData<ElectronicContractBean> result = okResponse.getData();
                Message message = new Message();
                if (result != null) {
                    message.what = HANDLER_NOTIFY_DATA;
                    message.obj = result;
                } else {
                    message.what = HANDLER_ENPTY_DATA;
                }
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler {

        private final WeakReference<IElectronicContractListView> mReference;

        MyHandler(IElectronicContractListView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the view is collected are dropped.
            IElectronicContractListView view = mReference.get();
            if (view == null)
                return;
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    if ((boolean) msg.obj) {
                        view.showReloadView();
                    }
                    view.setRecyclerRefreshing(false);
                    break;
                // Reached only when data was absent or null, so no page number is available and
                // the page is not advanced.
                case HANDLER_ENPTY_DATA:
                    view.showNoDataView();
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_NOTIFY_DATA:
                    PageData data = (PageData) msg.obj;
                    view.setListData((PageData<ElectronicContractBean>) msg.obj);
                    view.setRecyclerRefreshing(false);
                    // For example, page 1 with an empty list shows the no-data view and returns.
                    // Page 4 with 10 contracts sets the next page to 5. Page 4 with none shows the
                    // end-of-list toast and keeps the page.
                    if (data.getPage() == 1 && (data.getList() == null || data.getList().isEmpty())) {
                        view.showNoDataView();
                        return;
                    }
                    view.showRecyclerView();
                    view.setRecyclerRefreshing(false);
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
