/*
 * Sends a phone verification code and then checks the code the user enters, reporting each step to
 * the WalletPassView by an integer passed to onSuccess. Both requests carry a timestamp in seconds
 * and a lowercase MD5 of that timestamp. Each call builds its own one-shot JsonRequest, and server
 * errors are shown as a toast of the returned description.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.mvp.view.WalletPassView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.meltefen.http.JsonRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.StringUtil;

public class WalletPasswordPresenter extends BasePresent<WalletPassView> {

    public WalletPasswordPresenter(Context context, WalletPassView walletPassView) {
        super(context, walletPassView);
    }

    @Override
    public void loadData() {

    }

    public void getVertify(String phone){
        JsonRequest helper = new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject result) throws Exception {
                // onSuccess(-1) marks "code sent", while checkVertify reports 0 for "code
                // verified"; the view tells the two steps apart by this value.
                getMvpView().onSuccess(-1);
                ToastUtil.showCancelableTip(mContext, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
            }

            @Override
            public void errCallBack(int code, String des) throws Exception {
                ToastUtil.showMessage(mContext, des);
            }
        };

        long l = System.currentTimeMillis();
        Map<String,String> map=new HashMap<>();
        map.put("mobile_phone",phone);
        // The type is always "2" for this flow.
        map.put("type", "2");
        // ts and si are derived from one timestamp read. For l = 12,345,678 ms, ts is "12345" and
        // si is the lowercase hex MD5 of the string "12345".
        map.put("ts", String.valueOf(l / 1000));
        String finalSign = StringUtil.md5(l / 1000 + "").toLowerCase(Locale.CHINA);
        map.put("si", finalSign);
        helper.excuteLoading("http://sms.service.example/common/get_verify_code", map, this);
    }


    public void checkVertify(String code){
        JsonRequest helper = new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject result) throws Exception {
                getMvpView().onSuccess(0);
            }

            @Override
            public void errCallBack(int code, String des) throws Exception {
                // Inside this override, code is the int error code, not the verify-code parameter
                // of checkVertify.
                ToastUtil.showMessage(mContext, des);
            }
        };

        long l = System.currentTimeMillis();
        Map<String,String> map=new HashMap<>();
        // The check sends the "ak" value and the entered code, not the phone number.
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("verify_code",code);
        map.put("ts", String.valueOf(l / 1000));
        String finalSign = StringUtil.md5(l / 1000 + "").toLowerCase(Locale.CHINA);
        map.put("si", finalSign);
        helper.excuteLoading("https://api.service.example/cusr_ewallet/check_reset_pay_password", map, this);

    }
}
