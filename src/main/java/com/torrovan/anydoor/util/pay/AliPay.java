/*
 * Starts an Alipay payment for a prepared order string on a background thread, then reports the
 * outcome to the caller on the activity's UI thread as 0 or -1.
 */
package com.torrovan.anydoor.util.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import net.meltefen.http.Payment;
import net.meltefen.callback.ActionCallback;

/**
 * 支付宝工具
 */
public class AliPay implements Payment.Payable {
	public static void genPay(final Activity activity, final String payInfo, final ActionCallback<Integer> callBack){
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the payment screen returns its result string, so this
				// whole runnable runs on its own thread.
				PayTask alipay = new PayTask(activity);
				//支付结果
				String result = alipay.pay(payInfo, true);
				PayResult payResult = new PayResult(result);
				payResult.getResult();
				final String resultStatus = payResult.getResultStatus();

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only the status "9000" maps to 0; any other status, including null, maps
						// to -1.
						if("9000".equals(resultStatus)){
							callBack.handleAction(0);
						}else{
							callBack.handleAction(-1);
						}
					}
				});
			}
		};
		// 在子线程中发起支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
