/*
 * Loads labor-fee detail rows for one enterprise and settlement date. setType stores ente_id and
 * settle_date, and loadData later sends them with the ak to the laborFeeDetail endpoint. The
 * response bean's list goes to the inherited handleData, and failures go to the view's showError
 * with the server's code and message. setType has to run before loadData; otherwise both entries
 * are put in the map as null.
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
 * 工资明细Presenter
 */

public class ServiceDetailListPresent extends BaseListPresent<LaborFeeBean,BaseListView<LaborFeeBean>> {

    private int type;
    private String ente_id;
    private String settle_date;

    public ServiceDetailListPresent(Context context, BaseListView<LaborFeeBean> mvpView) {
        super(context, mvpView);
    }

    /**
     * Stores the filter values that loadData reads. They are kept until the next call, so repeated
     * loads reuse the same enterprise and date.
     */
    public void setType(int type,String ente_id,String settle_date) {
        this.type = type;
        this.ente_id=ente_id;
        this.settle_date=settle_date;
    }

    @Override
    protected String getUrl() {
        return "http://api.portal.example/user/laborFeeDetail";
    }

    @Override
    protected void setParamMap(Map<String, String> map) {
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
                handleData(citiesBean.list);


            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // Both fields are read when the request is built, so the latest setType call decides which
        // enterprise and date are queried.
        params.put("ente_id",ente_id);
        params.put("settle_date",settle_date);

        request.excute(getUrl(), params, this);

    }

}
