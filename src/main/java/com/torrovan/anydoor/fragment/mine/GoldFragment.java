/*
 * Shows the wallet screen: the current balance and rows that open charge, history, withdrawal,
 * lending, password and tax-draw screens. initView sets visibility from the cached User, and each
 * onResume calls loadDate, which refreshes the balance and the notSetPassword flag from the
 * server. Most money rows are gated on notSetPassword being 1; in that case they show a dialog
 * that leads to WalletPasswordActivity instead of opening their screen. onActivityResult updates
 * the balance from the V-coin fragment and clears the password flag after any other successful
 * result.
 */
package com.torrovan.anydoor.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.WalletPasswordActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.GoldBean;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.frame.activity.AlipayIDManagerActivity;
import com.torrovan.anydoor.frame.activity.ElectronicWalletActivity;
import com.torrovan.anydoor.frame.activity.LendMoneyActivity;
import com.torrovan.anydoor.frame.activity.TaxDrawActivity;
import com.torrovan.anydoor.fragment.VbFragment;
import com.torrovan.anydoor.widget.ItemTextView;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ApiRequest;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.viewmanager.ViewManagerCallback;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.util.TipDialog;

public class GoldFragment extends BaseFragment {
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mTitleBar.setTitle("钱包");
        mTitleBar.setRightText(getString(R.string.wallet_charge));
        User user=MyApplication.getInstance().getCurrentUser();
        // Integer.parseInt throws NumberFormatException if the user's field is null or not
        // numeric; the value is only a starting guess that loadDate overwrites once the server
        // replies.
        notSetPassword =Integer.parseInt(user.not_set_password) ;
        // Only the string "1" shows a row; any other value, including null, hides it.
        if("1".equals(user.getIs_code())){
            itemGoldTui.setVisibility(View.VISIBLE);
        }else {
            itemGoldTui.setVisibility(View.GONE);
        }
        if("1".equals(user.getIs_proxy())){
            taxTakeRl.setVisibility(View.VISIBLE);
        }else {
            taxTakeRl.setVisibility(View.GONE);
        }
        setStatusBar();
        // The bill row is wired here rather than in onViewClicked, so it opens the same history as
        // jilu (argument 1010) but skips the password gate.
        bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragment(TransactionHistoryFragment.newInstance(1010));

            }
        });
    }
    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        addFragment(new GoldChargeFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gold;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }

    @Override
    protected ViewManager createViewManager() {
        // ll_loading is the loading view that isShowLoading, hideLoading and showError in loadDate
        // act on.
        return ViewManager.create(ll_loading, new ViewManagerCallback(this),false);
    }

    @Override
    public void onResume() {
        // Reloading on every resume keeps the balance and password flag current after returning
        // from any screen opened here.
        super.onResume();
        loadDate();
    }

    @BindView(R.id.fan)
    RelativeLayout fan;
    @BindView(R.id.jilu)
    RelativeLayout jilu;
    @BindView(R.id.tax_draw_rl)
    RelativeLayout taxTakeRl;
    @BindView(R.id.item_gold_tui)
    ItemTextView itemGoldTui;
    @BindView(R.id.tv_gold_fee)
    TextView mTvGoldFee;
    @BindView(R.id.item_gold_zhangdan)
    ItemTextView bill;
    @BindView(R.id.lend_money)
    ItemTextView lend_money;
    @BindView(R.id.item_electronic_wallet)
    ItemTextView item_electronic_wallet;
    @OnClick({R.id.fan,R.id.item_gold_vb,
            R.id.lend_money, R.id.jilu, R.id.item_gold_password,R.id.item_electronic_wallet
    , R.id.item_gold_tui, R.id.tax_draw_rl,R.id.item_gold_ti,R.id.item_gold_lao,
            R.id.item_gold_v_coin, R.id.item_gold_withdrawals})
    public void onViewClicked(View view) {
        // One Intent is built per click; only the branches that start an activity give it a class.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.fan:
                removeFragment();
                break;
            case R.id.item_gold_vb:
                // A break inside the if leaves the switch, so the row's screen opens only when
                // notSetPassword is not 1 (0, or -1 before any value is known).
                if(notSetPassword ==1) {
                    setSetPassword();
                    break;
                }
                intent.setClass(mContext, AlipayIDManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.lend_money:
                if(notSetPassword ==1) {
                    setSetPassword();
                    break;
                }
                intent.setClass(getContext(), LendMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.jilu:
                if(notSetPassword ==1) {
                    setSetPassword();
                    break;
                }
                addFragment(TransactionHistoryFragment.newInstance(1010));
                break;
            case R.id.item_gold_password:
                addFragment(new WalletPasswordManagerFragment());
                break;
            case R.id.item_electronic_wallet:
                intent.setClass(getContext(), ElectronicWalletActivity.class);
                startActivity(intent);
                break;
            // V-coins hand the new wallet balance back under request code 0 (see onActivityResult).
            case R.id.item_gold_v_coin:
                addFragmentForResult(VbFragment.newInstance(VbFragment.Type_Vb), 0);
                break;
            case R.id.item_gold_withdrawals:
                addFragment(new WithdrawalsFragment());
                break;
            case R.id.tax_draw_rl:
                // The four tax-draw rows differ only in the type they pass: tax_draw_rl 1,
                // item_gold_tui 0, item_gold_ti 2, item_gold_lao 3.
                if (notSetPassword == 1) {
                    setSetPassword();
                } else {
                    gotoTaxDraw(1);
                }
                break;
            case R.id.item_gold_tui:
                if (notSetPassword == 1) {
                    setSetPassword();
                } else {
                    gotoTaxDraw(0);
                }
                break;
            case R.id.item_gold_ti:
                if (notSetPassword == 1) {
                    setSetPassword();
                } else {
                    gotoTaxDraw(2);
                }
                break;
            case R.id.item_gold_lao:
                if (notSetPassword == 1) {
                    setSetPassword();
                } else {
                    gotoTaxDraw(3);
                }
                break;
        }
    }

    /**
     * Starts TaxDrawActivity with the row's type under the "TYPE_TAX" extra; the receiving
     * activity reads that key, so it must not change.
     */
    private void gotoTaxDraw(int type) {
        Intent intent = new Intent();
        // setSetPassword shows its dialog only while notSetPassword is 1, and the callers reach
        // this method only when it is not.
        setSetPassword();
        intent.setClass(getContext(), TaxDrawActivity.class);
        intent.putExtra("TYPE_TAX", type);
        startActivity(intent);
    }
/**
 * Built on first use and reused, so repeated taps show the same dialog instead of stacking new
 * ones.
 */
private TipDialog mDialog;
    // Asks the user to set a payment password when none has been set yet
    private void setSetPassword(){
        if(notSetPassword ==1){

            if (mDialog == null) {
                mDialog = new TipDialog.Builder(getHoldingActivity())
                        .setTitle("尚未设置支付密码，现在去设置？")
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setActionListener(o -> {
                            // The password screen is started only when the listener receives 5;
                            // any other value just closes the dialog.
                            if ((Integer) o== 5) {
                                WalletPasswordActivity.startMeForResult(this, 0, 100);
                            }
                        })
                        .build();
            }
            mDialog.show();
        }
    }
    /**
     * The ApiRequest is created once and reused; each call posts the stored "ak" value and handles
     * the reply in the callbacks below.
     */
    public void loadDate() {
        if(helper==null) {
            helper=new ApiRequest<GoldBean>(mContext){

                @Override
                public void onSuccess(GoldBean goldBean) throws Exception {
                    // The balance is shown exactly as the server sends it, with no formatting.
                    mTvGoldFee.setText(goldBean.balance_amount+"");
                    GoldFragment.this.goldBean.balance_amount =goldBean.balance_amount;
                    // The server's value replaces the one parsed from User in initView, so the
                    // gates follow the latest reply.
                    GoldFragment.this.notSetPassword =goldBean.not_set_password;
                    // The loading view is hidden only if it is still showing, so later reloads on
                    // resume leave the screen untouched.
                    if(GoldFragment.this.isShowLoading()){
                        GoldFragment.this.hideLoading();
                    }
                }

                @Override
                public void errCallBack(int code, String msg) throws Exception {
                    // On failure the balance reads "0.00"; the error view replaces the screen only
                    // while the loading view is still up, which in practice means the first load.
                    mTvGoldFee.setText("0.00");
                    if(GoldFragment.this.isShowLoading()) {
                        GoldFragment.this.showError(code, "查询失败，请重新进入");
                    }
                }

            };
        }
        Map<String, String> map = new HashMap<>();
        map.put("ak", MyApplication.getInstance().getAk());
        helper.excute("http://api.example/cusr_ewallet/balance", map,this);
    }
    /**
     * Password gate: 1 means no payment password is set and the gated rows show the dialog
     * instead; -1 means no value has been read yet.
     */
    int notSetPassword =-1;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled screen changes nothing.
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==0){
                // Request code 0 comes from the V-coin fragment, which returns a GoldBean under
                // "balance"; a missing extra would throw NullPointerException on the next line.
                GoldBean goldBean= (GoldBean) data.getSerializableExtra("balance");
                mTvGoldFee.setText(goldBean.balance_amount+"");
            }else {
                // Any other successful result is taken to mean a password was set, which opens the
                // gates until the next loadDate reply.
                notSetPassword =0;
            }
        }

    }

    private ApiRequest<GoldBean> helper;
    GoldBean goldBean=new GoldBean();
    private boolean isFirst=true;
    private final int Request_Edit_Idcard=2;
}
