/*
 * Fetches the withdrawal log for a list view. loadData sends the user's ak, a page size of 100 and
 * a type of 1 to the withdrawals_log endpoint. On success it passes the response bean's list to
 * the inherited handleData; on failure it forwards the server's error code and message to the
 * view's showError.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.FeerecordCashBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;

/**
 * 提现记录Presenter
 */

public class ServiceChargecordPresent extends BaseListPresent<FeerecordCashBean,BaseListView<FeerecordCashBean>> {

    public ServiceChargecordPresent(Context context, BaseListView<FeerecordCashBean> mvpView) {
        super(context, mvpView);
    }

    @Override
    protected String getUrl() {
        return "http://api.portal.example/user/withdrawals_log";
    }

    @Override
    protected void setParamMap(Map<String, String> map) {
        // Puts the application-wide ak under the "ak" key in the map the base class supplies.
        map.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<FeerecordCashBean> createGetListHelper() {
        return null;
    }

    @Override
    public void loadData() {

        ApiRequest<FeerecordCashBean> request = new ApiRequest<FeerecordCashBean>(mContext) {
            @Override
            public void errCallBack(int errorCode, String errorMsg) throws Exception {
                // The call is qualified with the outer class so it reaches the presenter's view
                // from inside the anonymous request.
                ServiceChargecordPresent.this.getMvpView().showError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(FeerecordCashBean citiesBean) throws Exception {

                handleData(citiesBean.list);


            }
        };


        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // The map holds strings only, so the page size goes as "100"; type is always sent as "1"
        // from here.
        params.put("page_size", "100");

        params.put("type", "1");

        request.excute(getUrl(), params, this);

    }

}
