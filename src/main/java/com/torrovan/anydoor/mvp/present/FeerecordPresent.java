/*
 * Fetches the user's fee records as a list of FeeListBean items and hands them to the list view
 * through the base class's handleData. getUrl and setParamMap describe a request to an ewallet or
 * v_coin transaction list, chosen by the type given to setType, and carry the ak key. loadData and
 * citydata instead each build their own request to settle_log for the first page of up to 1000
 * rows. Errors from those requests go straight to the view's showError.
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

public class FeerecordPresent extends BaseListPresent<FeeListBean, BaseListView<FeeListBean>> {

    /**
     * Chooses the endpoint in getUrl and is 0 until setType is called, which gives the v_coin URL.
     */
    private int type;

    public FeerecordPresent(Context context, BaseListView<FeeListBean> mvpView) {
        super(context, mvpView);

    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getUrl() {
        // Only the exact value 1010 selects the ewallet transaction list; every other value falls
        // through to v_coin.
        if (type == 1010) {
            return "http://api.portal.example/cusr_ewallet/trans_list";
        }
        return "http://api.portal.example/v_coin/trans_list";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        paramMap.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<FeeListBean> createGetListHelper() {
        // No ListHelper is built here, because loadData and citydata issue their own ApiRequest
        // and pass its list to handleData.
        return null;
    }

    /**
     * Sends the same settle_log request as loadData. On success it passes the list field of the
     * returned FeeListBean, not the bean itself, to handleData.
     */
    public void citydata() {

        /*网络请求返回FeeListBean对象*/
        ApiRequest<FeeListBean> request = new ApiRequest<FeeListBean>(mContext) {
            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                getMvpView().showError(errCode, errMsg);
            }

            @Override
            public void onSuccess(FeeListBean feeListBean) throws Exception {
                handleData(feeListBean.list);
            }
        };
        /*params*/
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // A single page of 1000 rows is requested, so records after the first 1000 are not fetched
        // by this call.
        params.put("page_size", "1000");
        params.put("page", "1");
        /*调用excute方法执行请求*/
        request.excute("http://api.portal.example/user/settle_log", params, this);
    }

    /**
     * Does not read type, getUrl or setParamMap. It posts ak, page 1 and a page size of 1000 to
     * settle_log.
     */
    @Override
    public void loadData() {

        /*网络请求返回FeeListBean对象*/
        ApiRequest<FeeListBean> request = new ApiRequest<FeeListBean>(mContext) {
            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                getMvpView().showError(errCode, errMsg);
            }

            @Override
            public void onSuccess(FeeListBean feeListBean) throws Exception {
                handleData(feeListBean.list);
            }
        };
        /*params*/
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("page_size", "1000");
        params.put("page", "1");
        /*调用excute方法执行请求*/
        request.excute("http://api.portal.example/user/settle_log", params, this);

    }
}
