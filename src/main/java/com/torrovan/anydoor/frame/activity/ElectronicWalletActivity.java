/*
 * Shows the wallet balance and links to cash-out, the transaction record and pay-password setup.
 * initView asks the presenter for wallet data, and setData fills in the balance. The set and reset
 * password buttons also go through the presenter, whose reply reaches setPassWord or
 * resetPassWord, which open the returned URL in a WebActivity or show an error toast.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.ElectronicWalletPresenter;
import com.torrovan.anydoor.frame.activity.view.IElectronicWalletView;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.CashData;
import com.torrovan.anydoor.frame.entity.ElectronicWalletData;

import net.meltefen.base.WebActivity;

/**
 *
 * 电子钱包界面
 */

public class ElectronicWalletActivity extends BaseMVPActivity<ElectronicWalletPresenter> implements IElectronicWalletView {

    private TextView money_tv;
    /**
     * Stays "0" until setData runs, so tapping cash-out before the data arrives passes "0" on to
     * ElectronicWalletCashOutActivity.
     */
    private String AVAIL_BAL = "0";

    @Override
    protected int onContentView() {
        return R.layout.activity_electronic_wallet;
    }

    @Override
    protected ElectronicWalletPresenter createPresenter() {
        return new ElectronicWalletPresenter(this);
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_ib).setOnClickListener(this);
        findViewById(R.id.commit_bt).setOnClickListener(this);
        findViewById(R.id.record_tv).setOnClickListener(this);
        findViewById(R.id.set_password_tv).setOnClickListener(this);
        findViewById(R.id.reset_password_tv).setOnClickListener(this);
        money_tv = ((TextView)findViewById(R.id.money_tv));
        // Fired on every initView; the balance shown stays unset until the presenter calls
        // setData.
        mPresenter.postData();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.back_ib:
                finish();
                break;
            case R.id.commit_bt:
                intent.setClass(getContext(),ElectronicWalletCashOutActivity.class);
                // The balance goes along as a string, exactly as the wallet data supplied it.
                intent.putExtra("AVAIL_BAL",AVAIL_BAL);
                startActivity(intent);
                break;
            case R.id.record_tv:
                intent.setClass(getContext(),ElectronicWalletRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.set_password_tv:
                mPresenter.setPasswordData();
                break;
            case R.id.reset_password_tv:
                mPresenter.resetPasswordData();
                break;
        }
    }

    @Override
    public void setData(ElectronicWalletData data) {
        // The label shows the raw balance string after a ￥ sign, and the same value is kept for
        // the cash-out extra.
        money_tv.setText("￥"+data.getAVAIL_BAL());
        AVAIL_BAL = data.getAVAIL_BAL();
    }

    @Override
    public void setPassWord(CashData data) {
        // Only an exact match opens the page; calling equals on the literal means a null return
        // code also falls through to the error toast.
        if("00000000".equals(data.getRETCODE())){
            WebActivity.start(getContext(),"设置密码",data.getREDIRECT_URL());
        }else{
            Toast.makeText(getContext(),"请求出错,请重新尝试",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void resetPassWord(CashData data) {
        // Same check as setPassWord, with only the page title changed.
        if("00000000".equals(data.getRETCODE())){
            WebActivity.start(getContext(),"重设密码",data.getREDIRECT_URL());
        }else{
            Toast.makeText(getContext(),"请求出错,请重新尝试",Toast.LENGTH_SHORT).show();
        }
    }
}
