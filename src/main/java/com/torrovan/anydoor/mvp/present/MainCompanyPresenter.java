/*
 * Loads the company list for the main screen, filtered by optional industry, scale and salary
 * values set through the setters. loadData and citydata each send one request for page 1 with 100
 * entries and pass the returned list to handleData. getUrl and setParamMap give the base list
 * class the same endpoint and filters, while its helper factory returns no helper. Filters are
 * read when a request is built, so setters must be called before loading.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;
import android.text.TextUtils;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.EnteQueryBean;
import com.torrovan.anydoor.mvp.view.MainCompanyView;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BaseListPresent;

/**
 * 主界面企业
 */

public class MainCompanyPresenter extends BaseListPresent<EnteQueryBean,MainCompanyView> {
    /**
     * Null or empty filter values are left out of every request; non-empty ones are sent under
     * their own key.
     */
    private String industry;
    private String scale;
    private String salary;

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public MainCompanyPresenter(Context context, MainCompanyView mvpView) {
        super(context, mvpView);
    }

    @Override
    protected String getUrl() {
        return "https://api.jobsite.example/ente/index";
    }

    @Override
    protected void setParamMap(Map<String, String> parammap) {
        // Adds no page or page_size keys, unlike loadData.
        parammap.put("ak", MyApplication.getInstance().getAk());
        if (!TextUtils.isEmpty(industry)) {
            parammap.put("industry",industry);
        }
        if (!TextUtils.isEmpty(scale)) {
            parammap.put("scale",scale);
        }
        if (!TextUtils.isEmpty(salary)) {
            parammap.put("salary",salary);
        }
    }

    @Override
    protected ListHelper<EnteQueryBean> createGetListHelper() {
        // Returns no helper, so list loading here goes through the ApiRequest built in loadData
        // and citydata.
        return null;
    }

    @Override
    public void loadData() {
        ApiRequest<EnteQueryBean> request = new ApiRequest<EnteQueryBean>(mContext) {
            @Override
            public void errCallBack(int errCode, String errString) throws Exception {
                getMvpView().showError(errCode, errString);
            }

            @Override
            public void onSuccess(EnteQueryBean response) throws Exception {
                EnteQueryBean bean = response;
                // The response's list field goes to handleData unchanged.
                handleData(bean.list);
            }
        };

        HashMap<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        // Page is always 1 with 100 entries, so repeated calls reload the same first page with the
        // current filters.
        map.put("page", "1");
        map.put("page_size", "100");
        if (!TextUtils.isEmpty(industry)) {
            map.put("industry",industry);
        }
        if (!TextUtils.isEmpty(scale)) {
            map.put("scale",scale);
        }
        if (!TextUtils.isEmpty(salary)) {
            map.put("salary",salary);
        }
        request.excute("https://api.jobsite.example/ente/index", map, this);

    }
    /**
     * Builds the same request as loadData, with the same filters and paging.
     */
    public void citydata() {
        ApiRequest<EnteQueryBean> request = new ApiRequest<EnteQueryBean>(mContext) {
            @Override
            public void errCallBack(int errCode, String errString) throws Exception {
                getMvpView().showError(errCode, errString);
            }

            @Override
            public void onSuccess(EnteQueryBean response) throws Exception {
                EnteQueryBean bean = response;
                handleData(bean.list);
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("page", "1");
        map.put("page_size", "100");
        if (!TextUtils.isEmpty(industry)) {
            map.put("industry",industry);
        }
        if (!TextUtils.isEmpty(scale)) {
            map.put("scale",scale);
        }
        if (!TextUtils.isEmpty(salary)) {
            map.put("salary",salary);
        }
        request.excute("https://api.jobsite.example/ente/index", map, this);

    }


}
