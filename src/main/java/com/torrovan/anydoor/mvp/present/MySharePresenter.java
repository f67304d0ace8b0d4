/*
 * Requests the user's share totals as a single ShareTotalBean, with ak as the only parameter. It
 * passes the result to the view's onGetData, and failures go to showError with the code and flag.
 * No state is kept between calls.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.ShareTotalBean;
import com.torrovan.anydoor.mvp.view.MyShareView;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;

public class MySharePresenter extends BasePresent<MyShareView> {

    public MySharePresenter(Context context, MyShareView myShareView) {
        super(context, myShareView);
    }

    @Override
    public void loadData() {

            // A new request object is built on every loadData call, so repeated loads never share
            // callbacks.
            ApiRequest shareRequest = new ApiRequest<ShareTotalBean>(mContext) {


                @Override
                public void onSuccess(ShareTotalBean shareTotalBean) throws Exception {
                    getMvpView().onGetData(shareTotalBean);
                }

                @Override
                public void errCallBack(int code, String flag) throws Exception {
                    getMvpView().showError(code, flag);
                }
            };

            Map<String, String> params = new HashMap<>();
            params.put("ak", MyApplication.getInstance().getAk());
            shareRequest.excute("http://api.app-host.example/cusr/share_info", params, this);

    }



}
