/*
 * Sends the user's entry or quit answer to the server and, on success, reports back to the row
 * view with the same status value. Each request carries the app's "ak" value, the target id and
 * accept_type. On failure the server message is shown as a toast and the view is not called.
 */
package com.torrovan.hxim.widget;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.http.JsonRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

import org.json.JSONObject;

public class ChatRowCustomPresent extends BasePresent<ChatRowCustomView> {

    public ChatRowCustomPresent(Context context, ChatRowCustomView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void loadData() {

    }

    /**
     * The status passed in is sent as accept_type and later given unchanged to
     * onUpdateEntryStatus, which turns it into confirmStatus.
     */
    public void updateEntryStatus(String signup_id, final int status) {
        JsonRequest httpRequest = new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject jsonObject) throws Exception {
                getMvpView().onUpdateEntryStatus(status);
            }

            @Override
            public void errCallBack(int errorCode, String message) throws Exception {
                ToastUtil.show(mContext, message);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("signup_id", signup_id);
        params.put("accept_type", status + "");
        // excuteLoading receives this presenter along with the parameters.
        httpRequest.excuteLoading("https://api.service.example/cusr_status/update_entry_accept_status", params, this);
    }

    /**
     * Same as updateEntryStatus, but it posts employee_id to the quit-status endpoint and calls
     * onUpdateQuitStatus.
     */
    public void updateQuitStatus(String employee_id, final int status) {
        JsonRequest httpRequest = new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject jsonObject) throws Exception {
                getMvpView().onUpdateQuitStatus(status);
            }

            @Override
            public void errCallBack(int errorCode, String message) throws Exception {
                ToastUtil.show(mContext, message);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("employee_id", employee_id);
        params.put("accept_type", status + "");
        httpRequest.excuteLoading("https://api.service.example/cusr_status/update_quit_accept_status", params, this);
    }
}
