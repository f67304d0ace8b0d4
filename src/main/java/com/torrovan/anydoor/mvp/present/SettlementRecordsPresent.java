/*
 * Fetches settlement records from the laborSellteLog endpoint. loadData sends the user's ak and a
 * page size of 100. On success it passes the FeeListBean's list to the inherited handleData; on
 * failure it forwards the server's error code and message to the view's showError.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.FeeListBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;

/**
 * 结算记录Presenter
 */

public class SettlementRecordsPresent extends BaseListPresent<FeeListBean,BaseListView<FeeListBean>> {

    private int type;

    public SettlementRecordsPresent(Context context, BaseListView<FeeListBean> mvpView) {
        super(context, mvpView);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getUrl() {
        return "http://api.portal.example/user/laborSellteLog";
    }

    @Override
    protected void setParamMap(Map<String, String> map) {
        // Adds the global ak to the map the base class passes in for its own requests.
        map.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<FeeListBean> createGetListHelper() {
        return null;
    }

    @Override
    public void loadData() {

        ApiRequest<FeeListBean> request = new ApiRequest<FeeListBean>(mContext) {
            @Override
            public void errCallBack(int errorCode, String errorMsg) throws Exception {
                // The outer-class qualifier makes the view lookup resolve against the presenter
                // from within the anonymous callback.
                SettlementRecordsPresent.this.getMvpView().showError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(FeeListBean citiesBean) throws Exception {

                handleData(citiesBean.list);


            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // page_size is fixed at "100" and no page index is sent, so each load sends the same
        // parameters.
        params.put("page_size", "100");

        request.excute(getUrl(), params, this);

    }

}
