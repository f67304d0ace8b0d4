/*
 * Requests the cusr_ewallet trans_list endpoint with the user's ak and a page size of 100. The
 * response is parsed into a JobseekerBean, and its list goes to the inherited handleData. Errors
 * are forwarded to the view's showError with the server's code and message.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.fragment.mine.JobseekerBean;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BaseListPresent;
import net.meltefen.mvp.view.BaseListView;

public class UserManagmentPresent extends BaseListPresent<JobseekerBean,BaseListView<JobseekerBean>> {

    private String id;

    public UserManagmentPresent(Context context, BaseListView<JobseekerBean> mvpView) {
        super(context, mvpView);
    }

    public void setType(String id) {
        this.id = id;
    }

    @Override
    protected String getUrl() {
        return "http://api.portal.example/cusr_ewallet/trans_list";
    }

    @Override
    protected void setParamMap(Map<String, String> map) {
        // Puts the global ak into the map the base class passes in for the requests it builds
        // itself.
        map.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<JobseekerBean> createGetListHelper() {
        return null;
    }

    @Override
    public void loadData() {

        ApiRequest<JobseekerBean> request = new ApiRequest<JobseekerBean>(mContext) {
            @Override
            public void errCallBack(int errorCode, String errorMsg) throws Exception {
                // The outer-class qualifier makes the view lookup resolve against the presenter
                // rather than the anonymous request.
                UserManagmentPresent.this.getMvpView().showError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(JobseekerBean citiesBean) throws Exception {

                handleData(citiesBean.list);


            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // With page_size fixed at "100" and no page index, every loadData call sends the same two
        // parameters.
        params.put("page_size", "100");

        request.excute(getUrl(), params, this);

    }

}
