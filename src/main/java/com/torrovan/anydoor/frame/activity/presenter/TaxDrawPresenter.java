/*
 * Loads one page of tax records of a given type for the user's ak and drives the list screen's
 * refresh, empty, reload and paging states. getData can show the progress view first, then the
 * model fetches the page. MyHttpCallback keeps the requested type and passes the page data, or a
 * failure, to MyHandler. The handler sets the list data and stops the refresh indicator. It then
 * chooses between the no-data view, the list with the next page number, or an end-of-list toast.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.ITaxDrawModel;
import com.torrovan.anydoor.frame.activity.model.impl.TaxDrawModel;
import com.torrovan.anydoor.frame.activity.view.ITaxDrawView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.MyTaxData;
import com.torrovan.anydoor.frame.entity.PageData;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class TaxDrawPresenter extends BasePresenter<ITaxDrawView, ITaxDrawModel> {
    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;

    private final MyHandler mHandler;

    public TaxDrawPresenter(ITaxDrawView view) {
        super(view);

        mHandler = new MyHandler(view);
    }

    @Override
    protected ITaxDrawModel createModel() {
        return new TaxDrawModel();
    }

    /**
     * This overload behaves like getData with isRefresh false, so the progress view is not shown.
     */
    public void getData(int type, String page) {
        getData(type, page,false);
    }

    public void getData(int type, String page, boolean isRefresh) {
        if (isRefresh) {
            mReference.get().showProgressView();
        }
        // The ak is read from the application on every call. The type is stored in the callback so
        // the reply can carry it in arg1.
        model.getData(type, MyApplication.getInstance().getAk(), page, new MyHttpCallback(type));
    }

    class MyHttpCallback implements HttpCallback {
        private int typeTax;

        public MyHttpCallback(int typeTax) {
            this.typeTax = typeTax;
        }

        @Override
        public void onFailure(IOException e) {
            Message msg = new Message();
            msg.what = HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String string) {
            OkResponse<PageData<MyTaxData>> response;
            try {
                response = JSON.parseObject(string, new TypeReference<OkResponse<PageData<MyTaxData>>>() {});
            } catch (JSONException e) {
                response = null;
            }
            // A non-zero code, a body that parses to null or one without data shows the reload view.
            if (response != null && response.getCode() == 0 && response.getData() != null) {
                PageData<MyTaxData> data = response.getData();
                Message msg = new Message();
                msg.what = HANDLER_NOTIFY_DATA;
                msg.obj = data;
                msg.arg1 = typeTax;
                mHandler.sendMessage(msg);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<ITaxDrawView> mReference;

        MyHandler(ITaxDrawView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ITaxDrawView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                // A failure shows the reload view whatever page was requested, and it also stops
                // the refresh indicator.
                case HANDLER_LOAD_FAILURE:
                    view.showReloadView();
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_NOTIFY_DATA:
                    PageData<MyTaxData> pageData = (PageData<MyTaxData>) msg.obj;
                    // The data is set before the view state is chosen, so even an empty first page
                    // reaches setListData.
                    view.setListData(pageData);
                    view.setRecyclerRefreshing(false);
                    view.setRecyclerRefreshing(false);
                    // Page 1 with an empty or missing list shows the no-data view. Page 3 with 10
                    // items shows the list and sets the next page to 4. Page 3 with no items keeps
                    // the page number and shows the end-reached toast.
                    if (pageData.getPage() == 1 && (pageData.getList() == null || pageData.getList().isEmpty())) {
                        view.showNoDataView();
                    } else {
                        view.showRecyclerView();
                        if (pageData.getList() != null && pageData.getList().size() > 0) { // 如果没有数据了，那就不更新页数
                            view.setPage(pageData.getPage() + 1);
                        }else{
                            Toast.makeText(view.getActivity(),"已经到底了",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }
}
