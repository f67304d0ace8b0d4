/*
 * Checks an Education record's four required fields and, when all are filled, posts it with the ak
 * value to the save endpoint, while deleteDate posts a single id to the remove endpoint. Both
 * requests end in the view's success on a good response, or in showError with the server's code
 * and message.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;
import android.text.TextUtils;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.Education;
import com.torrovan.anydoor.mvp.view.EducationView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.JsonRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

public class EducationPresenter extends BasePresent<EducationView> {

    public EducationPresenter(Context context, EducationView mvpView) {
        super(context, mvpView);
    }

    /**
     * Fields are checked in a fixed order: school, subject, year, then level. The first empty one
     * shows a toast and ends the call with no request sent, so a record missing both school and
     * subject yields only the school prompt. TextUtils.isEmpty counts null as empty as well as "".
     */
    public void handleDate(Education education) {
        if (TextUtils.isEmpty(education.graduate_school)) {
            ToastUtil.show(mContext, "请填写毕业学校");
        } else if (TextUtils.isEmpty(education.subject)) {
            ToastUtil.show(mContext, "请填写学科专业");
        } else if (TextUtils.isEmpty(education.graduate_year)) {
            ToastUtil.show(mContext, "请填写毕业年份");
        } else if (TextUtils.isEmpty(education.education)) {
            ToastUtil.show(mContext, "请填写学历");
        } else {
            JsonRequest request = new JsonRequest(mContext) {
                @Override
                public void rightCallBack(JSONObject response) throws Exception {
                    getMvpView().success();
                }

                @Override
                public void errCallBack(int code, String msg) throws Exception {
                    getMvpView().showError(code, msg);
                }
            };
            Map<String, String> map = new HashMap<String, String>();
            map.put("ak", MyApplication.getInstance().getAk());
            // The id key is added only for a record with a non-empty id, so a record whose id is
            // null or "" is posted without it.
            if (!TextUtils.isEmpty(education.id)) {
                map.put("id", education.id);
            }
            map.put("graduate_year", education.graduate_year);
            map.put("education", education.education);
            map.put("graduate_school", education.graduate_school);
            map.put("subject", education.subject);
            request.excute("https://api.service.example/education/save", map, this);
        }
    }

    /**
     * eduId goes out unchecked. A removal ends in the same success and showError calls as a save.
     */
    public void deleteDate(String eduId) {
        JsonRequest request = new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject response) throws Exception {
                getMvpView().success();
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                getMvpView().showError(code, msg);
            }
        };
        Map<String, String> map = new HashMap<String, String>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("id", eduId);
        request.excute("http://api.service.example/education/remove", map, this);
    }

    /**
     * Has no body, so calling it sends no request.
     */
    @Override
    public void loadData() {

    }
}
