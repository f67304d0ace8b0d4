/*
 * Submits a scanned QR result and reports the server's msg and code back to the view.
 * submitScanResult cuts a scanned link down to the part after its last '?'. It then posts that
 * value with ak, a timestamp in seconds and a lowercase MD5 signature of that timestamp joined
 * with a fixed string. loadData does nothing.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.mvp.view.ScanResultView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.meltefen.http.JsonRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.util.StringUtil;

public class ScanResultPresent extends BasePresent<ScanResultView> {
    /**
     * Created on the first submit and reused by later calls.
     */
    private JsonRequest signHelper;

    public ScanResultPresent(Context context, ScanResultView myScanResultView) {
        super(context, myScanResultView);
    }

    @Override
    public void loadData() {
    }

    public void submitScanResult(String result, final int type){
        if(signHelper == null){
            signHelper = new JsonRequest(mContext) {
                @Override
                public void rightCallBack(JSONObject json) throws Exception {
                    // json.getString throws a JSONException if msg or code is missing, so both
                    // keys are needed on success.
                    String msg = json.getString("msg");
                    String code = json.getString("code");
                    getMvpView().onScanResultSubmit(msg,code);
                }

                @Override
                public void errCallBack(int code, String flag) throws Exception {
                    // The error path reuses onScanResultSubmit, passing flag as the message and
                    // the int code as text, so the view handles both outcomes in one method.
                    getMvpView().onScanResultSubmit(flag, code+"");
                }
            };
        }
        String signature;
        // a scanned link carries the code after its '?'
        if (result.startsWith("http://www.app-host.example")) {
            // If there is no '?', zb is -1 and substring(0) keeps the whole link; for "…/s?abc"
            // the result is "abc".
            int zb = result.lastIndexOf("?");
            signature = result.substring(zb + 1, result.length());
            result = signature;
        } else {
            signature = result;
        }

        long timeStamp = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("qr_code", result);
        // ts and si are built from the same seconds value, so they always match; for example
        // 1234567 ms gives "1234" in both.
        params.put("ts", String.valueOf(timeStamp/1000));
        params.put("si", StringUtil.md5((timeStamp/1000)+"SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA));
        signHelper.excuteLoading("https://api.app-host.example/user/scan",params,this);
    }


}
