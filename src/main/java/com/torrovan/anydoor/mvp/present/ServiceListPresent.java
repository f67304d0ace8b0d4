/*
 * Requests the service-fee list from the laborFee endpoint with the user's ak and a fixed page
 * size of 100. The response bean's list goes to the inherited handleData, and errors reach the
 * view's showError with the server's code and message.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.LaborFeeBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;

/**
 * 服务费Presenter
 */

public class ServiceListPresent extends BaseListPresent<LaborFeeBean,BaseListView<LaborFeeBean>> {

    private int type;

    public ServiceListPresent(Context context, BaseListView<LaborFeeBean> mvpView) {
        super(context, mvpView);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getUrl() {
        return "http://api.portal.example/user/laborFee";
    }

    @Override
    protected void setParamMap(Map<String, String> map) {
        // Supplies the ak for any request that the base class builds through its own parameter
        // map.
        map.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<LaborFeeBean> createGetListHelper() {
        return null;
    }

    @Override
    public void loadData() {

        ApiRequest<LaborFeeBean> request = new ApiRequest<LaborFeeBean>(mContext) {
            @Override
            public void errCallBack(int errorCode, String errorMsg) throws Exception {
                getMvpView().showError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(LaborFeeBean citiesBean) throws Exception {
                // Only the list field of the response bean is passed on; no other field of the
                // bean is read here.
                handleData(citiesBean.list);


            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // No page number is sent, so every loadData call sends identical parameters.
        params.put("page_size", "100");

        request.excute(getUrl(), params, this);

    }

}
