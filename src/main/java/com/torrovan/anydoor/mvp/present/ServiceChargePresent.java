/*
 * Lists ServiceChargeBean entries for the current user. getUrl picks one of two transaction-list
 * URLs by type for the base class's list path. loadData and citydata each build the same request:
 * ak and page_size 100 to a third endpoint, with the returned list going to handleData and
 * failures going to showError. Neither of these two methods reads type.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.ServiceChargeBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;

public class ServiceChargePresent extends BaseListPresent<ServiceChargeBean, BaseListView<ServiceChargeBean>> {

    /**
     * type defaults to 0, so getUrl returns the second URL until setType(1010) is called.
     */
    private int type;

    public ServiceChargePresent(Context context, BaseListView<ServiceChargeBean> serviceChargeView){
        super(context, serviceChargeView);
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    protected String getUrl() {
        // Only the exact value 1010 selects the first URL; for example setType(1010) gives the
        // first, while setType(0) or never calling setType gives the second.
        return type == 1010 ? "http://api.app-host.example/cusr_ewallet/trans_list"
                : "http://api.app-host.example/v_coin/trans_list";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        //ak 身份验证
        paramMap.put("ak", MyApplication.getInstance().getAk());


    }

    @Override
    protected ListHelper<ServiceChargeBean> createGetListHelper() {
        return null;
    }


    @Override
    public void loadData() {
            ApiRequest myInfoRequest = new ApiRequest<ServiceChargeBean>(mContext) {
                @Override
                public void onSuccess(ServiceChargeBean serviceChargeBean) throws Exception {
                    // The bean is a wrapper; only its list field reaches handleData.
                    handleData(serviceChargeBean.list);
                }

                @Override
                public void errCallBack(int code, String flag) throws Exception {
                    getMvpView().showError(code, flag);
                }
            };
            Map<String, String> params = new HashMap<>();
            params.put("ak", MyApplication.getInstance().getAk());
            params.put("page_size", "100");
            // This endpoint differs from both getUrl choices, so setType has no effect on this
            // call.
            myInfoRequest.excute("http://api.app-host.example/user/laborwith", params, this);
        }

    /**
     * Sends exactly the same request as loadData, to the same endpoint with the same parameters
     * and callbacks.
     */
    public void citydata(){
        ApiRequest searchApi = new ApiRequest<ServiceChargeBean>(mContext) {
            @Override
            public void onSuccess(ServiceChargeBean searchResultBeans) throws Exception {
                handleData(searchResultBeans.list);
            }

            @Override
            public void errCallBack(int code, String flag) throws Exception {
                getMvpView().showError(code, flag);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk() );
        params.put("page_size","100");
        searchApi.excute("http://api.app-host.example/user/laborwith",params,this);
    }

}
