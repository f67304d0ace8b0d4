/*
 * Loads the user's return price list for a list view. loadData and citydata each post the same
 * request with the ak value and a page size of 1000, pass the FeeListBean's list to handleData,
 * and send errors straight to the view's showError. setType changes only getUrl's choice between
 * the e-wallet and v_coin transaction lists, and setParamMap supplies the ak value to the base
 * class.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.FeeListBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;

public class FeeListPresent extends BaseListPresent<FeeListBean, BaseListView<FeeListBean>> {
    /**
     * Stays 0 until setType is called, and only getUrl reads it.
     */
    private int type;

    public FeeListPresent(Context context, BaseListView<FeeListBean> mvpView) {
        super(context, mvpView);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * With the default 0, or any value other than 1010, the v_coin list is chosen.
     */
    @Override
    protected String getUrl() {
        // type 1010 selects the e-wallet transaction list
        return type == 1010 ? "http://api.service.example/cusr_ewallet/trans_list" : "http://api.service.example/v_coin/trans_list";
    }

    @Override
    protected void setParamMap(Map<String, String> params) {
        params.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<FeeListBean> createGetListHelper() {
        return null;
    }

    public void citydata() {
        ApiRequest<FeeListBean> request = new ApiRequest<FeeListBean>(mContext) {
            @Override
            public void onSuccess(FeeListBean data) throws Exception {
                // Only the bean's list field reaches handleData.
                handleData(data.list);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                getMvpView().showError(code, msg);
            }
        };
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ak", MyApplication.getInstance().getAk());
        // Only page_size goes with the ak value; no page number or type is sent.
        map.put("page_size", "1000");
        request.excute("http://api.service.example/user/my_return_price_list", map, this);
    }

    @Override
    public void loadData() {
        ApiRequest<FeeListBean> request = new ApiRequest<FeeListBean>(mContext) {
            @Override
            public void onSuccess(FeeListBean data) throws Exception {
                handleData(data.list);
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                getMvpView().showError(code, msg);
            }
        };
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("page_size", "1000");
        request.excute("http://api.service.example/user/my_return_price_list", map, this);
    }
}
