/*
 * Shows the user's invite list and income totals on an IncomeView. loadData and citydata both post
 * ak, page 1 and a page size of 1000 to myRecommend. They pass my_invite_list.list from the
 * returned IncomeTotalBean to handleData, then give the whole bean to onGetIncomeTotal. They
 * differ only in where the optional search term comes from: loadData reads the code stored by
 * setSearchCode, while citydata takes it as an argument.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;
import android.text.TextUtils;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.IncomeBean;
import com.torrovan.anydoor.bean.IncomeTotalBean;
import com.torrovan.anydoor.mvp.view.IncomeView;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;

public class IncomePresent extends BaseListPresent<IncomeBean, IncomeView> {


   /**
    * The search term used by loadData. It is null until setSearchCode is called, and a null or
    * zero-length value sends no search parameter.
    */
   private String code;

    public void setSearchCode(String code){
        this.code = code;
     }


    public IncomePresent(Context context, IncomeView mvpView) {
        super(context, mvpView);
    }

    @Override
    protected String getUrl() {

        return "http://api.portal.example/cusr_income/unsettled_list";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        paramMap.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<IncomeBean> createGetListHelper() {
        // None: loadData (which onRefresh calls) requests /user/myRecommend itself.
        return null;
    }


    /**
     * The search term comes from the argument and code is left unchanged, so a later loadData goes
     * back to the stored term.
     */
    public void citydata(String search) {

        /*网络请求返回IncomeTotalBean对象*/
        ApiRequest<IncomeTotalBean> request = new ApiRequest<IncomeTotalBean>(mContext) {
            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                getMvpView().showError(errCode, errMsg);
            }

            @Override
            public void onSuccess(IncomeTotalBean incomeTotalBean) throws Exception {
                // handleData runs before onGetIncomeTotal, so the list is filled before the totals
                // reach the view.
                handleData(incomeTotalBean.my_invite_list.list);
                getMvpView().onGetIncomeTotal(incomeTotalBean);
            }
        };
        /*params*/
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("page_size", "1000");
        params.put("page","1");
        // TextUtils.isEmpty treats null and zero-length strings alike, and both leave out search,
        // which requests the unfiltered list.
        if (!TextUtils.isEmpty(search)) {
            params.put("search", search);
        }
        /*调用excute方法执行请求*/
        request.excute("http://api.portal.example/user/myRecommend", params, this);
    }

    @Override
    public void loadData() {

        /*网络请求返回IncomeTotalBean对象*/
        ApiRequest<IncomeTotalBean> request = new ApiRequest<IncomeTotalBean>(mContext) {
            @Override
            public void errCallBack(int errCode, String errMsg) throws Exception {
                getMvpView().showError(errCode, errMsg);
            }

            @Override
            public void onSuccess(IncomeTotalBean incomeTotalBean) throws Exception {
                handleData(incomeTotalBean.my_invite_list.list);
                getMvpView().onGetIncomeTotal(incomeTotalBean);
            }
        };

        /*params*/
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
       params.put("page_size", "1000");
      params.put("page","1");
        if (!TextUtils.isEmpty(code)) {
            params.put("search", code);
        }
        /*调用excute方法执行请求*/
        request.excute("http://api.portal.example/user/myRecommend", params, this);
    }

}
