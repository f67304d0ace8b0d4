/*
 * Pays an order from the user's wallet after asking for a payment password in a dialog. genPay
 * shows the dialog, which is given this object as its callback. handleAction then receives the
 * entered password and sends it hashed in a signed request. The caller gets the resulting
 * GoldBean, or null.
 */
package com.torrovan.anydoor.util.pay;

import android.content.Context;
import android.text.TextUtils;

import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.GoldBean;
import com.torrovan.anydoor.widget.WalletPayDialog;

import java.util.HashMap;
import java.util.Locale;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.Payment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.StringUtil;

/**
 * 钱包支付工具
 */
public class WalletPay implements Payment.Payable, ActionCallback<String> {
	private Context context;
	private String orderId;
	ActionCallback<GoldBean> mCallBack;
	WalletPayDialog mDialog;

	private WalletPay(Context context, String orderId, ActionCallback<GoldBean> callBack) {
		this.context = context;
		this.orderId = orderId;
		this.mCallBack = callBack;
		mDialog = new WalletPayDialog(context,this);
	}

	private void toPay(){
		mDialog.show();
	}

	public static void genPay(Context context, String orderId, ActionCallback<GoldBean> callBack){
		//获取实例
		WalletPay walletPay = new WalletPay(context, orderId, callBack);
		//发起请求
		walletPay.toPay();
	}

	/**
	 * 支付密码回调
	 *
	 * @param payPsw 支付密码
	 */
	@Override
	public void handleAction(String payPsw) {
		// An empty or null password ends the flow with null and sends no request, the same value
		// an error produces.
		if(TextUtils.isEmpty(payPsw)){
			mCallBack.handleAction(null);
			return;
		}
		ApiRequest<GoldBean> request = new ApiRequest<GoldBean>(context) {
			@Override
			public void onSuccess(GoldBean data) throws Exception {
				// The dialog is dismissed only on success; on error it stays open and removeAll is
				// called on it instead.
				mDialog.dismiss();
				mCallBack.handleAction(data);
			}
			@Override
			public void errCallBack(int status_code, String description) throws Exception {
				mDialog.removeAll();
				ToastUtil.show(context, description);
				mCallBack.handleAction(null);
			}
		};

		// Only the lowercase MD5 hex of the password with the salt appended is sent, never the
		// password itself.
		String pp = StringUtil.md5(payPsw + "YOUR_PASSWORD_SALT");
		pp = pp.toLowerCase(Locale.CHINA);
		String ts = String.valueOf(System.currentTimeMillis());
		String si = StringUtil.md5(ts + "YOUR_SIGN_KEY").toLowerCase(Locale.CHINA);
		HashMap<String, String> params = new HashMap<>();
		params.put("ak", MyApplication.getInstance().getAk());
		params.put("order_id", orderId);
		params.put("pay_password", pp);
		params.put("ts", ts);
		params.put("si", si);
		request.excute("http://api.payment.example/cusr_ewallet/pay_by_password", params, this);
	}
}
