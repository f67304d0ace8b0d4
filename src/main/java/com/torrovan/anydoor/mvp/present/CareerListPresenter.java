/*
 * Fetches the current user's work-history entries for a list view through ListPresent. The base
 * class asks getUrl for the endpoint, setParamMap for the form fields, which here are only the
 * access key, and createGetListHelper for the callback object. That helper routes a parsed list to
 * the inherited handleData and any error code and message to onCallBackError.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.Career;
import com.torrovan.anydoor.mvp.view.CareerListView;

import java.util.List;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.ListPresent;

public class CareerListPresenter extends ListPresent<Career, CareerListView> {

    public CareerListPresenter(Context mContext, CareerListView mView) {
        super(mContext, mView);
    }

    @Override
    protected String getUrl() {
        return  "http://api.backend.example/career/my_list";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        paramMap.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<Career> createGetListHelper() {
        return new ListHelper<Career>(mContext) {
            @Override
            public void onSuccess(List<Career> careers) {
                handleData(careers);
            }

            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                onCallBackError(errCode, errMag);
            }
        };
    }
}
