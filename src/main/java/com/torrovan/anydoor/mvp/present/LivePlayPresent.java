/*
 * Loads one live session's details and, separately, its playback data for a LivePlayView. The base
 * model presenter posts ak and the id field to live_detail. The ApiRequest built in
 * createGetModelHelper passes the LiveBean to onLoadSuccess, or the error to onLoadFail.
 * getLivePlayBean posts the same id as live_id to live_play and hands the LivePlayBean to
 * onGetLivePlayBean.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.LiveBean;
import com.torrovan.anydoor.bean.LivePlayBean;
import com.torrovan.anydoor.mvp.view.LivePlayView;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BaseModelPresent;

public class LivePlayPresent extends BaseModelPresent<LiveBean, LivePlayView> {

    public LivePlayPresent(Context context, LivePlayView mvpView) {
        super(context, mvpView);
    }


    @Override
    protected String getUrl() {
        return "http://api.portal.example/index/live_detail";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        paramMap.put("ak", MyApplication.getInstance().getAk());
        // id is not declared in this class, so it comes from a superclass; if it has not been set,
        // null is put in the map.
        paramMap.put("id", id);
    }

    @Override
    protected ApiRequest<LiveBean> createGetModelHelper() {
        return new ApiRequest<LiveBean>(mContext) {
            @Override
            public void onSuccess(LiveBean liveBean) throws Exception {
                onLoadSuccess(liveBean);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                onLoadFail(errCode, errMsg);
            }
        };
    }

    /**
     * Independent of the detail load and callable on its own, but it reads the same id, so that id
     * has to be set first.
     */
    public void getLivePlayBean() {
        ApiRequest<LivePlayBean> request = new ApiRequest<LivePlayBean>(mContext) {
            @Override
            public void onSuccess(LivePlayBean livePlayBean) throws Exception {
                getMvpView().onGetLivePlayBean(livePlayBean);
            }

            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                // errors are ignored here
            }
        };
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ak", MyApplication.getInstance().getAk());
        paramMap.put("live_id", id);
        request.excute("http://api.portal.example/live/live_play", paramMap, this);
    }


}
