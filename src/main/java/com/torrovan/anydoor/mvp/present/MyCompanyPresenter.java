/*
 * Fetches company details by code and the current user's info for the company screen. Each call
 * builds a new ApiRequest carrying the application's ak, passes a success to MyCompanyView and
 * shows a toast on error. loadData does nothing.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.EnteQueryBean;
import com.torrovan.anydoor.bean.MyInfo;
import com.torrovan.anydoor.mvp.view.MyCompanyView;

import java.util.HashMap;

import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

public class MyCompanyPresenter extends BasePresent<MyCompanyView> {
    public MyCompanyPresenter(Context context, MyCompanyView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void loadData() {

    }

    /**
     * Looks up a company by the given code and passes the resulting EnteQueryBean to the view's
     * setSuccess.
     */
    public void setInfo(String info) {

        ApiRequest<EnteQueryBean> request = new ApiRequest<EnteQueryBean>(mContext) {

            @Override
            public void onSuccess(EnteQueryBean dataObject) throws Exception {
                getMvpView().setSuccess(dataObject);

            }

            @Override
            public void errCallBack(int errCode, String errString) throws Exception {
                // Errors only show a toast; the view is not notified.
                ToastUtil.showError(mContext, errString);
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("code", info);
        request.excute("https://api.jobsite.example/ente/detail_by_code", map, this);

    }


    /**
     * Requests the signed-in user's info with only the ak and hands it to onGetInfo.
     */
    public void getInfo() {

        ApiRequest<MyInfo> helper = new ApiRequest<MyInfo>(mContext) {

            @Override
            public void onSuccess(MyInfo myInfo) throws Exception {
                getMvpView().onGetInfo(myInfo);
            }

            @Override
            public void errCallBack(int errCode, String errString) throws Exception {
                ToastUtil.showError(mContext, errString);
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        helper.excute("https://api.jobsite.example/user/my_info", map, this);

    }

}
