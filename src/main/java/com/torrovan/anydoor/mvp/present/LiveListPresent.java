/*
 * Lists live sessions filtered by live status. The base list presenter posts ak and live_status to
 * the same live_list endpoint, and the ListHelper built here passes results to handleData and
 * errors to onCallBackError.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.LiveBean;

import java.util.List;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;

public class LiveListPresent extends BaseListPresent<LiveBean, BaseListView<LiveBean>> {

    /**
     * Starts at "-1", so a list loaded before setLiveStatus still sends live_status as "-1".
     */
    private String live_status = "-1";

    public LiveListPresent(Context context, BaseListView<LiveBean> mvpView) {
        super(context, mvpView);
    }

    public void setLiveStatus(String live_status) {
        this.live_status = live_status;
    }

    @Override
    protected String getUrl() {
        return "http://api.portal.example/index/live_list";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        paramMap.put("ak", MyApplication.getInstance().getAk());
        paramMap.put("live_status", live_status);
    }

    @Override
    protected ListHelper<LiveBean> createGetListHelper() {
        return new ListHelper<LiveBean>(mContext) {
            @Override
            public void onSuccess(List<LiveBean> list) {
                handleData(list);
            }

            @Override
            public void errCallBack(int errorCode, String errMsg) {
                onCallBackError(errorCode, errMsg);
            }
        };
    }

}
