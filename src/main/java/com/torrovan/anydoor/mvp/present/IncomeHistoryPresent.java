/*
 * Loads the user's settled income records for a list view. The base list presenter gets the
 * settled_list URL, the ak key as its only parameter, and a ListHelper that sends each returned
 * list of IncomeBean to handleData and each error to onCallBackError.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.IncomeBean;

import java.util.List;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;

public class IncomeHistoryPresent extends BaseListPresent<IncomeBean, BaseListView<IncomeBean>> {


    public IncomeHistoryPresent(Context context, BaseListView<IncomeBean> mvpView) {
        super(context, mvpView);
    }

    @Override
    protected String getUrl() {
        return "http://api.portal.example/cusr_income/settled_list";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        paramMap.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<IncomeBean> createGetListHelper() {
        return new ListHelper<IncomeBean>(mContext) {
            @Override
            public void onSuccess(List<IncomeBean> list) {
                handleData(list);
            }

            @Override
            public void errCallBack(int errorCode, String errMsg) throws Exception {
                // Errors go through the base class's onCallBackError and not straight to the view.
                onCallBackError(errorCode, errMsg);
            }
        };
    }

}
