/*
 * Validates and saves, or deletes, one work-history entry. handleDate checks five required text
 * fields in a fixed order, stopping at the first blank one with a toast, then rejects a leave time
 * that is earlier than the entry time before anything is posted. Saving and deleting both send the
 * access key through a JSON request whose success calls the view's success and whose failure
 * passes the code and message to showError, so the view handles either action the same way.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;
import android.text.TextUtils;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.Career;
import com.torrovan.anydoor.mvp.view.CareerView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.JsonRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

public class CareerPresenter extends BasePresent<CareerView> {
    public CareerPresenter(Context context, CareerView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void loadData() {

    }

    public void handleDate(Career career){
        if (TextUtils.isEmpty(career.company_name)) {
            ToastUtil.showMessage(mContext, "请填写公司名称");
            return;
        }
        if (TextUtils.isEmpty(career.position)) {
            ToastUtil.showMessage(mContext, "请填写职位名称");
            return;
        }
        if (TextUtils.isEmpty(career.entry_time)) {
            ToastUtil.showMessage(mContext, "请填写入职时间");
            return;
        }
        if (TextUtils.isEmpty(career.leave_time)) {
            ToastUtil.showMessage(mContext, "请填写离职时间");
            return;
        }
        if (TextUtils.isEmpty(career.career_work)) {
            ToastUtil.showMessage(mContext, "请填写工作内容");
            return;
        }
        // Both times must parse as base-10 integers; a value such as "12a" makes Integer.parseInt
        // throw NumberFormatException and no request is sent.
        int leavetime=Integer.parseInt(career.leave_time);
        int enterTime=Integer.parseInt(career.entry_time);
        // Equal values pass: entry 5 with leave 5 gives 0 and is accepted, while entry 6 with
        // leave 5 gives -1 and is rejected.
        if (leavetime - enterTime < 0) {
            ToastUtil.showMessage(mContext, "离职时间不能早于入职时间");
            return;
        }
        String url = "http://api.backend.example/career/save";//提交信息
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("ak", MyApplication.getInstance().getAk());
        // The id key is added only when the entry already has one, so the form for a new entry
        // carries no id field.
        if (!TextUtils.isEmpty(career.id)) {
            paramsMap.put("id",career.id);
        }
        paramsMap.put("company_name", career.company_name);//公司名称
        paramsMap.put("position",career.position);//职称
        paramsMap.put("entry_time",career.entry_time);//入职时间
        paramsMap.put("leave_time",career.leave_time);//离职时间
        paramsMap.put("career_work",career.career_work);//工作内容

        JsonRequest jsonRequest = new JsonRequest(mContext){
            @Override
            public void rightCallBack(JSONObject obj) throws Exception {
                getMvpView().success();
            }

            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                getMvpView().showError(errCode,errMag);
            }
        };
        jsonRequest.excute(url, paramsMap, this);

    }
    /**
     * The id goes into the form unchecked; as in handleDate, success and failure go to the view's
     * success and showError.
     */
    public void deleteDate(String id) {
        JsonRequest jsonRequest = new JsonRequest(mContext){
            @Override
            public void rightCallBack(JSONObject obj) throws Exception {
                getMvpView().success();
            }

            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                getMvpView().showError(errCode,errMag);
            }
        };

        String url = "http://api.backend.example/career/remove";

        Map<String,String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("id",id);
        jsonRequest.excute(url,map,this);
    }
}
