/*
 * Gives the base list presenter three things: the favorite-enterprise endpoint, the ak parameter,
 * and a ListHelper that delivers parsed EnterpriseBean lists to handleData.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.EnterpriseBean;

import java.util.List;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;

public class FavoriteEntePresent extends BaseListPresent<EnterpriseBean, BaseListView<EnterpriseBean>> {
    public FavoriteEntePresent(Context context, BaseListView<EnterpriseBean> mvpView) {
        super(context, mvpView);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/ente/my_favorite";
    }

    @Override
    protected void setParamMap(Map<String, String> params) {
        params.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<EnterpriseBean> createGetListHelper() {
        return new ListHelper<EnterpriseBean>(mContext) {
            @Override
            public void onSuccess(List<EnterpriseBean> data) {
                handleData(data);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                // Failures go through the base class's onCallBackError. The other list presenters
                // here instead call the view's showError directly.
                onCallBackError(code, msg);
            }
        };
    }
}
