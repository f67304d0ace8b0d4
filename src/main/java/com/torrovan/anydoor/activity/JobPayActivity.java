/*
 * Runs the payment step of a recruitment signup. startMeFor passes the recruitment id, an optional
 * live id and a job name. setupViews first asks the server for a signup order id and fee
 * (loadPayId), which fill the labels. Each of the four payment rows then calls loadPay with a
 * method number, and goToPay hands the returned order to the matching payer. WeChat results arrive
 * as a local broadcast, and Alipay and V-coin results arrive through callbacks. Both end in
 * handleResult, which either returns RESULT_OK and finishes, or drops the order and fetches a new
 * one.
 */
package com.torrovan.anydoor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.OrderBean;
import com.torrovan.anydoor.bean.OrderIdBean;
import com.torrovan.anydoor.bean.VBalance;
import com.torrovan.anydoor.util.pay.AliPay;
import com.torrovan.anydoor.util.pay.VbPay;
import com.torrovan.anydoor.util.pay.WalletPay;
import com.torrovan.anydoor.util.pay.WeiXinPay;

import java.util.HashMap;
import java.util.Locale;

import net.meltefen.base.BaseActivity;
import net.meltefen.http.ApiRequest;
import net.meltefen.callback.ActionCallback;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.StringUtil;
import net.meltefen.util.TipDialog;

/**
 * The fields marked with BindView are assigned by JobPayActivity_ViewBinding, so they stay null
 * until that binding has run.
 */
public class JobPayActivity extends BaseActivity {

    /**
     * These labels show the job name, order number and fee; the number and fee are filled only
     * once loadPayId succeeds.
     */
    @BindView(R.id.tv_job_pay_job)
    TextView mTvJob;
    @BindView(R.id.tv_job_pay_num)
    TextView mTvNum;
    @BindView(R.id.tv_job_pay_fee)
    TextView mTvFee;

    /**
     * Registered in initBroast and unregistered in onDestroy; it receives the WeChat pay result.
     */
    private BroadcastReceiver mReceiver;
    private LocalBroadcastManager mBroadcastManager;
    /**
     * The recruitment id, sent as recr_id on both server requests and returned to the caller by
     * handleResult.
     */
    private String mId;

    private String mName;
    /**
     * Optional; live_id is added to requests only when this is non-empty.
     */
    private String mLiveId;
    /**
     * Null until loadPayId succeeds and set back to null after a failed payment; onViewClicked
     * ignores taps while it is null, and loadPay and checkGold read its fields.
     */
    OrderIdBean mIdBean;

    private TipDialog mPasswordBuild, mGoldBuild;
    /**
     * Built lazily on the first wallet tap without a pay password, then reused.
     */
    private TipDialog mDialog;


