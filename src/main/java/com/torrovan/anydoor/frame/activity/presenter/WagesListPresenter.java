/*
 * Loads one page of wage-list entries for an id and delivers the result to an IWagesListView
 * through a Handler. getData optionally shows the progress view, reads the ak from the application
 * instance and asks the model to fetch, passing a MyHttpCallback. The callback parses the JSON
 * into an OkResponse wrapping PageData of WagesListData. It posts HANDLER_NOTIFY_DATA when the
 * code is 0, and HANDLER_LOAD_FAILURE with the first-load flag when parsing fails, the body is
 * null, the code is nonzero or the request fails. MyHandler then updates the view, dropping the
 * message if the view has been collected.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IWagesListModel;
import com.torrovan.anydoor.frame.activity.model.impl.WagesListModel;
import com.torrovan.anydoor.frame.activity.view.IWagesListView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.PageData;
import com.torrovan.anydoor.frame.entity.WagesListData;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class WagesListPresenter extends BasePresenter<IWagesListView,IWagesListModel> {
    /**
     * Built once per presenter in the constructor, so it is bound to the Looper of the thread that
     * creates the presenter.
     */
    private final MyHandler mHandler;
    /**
     * The two message codes are the only values of msg.what that MyHandler acts on.
     */
    private static final int HANDLER_LOAD_FAILURE=1;
    private static final int HANDLER_NOTIFY_DATA=2;
    private boolean isFirstLoad;
    public WagesListPresenter(IWagesListView view){
        super(view);
        mHandler=new MyHandler(view);
    }


    @Override
    protected IWagesListModel createModel() {
        return new WagesListModel();
    }
    /**
     * Used for refreshes and later pages: no progress view, and a failure only stops refreshing.
     */
    public void getData(String Id){
        getData(Id,false);
    }
    public void getData(String Id, boolean isFirstLoad){
        // Also handed to the callback, which reads it later to decide whether to show
        // the reload view.
        this.isFirstLoad=isFirstLoad;
        if (isFirstLoad){
            mReference.get().showProgressView();
        }
        String ak= MyApplication.getInstance().getAk();
        model.getData(ak, Id, new MyHttpCallback(isFirstLoad));
    }

    /**
     * Static and holding the view only weakly, so a queued message keeps neither the presenter nor
     * the view alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IWagesListView> mReference;
        MyHandler(IWagesListView view){
            mReference=new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IWagesListView view=mReference.get();
            if (view==null)
                return;
            switch (msg.what){
                case HANDLER_LOAD_FAILURE:
                    // obj is the Boolean first-load flag. The reload view replaces content only
                    // when the very first load failed.
                    if ((boolean)msg.obj)
                        view.showReloadView();
                    view.setRecyclerRefreshing(false);
                    break;
                case HANDLER_NOTIFY_DATA:
                    PageData data= (PageData) msg.obj;
                    view.setListData(data);
                    view.setRecyclerRefreshing(false);
                    // For page 1 with a null or empty list, the no-data view is shown. For page 3
                    // with 10 items, setPage(4). For page 3 with no items, the page is left as is
                    // and an "already at the bottom" toast appears.
                    if ((data.getPage()==1)&&((data.getList()==null)||data.getList().isEmpty()))
                        view.showNoDataView();
                    else {
                        view.showRecyclerView();
                        if ((data.getList()!=null)&&data.getList().size()>0)
                            view.setPage(data.getPage() + 1);
                        else
                            Toast.makeText(view.getActivity(), "已经到底了",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Inner, not static, so it can reach mHandler. It keeps its own copy of the flag, so each
     * response reports the flag of the request that started it.
     */
    class MyHttpCallback implements HttpCallback{
        private final boolean isFirstLoad;
        MyHttpCallback(boolean isFirstLoad){
            this.isFirstLoad=isFirstLoad;
        }

        @Override
        public void onFailure(IOException e) {
            // Posting through the handler makes the view calls run on the handler's Looper thread,
            // not on whichever thread runs the callback.
            Message msg=new Message();
            msg.what=HANDLER_LOAD_FAILURE;
            msg.obj=isFirstLoad;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String json) {
            System.out.println("-----------------"+json);
            OkResponse<PageData<WagesListData>> body;
            try {
                // The anonymous TypeReference keeps the nested generic types, so fastjson builds
                // WagesListData elements instead of untyped maps.
                body= JSON.parseObject(json,new TypeReference<OkResponse<PageData<WagesListData>>>(){});
            } catch (JSONException e) {
                // Malformed JSON is reported exactly like a network failure.
                onFailure(new IOException("service error"));
                return;
            }
            // Only code 0 counts as success; a null body or any other code takes the failure path.
            if (body!=null&&body.getCode()==0){
                PageData data=body.getData();
                Message msg=new Message();
                msg.what=HANDLER_NOTIFY_DATA;
                msg.obj=data;
                mHandler.sendMessage(msg);
            }else{
                onFailure(new IOException("service error"));
            }
        }
    }
}
