/*
 * Drives the cash-withdrawal screen. getReturnfee submits a withdrawal, while getZhifu and cha
 * fetch the payout account and the balance, and both pass the parsed bean to the view's showDate.
 * The submit picks its endpoint from the bean's type, signs the call with a timestamp and an MD5
 * of it plus a fixed salt, and sends the payment password only as a salted MD5 digest. On success
 * the view gets the parsed list and a tip dialog appears, which can open CashFinishActivity. Every
 * failure is shown as a toast.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;

import com.torrovan.anydoor.activity.CashFinishActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.AlipayBean;
import com.torrovan.anydoor.mvp.view.CashWithdrawalView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.ListHelper;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.StringUtil;
import net.meltefen.util.TipDialog;

public class CashWithdrawalPresent extends BasePresent<CashWithdrawalView> {
    /**
     * Set by getReturnfee before each submit and kept between calls; getZhifu and cha use their
     * own local url instead.
     */
    String url;

    public CashWithdrawalPresent(Context context, CashWithdrawalView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void loadData() {

    }

    public void getReturnfee(AlipayBean alipayBean) {//提交提现申请

        ListHelper<AlipayBean> listHelper = new ListHelper<AlipayBean>(mContext) {
            @Override
            public void onSuccess(List<AlipayBean> commentBeans) {
                getMvpView().onGetComment(commentBeans);
                TipDialog tipDialog = new TipDialog.Builder(mContext)
                        .setTitle("申请提交成功，我们会尽快处理您的提现申请，请注意账户金额变化")
                        .setActionListener((action) -> {
                            // Only action 5 leads on to the finish screen; any other action does
                            // nothing here.
                            if (action == 5) {
                                // The lambda captures the bean passed to getReturnfee, so the
                                // finish screen shows the submitted amount, account and type
                                // rather than values from the response.
                                CashFinishActivity.startMe(mContext, alipayBean.money,alipayBean.account,alipayBean.type);
                            }
                        }).build();
                tipDialog.show();

            }

            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                ToastUtil.showMessage(mContext, errMag);
            }
        };
        // Type "0" selects the withdrawal endpoint and any other value the labor endpoint; a null
        // type throws NullPointerException here.
        if (alipayBean.type.equals("0")){
            url = "https://api.backend.example/user/apply_withdrawals";
        } else {
            url = "https://api.backend.example/user/apply_labor";
        }
        // One millisecond value is both sent as ts and hashed into si, so the two fields always
        // match.
        String ts = String.valueOf(System.currentTimeMillis());//时间戳
        String si = StringUtil.md5(ts + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);//签名加密
        // The raw password never enters the form: a password p is sent as the lowercase hex MD5 of
        // p followed by the fixed salt.
        String encryptedPassword = StringUtil.md5(alipayBean.pay_password + "PASSWORD_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);//加密
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("ak", MyApplication.getInstance().getAk());
        paramsMap.put("id", alipayBean.id);
        paramsMap.put("money",alipayBean.money);//提现金额
        paramsMap.put("account_id",alipayBean.account_id);//提现账户id
        paramsMap.put("pay_password",encryptedPassword);//支付密码
        paramsMap.put("ts",ts);
        paramsMap.put("si",si);
        listHelper.excuteLoading(url, paramsMap, this);

    }
    public void getZhifu(AlipayBean alipayBean){

        ApiRequest<AlipayBean> listHelper = new ApiRequest<AlipayBean>(mContext) {
            @Override
            public void onSuccess(AlipayBean AlipayBean) {
                getMvpView().showDate(AlipayBean);
            }

            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                ToastUtil.showMessage(mContext,errMag);
            }
        };
        String url = "https://api.backend.example/user/get_account";//获取支付账号
        Map<String,String> map = new HashMap<>();
        map.put("ak",MyApplication.getInstance().getAk());
        listHelper.excuteLoading(url,map,this);

    }
    public void cha(AlipayBean alipayBean){

        ApiRequest<AlipayBean> listHelper = new ApiRequest<AlipayBean>(mContext) {
            @Override
            public void onSuccess(AlipayBean AlipayBean) {
                getMvpView().showDate(AlipayBean);
            }

            @Override
            public void errCallBack(int errCode, String errMag) throws Exception {
                ToastUtil.showMessage(mContext,errMag);
            }
        };
        String url = "https://api.backend.example/cusr/my_balance_rate";//获取余额
        Map<String,String> map = new HashMap<>();
        map.put("ak",MyApplication.getInstance().getAk());
        listHelper.excuteLoading(url,map,this);

    }
}