    /**
     * The caller gets the outcome in its onActivityResult under requestCode; the extras are read
     * back by handleIntent under the same keys.
     */
    public static void startMeFor(Fragment from, String id, String liveId, String name, int requestCode) {
        Intent intent = new Intent(from.getContext(), JobPayActivity.class);
        intent.putExtra("", id);
        intent.putExtra("liveId", liveId);
        intent.putExtra("name", name);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void handleIntent(Intent intent) {
        mId = intent.getStringExtra("");
        mLiveId = intent.getStringExtra("liveId");
        mName = intent.getStringExtra("name");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_job_pay;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle("");
        mTvJob.setText(TextUtils.isEmpty(mName) ? "" : mName);
        mTvFee.setText("");
        // "1" while no wallet pay password is set, "0" once it is, as the user record holds it.
        notsetpassword = MyApplication.getInstance().getCurrentUser().not_set_password;
        // loadPayId only starts an asynchronous request, so the labels and mIdBean fill in later
        // while the receiver is registered.
        loadPayId();
        initBroast();
    }

    private void initBroast() {
        mBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.WXPAY");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the "data" extra yields -1, which handleResult treats as a
                // failure.
                int code = intent.getIntExtra("data", -1);
                handleResult(code);
            }
        };
        mBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Code 0 means success; any other code clears mIdBean so taps are ignored until loadPayId
     * brings a fresh order id, and no retry reuses the old order.
     */
    final void handleResult(int code) {
        if (code == 0) {
            Toast.makeText(JobPayActivity.this, "报名成功，请等待通过", Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            intent.putExtra("recr_id", mId);
            setResult(RESULT_OK, intent);
            finish();
        } else {//失败 要重新获取订单
            mIdBean = null;
            loadPayId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later WXPAY broadcasts from reaching a destroyed activity.
        mBroadcastManager.unregisterReceiver(mReceiver);
    }

    /**
     * 查询V币余额
     */
    private void checkGold_Password() {
        ApiRequest<VBalance> request = new ApiRequest<VBalance>(this) {
            @Override
            public void onSuccess(VBalance bean) throws Exception {
                // The balance string is parsed to a float and compared against the order's V-coin
                // price.
                checkGold(StringUtil.toFloat(bean.balance_amount));
            }

            @Override
            public void errCallBack(int code, String err) throws Exception {
                ToastUtil.showError(JobPayActivity.this, "");
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        request.excuteLoading("https://api.service.example/v_coin/balance", map, this);
    }

    /**
     * 检查余额
     *
     * @param i v币
     */
    final void checkGold(float i) {
        // V coins cost a tenth of the fee unit, so a total_fee of "12.5" needs 125 coins. A
        // balance of 100 shows the exchange dialog, while 125 or more asks for confirmation, since
        // the test is strictly less-than.
        if (i < Float.valueOf(mIdBean.total_fee) * 10) {
            if (mGoldBuild == null) {
                mGoldBuild = new TipDialog.Builder(this).setMessage("V币不足，去兑换？")
                        .setLeftText("")
                        .setRightText("")
                        .setActionListener(integer -> {
                            // Only action value 5 opens MineAllActivity with "3"; other values do
                            // nothing here.
                            if (integer == 5) {
                                MineAllActivity.startMe(JobPayActivity.this, "3");
                            }
                        }).build();
            }
            mGoldBuild.show();
        } else {
            new TipDialog.Builder(this)
                    .setMessage("即将使用V币账户支付，是否继续？")
                    .setLeftText("")
                    .setRightText("")
                    .setActionListener(integer -> {
                        if (integer == 5) {
                            // Method 2 is sent as pay_method "vcoin".
                            loadPay(2);
                        }
                    }).build().show();
        }
    }

    /**
     * Request code for WalletPasswordActivity, matched in onActivityResult.
     */
    private final int Request_SetPassword = 100;
    /**
     * Compared against "1" and "0" on wallet taps; any other value makes the wallet row do
     * nothing.
     */
    private String notsetpassword;


    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }

    /**
     * Time of the last accepted tap; it starts at 0, so the first tap always passes.
     */
    private long lastTime;

    @OnClick({R.id.item_job_pay_wx, R.id.item_job_pay_ali, R.id.item_job_pay_wallet, R.id.item_job_pay_gold})
    public void onViewClicked(View view) {
        if (mIdBean == null) {
            return;
        }
        {//防止暴力点击
            long time = System.currentTimeMillis();
            Log.d("time", "" + time);
            // Rejected taps do not update lastTime, so the window counts from the last accepted
            // tap: taps at t and t+800 ms run once, and t+1000 ms runs again.
            if (time - lastTime < 1000) {
                return;
            }
            lastTime = time;
        }
        // Method numbers map 0 to WeChat, 1 to Alipay, 2 to V coin and 3 to wallet; the same
        // number picks the pay_method in loadPay and the payer in goToPay.
        switch (view.getId()) {
            case R.id.item_job_pay_wx:
                loadPay(0);
                break;
            case R.id.item_job_pay_ali:
                loadPay(1);
                break;
            case R.id.item_job_pay_wallet:
//未设置支付密码
                if (notsetpassword.equals("1")) {
                    if (mDialog == null) {
                        mDialog = new TipDialog.Builder(this).
                                setTitle("尚未设置支付密码，现在去设置？")
                                .setLeftText("")
                                .setRightText("")
                                .setActionListener(integer -> {
                                    if (integer == 5) {
                                        // The outcome returns through onActivityResult with
                                        // Request_SetPassword.
                                        WalletPasswordActivity.startMeForResult(JobPayActivity.this, 0, Request_SetPassword);
                                    }
                                })
                                .build();
                    }
                    mDialog.show();
                } else if (notsetpassword.equals("0")) {
                    loadPay(3);
                }
                break;
            case R.id.item_job_pay_gold:
                checkGold_Password();
                break;
        }
    }

    /**
     * Requests the signup order id for this recruitment; on success it stores the bean for later
     * payment and fills the fee labels.
     */
    private void loadPayId() {
        ApiRequest<OrderIdBean> request = new ApiRequest<OrderIdBean>(this) {
            @Override
            public void errCallBack(int code, String err) throws Exception {
                ToastUtil.showError(context, "");
            }

            @Override
            public void onSuccess(OrderIdBean bean) throws Exception {
                mIdBean = bean;
                mTvNum.setText(bean.order_id);
                mTvFee.setText(String.format(Locale.CHINA, "", bean.total_fee));
                tvFeeWechat.setText(String.format(Locale.CHINA, "", bean.total_fee));
                tvFeeWallet.setText(String.format(Locale.CHINA, "", bean.total_fee));
                tvFeeAli.setText(String.format(Locale.CHINA, "", bean.total_fee));
                // A total_fee of "12.5" gives 125.0 coins and "1.25" gives 12.5.
                float vcoin = StringUtil.toFloat(bean.total_fee) * 10;

                // vcoin > floor(vcoin) holds only when there is a fractional part, so 12.5 takes
                // the first format and 125.0 the second.
                String vccoin = vcoin > Math.floor(vcoin) ? String.format(Locale.CHINA, "", vcoin) : String.format(Locale.CHINA, "", vcoin);
                tvFeeV.setText(vccoin);

            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("recr_id", mId);
        if (!TextUtils.isEmpty(mLiveId)) {
            map.put("live_id", mLiveId);
        }
        request.excute("https://api.service.example/recr/get_signup_order_id", map, this);
    }

    /**
     * Creates the payment for the chosen method against mIdBean's order id, so it must run only
     * after loadPayId has succeeded. The response goes to goToPay with the same type.
     */
    private void loadPay(int type) {
        ApiRequest<OrderBean> request = new ApiRequest<OrderBean>(this) {
            @Override
            public void errCallBack(int code, String err) throws Exception {
                ToastUtil.showError(context, err);
            }

            @Override
            public void onSuccess(OrderBean bean) throws Exception {
                goToPay(type, bean);
            }
        };
        HashMap<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        map.put("order_id", mIdBean.order_id);
        if (!TextUtils.isEmpty(mLiveId)) {
            map.put("live_id", mLiveId);
        }
        map.put("recr_id", mId);
        // A type outside 0 to 3 sends the request with no pay_method.
        if (type == 0) {
            map.put("pay_method", "wechatpay");
        } else if (type == 1) {
            map.put("pay_method", "alipay");
        } else if (type == 2) {
            map.put("pay_method", "vcoin");
        } else if (type == 3) {
            map.put("pay_method", "ewallet");

        }
        request.excute("https://api.service.example/recr/get_signup_order", map, this);
    }

    /**
     * 支付方式
     */
    final void goToPay(int type, OrderBean bean) {
        if (type == 0) {//wx
            WeiXinPay.genPay(this, bean.wx_unifiedOrder);
        } else if (type == 1) {//ali 支付
            AliPay.genPay(this, bean.alipay_order_str, new ActionCallback<Integer>() {
                @Override
                public void handleAction(Integer action) {
                    handleResult(action);
                }
            });
        } else if (type == 2) {//v币支付
            // The V-coin result is cast to int so it follows the same code-0 rule in handleResult.
            VbPay.genPay(this, bean.order_id, result -> handleResult((int) result));

        } else if (type == 3) {//钱包支付
            WalletPay.genPay(this, bean.order_id, res -> {
                if (res != null) {
                    ToastUtil.showSuccess(JobPayActivity.this, "报名成功，请等待通过");
                    Intent intent = new Intent();
                    intent.putExtra("balance", res);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // After a password is set, the flag is updated so later wallet taps skip the dialog, and
        // payment starts at once; other request codes or a cancelled result are ignored.
        if (requestCode == Request_SetPassword && resultCode == RESULT_OK) {
            notsetpassword = "0";
            loadPay(3);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @BindView(R.id.tv_fee_wechat)
    TextView tvFeeWechat;
    @BindView(R.id.tv_fee_ali)
    TextView tvFeeAli;
    @BindView(R.id.tv_fee_wallet)
    TextView tvFeeWallet;
    @BindView(R.id.tv_fee_v)
    TextView tvFeeV;
}
