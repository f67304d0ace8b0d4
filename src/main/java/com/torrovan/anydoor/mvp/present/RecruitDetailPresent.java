/*
 * Loads one RecruitBean by id through BaseModelPresent. The constructor stores the id with setId,
 * and setParamMap reads it back from the inherited id field together with ak. createGetModelHelper
 * returns a request whose success and failure forward to onLoadSuccess and onLoadFail, so the base
 * class handles the view.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.RecruitBean;

import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BaseModelPresent;
import net.meltefen.mvp.view.BaseDataView;

public class RecruitDetailPresent extends BaseModelPresent<RecruitBean, BaseDataView<RecruitBean>> {


    public RecruitDetailPresent(Context context, BaseDataView<RecruitBean> detailView, String recruitId){
        super(context, detailView);
        // The id given here is the one setParamMap later sends under the key id.
        setId(recruitId);
    }

    @Override
    protected String getUrl() {
        return "http://api.app-host.example/recr/detail";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        paramMap.put("ak", MyApplication.getInstance().getAk());
        paramMap.put("id", id);
    }

    @Override
    protected ApiRequest<RecruitBean> createGetModelHelper() {
        return new ApiRequest<RecruitBean>(mContext) {

            @Override
            public void onSuccess(RecruitBean recruitBean) throws Exception {
                onLoadSuccess(recruitBean);
            }

            @Override
            public void errCallBack(int code, String flag) throws Exception {
                onLoadFail(code, flag);
            }
        };
    }


}
