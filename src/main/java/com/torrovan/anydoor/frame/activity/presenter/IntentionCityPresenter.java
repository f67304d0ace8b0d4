/*
 * Fetches the child cities of a parent id and shows them as a list, or shows a reload view when
 * anything goes wrong. getCity shows the progress view and gives the model a MyHttpCallback. The
 * callback parses the reply into an OkResponse holding a list of CityData and posts a Message to
 * MyHandler. Only code 0 counts as success; parse errors and other codes go through onFailure.
 * MyHandler holds the view weakly and ignores messages once the view is collected.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.frame.activity.model.IIntentionCityModel;
import com.torrovan.anydoor.frame.activity.model.impl.IntentionCityModel;
import com.torrovan.anydoor.frame.activity.view.IIntentionCityView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.CityData;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IntentionCityPresenter extends BasePresenter<IIntentionCityView, IIntentionCityModel> {
    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    /**
     * Built from the view given to the base class; the callback reaches the view only through it.
     */
    private final MyHandler mHandler;

    public IntentionCityPresenter(IIntentionCityView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IIntentionCityModel createModel() {
        return new IntentionCityModel();
    }

    public void getCity(String parentId) {
        mReference.get().showProgressView();
        // Only the parent id is sent; this request carries no timestamp or signature.
        model.getCity(parentId, new MyHttpCallback());
    }

    class MyHttpCallback implements HttpCallback {

        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            // No obj is set, because the failure case needs only the code.
            message.what = HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onResponse(String responseStr) {
            OkResponse<ArrayList<CityData>> okResponse;
            try {
                okResponse = JSON
                    .parseObject(responseStr, new TypeReference<OkResponse<ArrayList<CityData>>>() {});
            } catch (JSONException e) {
                // A parse error leaves this null, which the check below sends to onFailure.
                okResponse = null;
            }
            // Code 0 alone means success; the list is passed on as-is, even if it is null or
            // empty.
            if (okResponse != null && okResponse.getCode() == 0) {
                Message message = new Message();
                message.what = HANDLER_NOTIFY_DATA;
                message.obj = okResponse.getData();
                mHandler.sendMessage(message);
            } else {
                // Non-zero codes and bad replies both end in the same reload view, with no message
                // shown.
                onFailure(new IOException("service error"));
            }
        }
    }

    /**
     * Static with a weak view reference, so a reply arriving after the screen is gone does
     * nothing.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IIntentionCityView> mReference;

        MyHandler(IIntentionCityView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            IIntentionCityView view = mReference.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_NOTIFY_DATA:
                    // The list is shown before its data is set; both calls run in the same
                    // message, so the order isn't visible to the user.
                    mReference.get().showRecyclerView();
                    view.setAdapterData((ArrayList<CityData>)msg.obj);
                    break;
                case HANDLER_LOAD_FAILURE:
                    // Failure shows the reload view and doesn't change the list.
                    mReference.get().showReloadView();
                    break;
            }
        }
    }
}
