/*
 * Lets the user recharge gold by entering an amount and paying through WeChat or Alipay. A tap on
 * either pay layout calls loadPay, which creates a recharge order. Its success hands the OrderBean
 * to goToPay, which launches the chosen payment SDK; throughout, type 0 means WeChat and 1 means
 * Alipay. Alipay reports its result through a callback. WeChat reports through a local broadcast
 * that initView registers and onDestroy unregisters. Both paths end in handleResult, which sets
 * RESULT_OK only for code 0.
 */
package com.torrovan.anydoor.fragment.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.OrderBean;
import com.torrovan.anydoor.util.pay.AliPay;
import com.torrovan.anydoor.util.pay.WeiXinPay;

import java.util.HashMap;

import net.meltefen.base.BaseFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.http.ApiRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

/**
 * 金币充值界面
 */

public class GoldChargeFragment extends BaseFragment {

    @BindView(R.id.et_charge)
    EditText et;

    @BindView(R.id.ll_charge_wx)
    LinearLayout wx;

    @BindView(R.id.ll_charge_ali)
    LinearLayout ali;



    /**
     * An empty amount shows a toast and sends no request; otherwise the text is sent as typed,
     * with no numeric check here.
     */
    @OnClick({R.id.ll_charge_wx,R.id.ll_charge_ali})
    public void onClickPay(View v) {
        String amount = et.getText().toString();
        if(TextUtils.isEmpty(amount)){
            ToastUtil.show(mContext,"");
            return;
        }

        // Maps the tapped layout to the type code that loadPay and goToPay both use.
        if(v.getId() == R.id.ll_charge_wx){
            loadPay(0,amount);
        }else if(v.getId() == R.id.ll_charge_ali){
            loadPay(1,amount);
        }
    }

    @Override
    protected void initView(View contentView, Bundle saveInstanceState) {
        mTitleBar.setTitle("");
        // Registers here and unregisters in onDestroy, so onDestroy relies on initView having set
        // mBroadcastManager.
        initBroast();
    }

    /**
     * 注册微信支付结果的监听
     */
    private LocalBroadcastManager mBroadcastManager;

    private BroadcastReceiver mReceiver ;

    private void initBroast(){
        mBroadcastManager = LocalBroadcastManager.getInstance(getHoldingActivity());  //实例化
        IntentFilter mFilter = new IntentFilter();                               //创建IntentFilter对象
        // Only broadcasts with this action reach the receiver.
        mFilter.addAction("android.intent.action.WXPAY");
        mReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without "data" yields -1, which handleResult ignores.
                int resultCode = intent.getIntExtra("data",-1);
                handleResult(resultCode);
            }

        };
        mBroadcastManager.registerReceiver(mReceiver,mFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so the receiver no longer calls handleResult on a
        // destroyed fragment.
        mBroadcastManager.unregisterReceiver(mReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gold_charge;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }

    /**
     * //充值订单创建
     */
    private void loadPay(int type,String amount){
        // On failure a toast is shown and no payment screen is opened.
        ApiRequest<OrderBean> request = new ApiRequest<OrderBean>(getHoldingActivity()) {
            @Override
            public void errCallBack(int code, String msg) throws Exception {
                ToastUtil.show(context,"");
            }

            @Override
            public void onSuccess(OrderBean bean) throws Exception {
                // type is the loadPay parameter captured by the callback, so the SDK chosen
                // matches the pay_method sent.
                goToPay(type,bean);
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("recharge_amount",amount);
        // Any type other than 0 or 1 sends no pay_method; onClickPay passes only 0 and 1.
        if(type == 0)  params.put("pay_method","wechatpay");
        else if(type == 1) params.put("pay_method","alipay");
        request.excute("https://api.service.example/cusr_ewallet/recharge_order",params,this);
    }

    final void goToPay(int type,OrderBean orderBean){
        if(type == 0){
            // WeChat's outcome arrives later as the WXPAY broadcast, not through a callback here.
            WeiXinPay.genPay(getHoldingActivity(),orderBean.wx_unifiedOrder);
        }else if(type == 1){
            AliPay.genPay(getHoldingActivity(), orderBean.alipay_order_str, new ActionCallback<Integer>() {
                @Override
                public void handleAction(Integer resultCode) {
                    handleResult(resultCode);
                }
            });
        }
    }

    /**
     * Only code 0 counts as success; for example, a WeChat broadcast with no "data" gives -1, so
     * no result is set.
     */
    final void handleResult(int resultCode) {
        if(resultCode == 0){
            setFragmentResult(Activity.RESULT_OK);
        }
    }
}
