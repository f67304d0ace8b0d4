/*
 * Loads the list of exchange templates through the base list presenter, and separately fetches the
 * balance and requests an exchange order for a chosen template. The three overridden hooks give
 * the base class its endpoint, its request parameters and the helper that sends parsed results
 * back to it. getBalance and getExchangeOrder each keep one lazily built request object and reuse
 * it on later calls. Each request carries the "ak" value from MyApplication, read fresh on every
 * call.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.VBalance;
import com.torrovan.anydoor.bean.VOrderBean;
import com.torrovan.anydoor.bean.VbtemplateBean;
import com.torrovan.anydoor.mvp.view.VbView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.tips.ToastUtil;

public class VbPresent extends BaseListPresent<VbtemplateBean,VbView> {
    public VbPresent(Context context, VbView mVbView) {
        super(context, mVbView);
    }

    @Override
    protected String getUrl() {
        return "http://api.service.example/v_coin/get_exchange_templates";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        // The "ak" value is the only list parameter, the same value the balance and order calls
        // send.
        paramMap.put("ak", MyApplication.getInstance().getAk());
        System.out.print(MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<VbtemplateBean> createGetListHelper() {
        return new ListHelper<VbtemplateBean>(mContext) {
            @Override
            public void onSuccess(List<VbtemplateBean> list) {
                // Success and failure go back into the base class through handleData and
                // onCallBackError, so the base class keeps the list and view handling.
                handleData(list);

            }

            @Override
            public void errCallBack(int code, String des) throws Exception {

                onCallBackError(code, des);
            }
        };
    }

    /**
     * Built on the first getBalance call and kept for later calls, so each call after the first
     * only builds a new parameter map.
     */
    private ApiRequest<VBalance> balanceHelper;

    public void getBalance() {
        if (balanceHelper == null) {
            balanceHelper = new ApiRequest<VBalance>(mContext) {
                @Override
                public void onSuccess(VBalance result) throws Exception {
                    getMvpView().setVBalance(result);
                }

                @Override
                public void errCallBack(int code, String des) throws Exception {
                    ToastUtil.showMessage(mContext, "");
                }
            };
        }
        // A new map on each call means a changed "ak" value is picked up on the next request.
        Map<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        balanceHelper.excute("http://api.service.example/v_coin/balance", map, this);
    }

    private ApiRequest<VOrderBean> orderHelper;

    public void getExchangeOrder(VbtemplateBean itemBean) {
        if (orderHelper == null) {
            orderHelper = new ApiRequest<VOrderBean>(mContext) {
                @Override
                public void onSuccess(VOrderBean result) throws Exception {
                    getMvpView().onGotOrder(result);
                }

                @Override
                public void errCallBack(int code, String des) throws Exception {
                    ToastUtil.showTipView(mContext, "");
                }
            };
        }

        Map<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        // The chosen template's title and value are sent as they are, with no check for null or
        // empty.
        map.put("vcoin_title",itemBean.vcoin_title);
        map.put("vcoin_value", itemBean.vcoin_value);

        // Unlike getBalance, this call goes through excuteLoading rather than excute.
        orderHelper.excuteLoading("http://api.service.example/v_coin/get_exchange_order", map, this);
    }
}
