/*
 * Fetches the current user's full profile as a MyInfo object for the resume screen, sending
 * get_all as "1", and shows it through the view's showDate. A failure only shows a toast with the
 * server's flag text; the view itself is not told.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.MyInfo;
import com.torrovan.anydoor.mvp.view.MyResumeView;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

public class MyResumePresenter extends BasePresent<MyResumeView> {

    public MyResumePresenter(Context context, MyResumeView myResumeView) {
        super(context, myResumeView);
    }

    @Override
    public void loadData() {
            ApiRequest myInfoRequest = new ApiRequest<MyInfo>(mContext) {
                @Override
                public void onSuccess(MyInfo myInfo) throws Exception {
                    getMvpView().showDate(myInfo);
                }

                @Override
                public void errCallBack(int code, String flag) throws Exception {
                        ToastUtil.showToast(mContext,flag);
                    }
            };

            Map<String, String> params = new HashMap<>();
            params.put("ak", MyApplication.getInstance().getAk() );
            // "1" asks for the full record, while the profile screen sends "0" to the same
            // endpoint.
            params.put("get_all", "1");
        myInfoRequest.excute("http://api.app-host.example/user/my_info",params,this);
        }


}
