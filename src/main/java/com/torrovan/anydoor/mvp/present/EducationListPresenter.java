/*
 * Fetches the current user's education entries for a list view through ListPresent, in the same
 * way as the career list. The base class takes the endpoint from getUrl, fills the form with
 * setParamMap, which adds only the access key, and gets its callbacks from createGetListHelper.
 * The helper built there passes a parsed list to the inherited handleData and an error code and
 * message to onCallBackError.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.Education;
import com.torrovan.anydoor.mvp.view.EducationListView;

import java.util.List;
import java.util.Map;

import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.ListPresent;

public class EducationListPresenter extends ListPresent<Education,EducationListView> {
    public EducationListPresenter(Context mContext, EducationListView mView) {
        super(mContext, mView);
    }

    @Override
    protected String getUrl() {
        return "http://api.backend.example/education/my_list";
    }

    @Override
    protected void setParamMap(Map<String, String> paramMap) {
        paramMap.put("ak", MyApplication.getInstance().getAk());
    }

    @Override
    protected ListHelper<Education> createGetListHelper() {
        return new ListHelper<Education>(mContext) {
            @Override
            public void onSuccess(List<Education> educations) {
                handleData(educations);
            }

            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                onCallBackError(errCode, errMag);
            }
        };
    }
}
