/*
 * Handles the reply to the agent application sent by BrokerActivity.submit. On success it closes
 * the owner's progress dialog, shows a success toast, opens the submit-finished screen and closes
 * the owner. On error it closes the dialog and shows an error toast.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;

import net.meltefen.http.JsonRequest;
import net.meltefen.tips.ToastUtil;

import org.json.JSONObject;

class ApplyAgentRequest extends JsonRequest {

    final BrokerActivity owner;

    ApplyAgentRequest( BrokerActivity brokerActivity,Context context) {
        super(context);
        owner = brokerActivity;
    }
    @Override
    public void rightCallBack(JSONObject data) throws Exception {
        if (owner.mDialog!=null){
            owner.mDialog.cancel();
        }


        ToastUtil.showSuccess(owner,"");

        SubmitFinishActivity.startMe(owner);
        owner.   finish();


    }


    @Override
    public void errCallBack(int errCode, String errMsg) throws Exception {
        if (owner.mDialog!=null){
            owner.mDialog.cancel();
        }
        ToastUtil.showError(owner,"");

    }
}
