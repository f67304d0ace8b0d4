/*
 * Fetches the cities that match a name through the city model and hands the list to the view.
 * getCity starts the request, and MyHttpCallback parses the reply and posts either the list or a
 * failure to MyHandler. MyHandler updates the view only while it is still alive. The failure
 * message has no case in the handler, so a failed load changes nothing on screen.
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

public class RecordDetailsPresenter extends BasePresenter<IIntentionCityView, IIntentionCityModel> {
    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;

    private final MyHandler mHandler;

    public RecordDetailsPresenter(IIntentionCityView view) {
        super(view);

        mHandler = new MyHandler(view);
    }

    @Override
    protected IIntentionCityModel createModel() {
        return new IntentionCityModel();
    }

    /**
     * Each call builds a fresh callback. If calls overlap, each reply replaces the adapter data in
     * the order the replies arrive.
     */
    public void getCity(String cityName){
        model.getCity(cityName,new MyHttpCallback());
    }



    class MyHttpCallback implements HttpCallback {
        @Override
        public void onFailure(IOException e) {
            Message msg = new Message();
            msg.what = HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onResponse(String string) {
            OkResponse<ArrayList<CityData>> response;
            try {
                response = JSON.parseObject(string, new TypeReference<OkResponse<ArrayList<CityData>>>() {});
            } catch (JSONException e) {
                response = null;
            }
            // A parse failure, a null result and any non-zero code all end in
            // HANDLER_LOAD_FAILURE. For example, {"code":0,"data":[...]} posts the list, while
            // {"code":1} posts a failure.
            if (response != null && response.getCode() == 0) {
                Message msg = new Message();
                msg.what = HANDLER_NOTIFY_DATA;
                msg.obj = response.getData();
                mHandler.sendMessage(msg);
            } else {
                onFailure(new IOException("service error"));
            }
        }
    }

    /**
     * The view is held weakly, and messages that arrive after it has been collected are dropped.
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
                    // msg.obj is the data list from the reply. It can be null when the code is 0
                    // but the data is absent.
                    view.setAdapterData((ArrayList<CityData>) msg.obj);
                    break;
            }
        }
    }
}
