/*
 * Fetches a template from the cusr/template endpoint on demand and passes the parsed bean to the
 * view's onGetComment. loadData is empty, so this request runs only when onGetComment is called.
 * The request object is built once and reused by later calls.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.TemplateBean;
import com.torrovan.anydoor.mvp.view.ShareMoneyView;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;

public class ShareMoneyPresent extends BasePresent<ShareMoneyView> {

    /**
     * Created lazily on the first onGetComment call and kept for the presenter's lifetime.
     */
    private ApiRequest<TemplateBean> authHelper;

    public ShareMoneyPresent(Context context, ShareMoneyView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void loadData() {

    }

    public void onGetComment() {

        if (authHelper == null) {
            authHelper = new ApiRequest<TemplateBean>(mContext) {

                @Override
                public void onSuccess(TemplateBean imagesBean) {
                    getMvpView().onGetComment(imagesBean);

                }

                @Override
                public void errCallBack(int errorCode, String errorMsg) {
                }

            };
        }

        Map<String,String> map = new HashMap<>();
        // A new map is built on each call, so the ak is read afresh from the application every
        // time.
        map.put("ak", MyApplication.getInstance().getAk());
        authHelper.excute("http://api.portal.example/cusr/template",map,this);


    }
}
