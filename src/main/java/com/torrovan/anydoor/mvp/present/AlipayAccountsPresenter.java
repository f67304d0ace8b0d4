/*
 * Loads and deletes the current user's payout accounts. For listing, ListPresent supplies the
 * flow: getUrl gives the endpoint, setParamMap adds the access key, and createGetListHelper
 * returns a helper that sends a parsed list to handleData and any error to onCallBackError.
 * deleteZhi posts one account's id to the delete endpoint and, on success, calls loadData so the
 * list is fetched again; delete errors are only shown as a toast.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.AlipayBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.ListPresent;
import net.meltefen.mvp.view.BaseListView;
import net.meltefen.tips.ToastUtil;

public class AlipayAccountsPresenter extends ListPresent<AlipayBean,BaseListView<AlipayBean>> {

    public AlipayAccountsPresenter(Context mContext, BaseListView<AlipayBean> mView) {
        super(mContext, mView);
    }


    @Override
    protected String getUrl() {
        return "http://api.backend.example/user/get_account";//获取账户列表
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        paramMap.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<AlipayBean> createGetListHelper() {
        return new ListHelper<AlipayBean>(mContext) {
            @Override
            public void onSuccess(List<AlipayBean> alipayBeen) {
                handleData(alipayBeen);
            }

            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                onCallBackError(errCode, errMag);
            }
        };
    }
    public void deleteZhi(AlipayBean alipayBean){//删除账号

        ApiRequest<AlipayBean> listHelper = new ApiRequest<AlipayBean>(mContext) {
            @Override
            public void onSuccess(AlipayBean AlipayBean) {
                // The list is reloaded from the server instead of being edited locally, and the
                // returned bean is ignored.
                loadData();
            }

            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                ToastUtil.showMessage(mContext,errMag);
            }
        };
        String id = MyApplication.getInstance().getCurrentUser().user_id;
        String url = "http://api.backend.example/user/del_account";
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("ak", MyApplication.getInstance().getAk());
        // The bean's own id selects which account record is deleted.
        paramsMap.put("id",alipayBean.id);//账号id
        listHelper.excuteLoading(url, paramsMap, this);

    }

}
