/*
 * Loads the current user's SuggestionBean entries through BaseListPresent. It supplies the
 * endpoint, an ak-only parameter map and a ListHelper. That helper passes a successful list to
 * handleData and a failure to onCallBackError, the same shape as the RecruitBean list presenter
 * with only the endpoint and item type changed.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.SuggestionBean;

import java.util.List;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;

public class ResponseListPresent extends BaseListPresent<SuggestionBean, BaseListView<SuggestionBean>> {

    public ResponseListPresent(Context context, BaseListView<SuggestionBean> listView) {
        super(context, listView);
    }

    @Override
    protected String getUrl() {
        return "http://api.app-host.example/suggestions/mylist";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        // Only the access key is sent, so the list is scoped by the key alone.
        paramMap.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<SuggestionBean> createGetListHelper() {
        return new ListHelper<SuggestionBean>(mContext) {
            @Override
            public void onSuccess(List<SuggestionBean> object) {
                handleData(object);
            }

            @Override
            public void errCallBack(int code, String flag) throws Exception {
                onCallBackError(code,flag);
            }
        };
    }
}
