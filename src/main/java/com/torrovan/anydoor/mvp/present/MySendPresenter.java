/*
 * Supplies RecruitBean list data to BaseListPresent. It names the endpoint, adds ak as the only
 * parameter and provides a ListHelper. That helper passes a successful list to handleData and a
 * failure to onCallBackError; the rest of the loading is left to the base class.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.RecruitBean;
import com.torrovan.anydoor.mvp.view.MySendView;

import java.util.List;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;

public class MySendPresenter extends BaseListPresent<RecruitBean, MySendView> {
    public MySendPresenter(Context context, MySendView mySendView){
        super(context, mySendView);
    }

    @Override
    protected String getUrl() {
        return "http://api.app-host.example/recr/my_signup";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        // Only the access key is sent; there are no filters or paging fields here.
        paramMap.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<RecruitBean> createGetListHelper() {
        return new ListHelper<RecruitBean>(mContext) {
            @Override
            public void onSuccess(List<RecruitBean> object) {
                handleData(object);
            }

            @Override
            public void errCallBack(int code, String flag) throws Exception {
                onCallBackError(code,flag);
            }
        };
    }


}
