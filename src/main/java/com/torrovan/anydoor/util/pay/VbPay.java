/*
 * Pays an order from the user's V coin balance with one signed server request that shows a loading
 * state while it runs. The caller's callback gets 0 on success or -1 on error. genPay builds a
 * short-lived instance that holds the context, order id and callback until the response arrives.
 */
package com.torrovan.anydoor.util.pay;

import android.content.Context;

import com.torrovan.anydoor.base.MyApplication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;

import net.meltefen.http.JsonRequest;
import net.meltefen.http.Payment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.StringUtil;

/**
 * V币支付工具
 */
public class VbPay implements Payment.Payable {
	private Context context;
	private String orderId;
	ActionCallback<Integer> mCallBack;

	private VbPay(Context context, String orderId, ActionCallback<Integer> callBack) {
		this.context = context;
		this.orderId = orderId;
		this.mCallBack = callBack;
	}

	/**
	 * V币支付
	 * @param context  上下文
	 * @param orderId  订单ID
	 * @param callBack 结果回调 0:成功 -1:失败
	 */
	public static void genPay(Context context, String orderId, ActionCallback<Integer> callBack) {
		//发起请求
		new VbPay(context, orderId, callBack).toPay();
	}

	private void toPay() {
		JsonRequest request = new JsonRequest(context) {
			@Override
			public void rightCallBack(JSONObject response) throws Exception {
				// Any successful response counts as paid; the response body is not read.
				mCallBack.handleAction(0);
			}

			@Override
			public void errCallBack(int status_code, String description) throws Exception {
				// The server's error text is shown to the user before the failure is reported.
				ToastUtil.show(context, description);
				mCallBack.handleAction(-1);
			}
		};
		// The same millisecond timestamp goes into both the ts parameter and the si hash, so both
		// must be built from this one value.
		String ts = String.valueOf(System.currentTimeMillis());
		String si = StringUtil.md5(ts + "YOUR_SIGN_KEY");
		si = si.toLowerCase(Locale.CHINA);
		HashMap<String, String> params = new HashMap<>();
		params.put("ak", MyApplication.getInstance().getAk());
		params.put("order_id", orderId);
		params.put("ts", ts);
		params.put("si", si);
		request.excuteLoading("http://api.payment.example/v_coin/do_pay", params, this);

	}
}
