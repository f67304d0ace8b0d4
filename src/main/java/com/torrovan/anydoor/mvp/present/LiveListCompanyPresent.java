/*
 * Lists the live sessions of one enterprise. The base list presenter posts to live_list with the
 * ak key and the ente_id set through setId. The ListHelper built here passes each result list to
 * handleData and each error to onCallBackError.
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

public class LiveListCompanyPresent extends BaseListPresent<LiveBean, BaseListView<LiveBean>> {

    /**
     * Sent as ente_id, and null until setId is called, so set it before the list loads.
     */
    private String id;

    public LiveListCompanyPresent(Context context, BaseListView<LiveBean> mvpView) {
        super(context, mvpView);
    }


    public void setId(String id) {
        this.id = id;
    }


    @Override
    protected String getUrl() {
        return "http://api.portal.example/index/live_list";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        paramMap.put("ak", MyApplication.getInstance().getAk());
        paramMap.put("ente_id",id);
    }

    @Override
    protected ListHelper<LiveBean> createGetListHelper() {
        return new ListHelper<LiveBean>(mContext) {
            @Override
            public void onSuccess(List<LiveBean> list) {
                handleData(list);
            }

            @Override
            public void errCallBack(int errorCode, String errMsg) throws Exception {
                onCallBackError(errorCode, errMsg);
            }
        };
    }

}
