/*
 * Loads the wallet bill list from the my_wallet_bill endpoint. loadData and citydata each build
 * the same request with the ak and a page size of 1000. Each passes the response bean's list to
 * the inherited handleData and sends errors to the view's showError. getUrl returns that same
 * endpoint whatever type holds.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.TransactionBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;

/**
 * 交易记录Presenter
 */

public class TransactionHistoryPresent extends BaseListPresent<TransactionBean,BaseListView<TransactionBean>> {

    private int type;

    public TransactionHistoryPresent(Context context, BaseListView<TransactionBean> mvpView) {
        super(context, mvpView);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getUrl() {

        switch (type) {
        }
        return "http://api.portal.example/user/my_wallet_bill";


    }

    @Override
    protected void setParamMap(Map<String, String> map) {
        map.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<TransactionBean> createGetListHelper() {
        return null;
    }

    /**
     * This has the same parameters, URL and callbacks as loadData, so calling either one issues an
     * identical request.
     */
    public void citydata() {

        ApiRequest<TransactionBean> request = new ApiRequest<TransactionBean>(mContext) {
            @Override
            public void errCallBack(int errorCode, String errorMsg) throws Exception {
                TransactionHistoryPresent.this.getMvpView().showError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(TransactionBean citiesBean) throws Exception {

                handleData(citiesBean.list);


            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // The page size is sent as the string "1000", ten times the size the other list presenters
        // here send.
        params.put("page_size", "1000");

        // The URL is written out here rather than taken from getUrl, so a change to getUrl does
        // not reach this request.
        request.excute("http://api.portal.example/user/my_wallet_bill", params, this);

    }

    @Override
    public void loadData() {

        ApiRequest<TransactionBean> request = new ApiRequest<TransactionBean>(mContext) {
            @Override
            public void errCallBack(int errorCode, String errorMsg) throws Exception {
                TransactionHistoryPresent.this.getMvpView().showError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(TransactionBean citiesBean) throws Exception {

                // The list reaches the view only through the base class's handleData; this
                // presenter keeps no copy of it.
                handleData(citiesBean.list);


            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("page_size", "1000");

        // Like citydata, this hard-codes the endpoint instead of calling getUrl.
        request.excute("http://api.portal.example/user/my_wallet_bill", params, this);

    }

}
