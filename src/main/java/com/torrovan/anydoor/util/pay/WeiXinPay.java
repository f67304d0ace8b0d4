/*
 * Opens the WeChat app to pay a prepaid order and then shows a toast. The PayReq is filled from
 * the server-issued fields in WeiXinPayBean plus the fixed app id and package value. The method
 * returns at once and reports no outcome itself.
 */
package com.torrovan.anydoor.util.pay;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torrovan.anydoor.bean.WeiXinPayBean;

import net.meltefen.http.Payment;

/**
 * 微信工具类
 */
public class WeiXinPay implements Payment.Payable {
	public static void genPay(Context context, WeiXinPayBean backPayInfo){
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		PayReq req = new PayReq();
		//AppId
		api.registerApp("YOUR_WX_APP_ID");
		req.appId = "YOUR_WX_APP_ID";
		req.prepayId = backPayInfo.prepay_id;
		req.packageValue = "Sign=WXPay";
		//随机字符串
		req.nonceStr = backPayInfo.nonce_str;
		//商家号
		req.partnerId = backPayInfo.mch_id;
		req.timeStamp = backPayInfo.ts;
		//签名
		req.sign = backPayInfo.sign;
		api.sendReq(req);//发起请求
		Toast.makeText(context, "正在打开微信...", Toast.LENGTH_LONG).show();
	}
}
