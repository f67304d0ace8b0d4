/*
 * Runs a cash withdrawal request: it shows the amount passed in by the caller, lets the user pick
 * a payout account from AlipayIDManagerActivity, then asks for a pay password in a dialog. The
 * password is sent to the presenter together with the picked account id, the record id and the tax
 * type. The chosen account comes back through onActivityResult, and commit does nothing but show a
 * toast until that has happened. When submitOK is called, it opens DrawCashDetailsActivity with
 * the amount and account text and closes itself.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.WalletPasswordActivity;
import com.torrovan.anydoor.frame.activity.presenter.DrawCashApplyPresenter;
import com.torrovan.anydoor.frame.activity.view.IDrawCashApplyView;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;

/**
 * 提现申请
 *
 */

public class DrawCashApplyActivity extends BaseMVPActivity<DrawCashApplyPresenter> implements IDrawCashApplyView {

    /**
     * Read from the ID extra and forwarded unchanged to the presenter on submit.
     */
    String idStr;
    /**
     * Null until an account is picked, so it doubles as the "account chosen" flag that the commit
     * button checks.
     */
    String accountId;
    /**
     * Taken from the "TYPE_TAX" extra; it is 0 when the caller leaves it out, and it is passed
     * through to postData.
     */
    int typeTax;
    /**
     * Shown on screen and later handed to the details screen under the MONEY key.
     */
    private String moneyStr;
    /**
     * Account text from the picker, kept so that submitOK can forward it.
     */
    private String accountStr;
    /**
     * Request code of the account picker; onActivityResult reads an account choice only under it.
     */
    public static final int REQUEST_CODE_GET_ACCOUNT = 100;
    /**
     * Request code for resetting the pay password from the password dialog.
     */
    public static final int REQUEST_CODE_RESET_PASSWORD = 101;
    private TextView accountTv;
    /**
     * Intent key shared with DrawCashDetailsActivity, which reads the amount back under this same
     * constant.
     */
    public static final String MONEY="money";
    public static final String ID="id";

    @Override
    protected DrawCashApplyPresenter createPresenter() {
        return new DrawCashApplyPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_draw_cash_apply;
    }

    @Override
    protected void initView() {
        Intent intent=getIntent();
        moneyStr = intent.getStringExtra(MONEY);
        idStr = intent.getStringExtra(ID);
        typeTax = intent.getIntExtra("TYPE_TAX",0);
        ((ImageButton)findViewById(R.id.back_ib)).setOnClickListener(this);
        ((TextView)findViewById(R.id.money_tv)).setText(moneyStr);
        ((Button)findViewById(R.id.commit_bt)).setOnClickListener(this);
        accountTv = ((TextView)findViewById(R.id.account_tv));
        findViewById(R.id.select_account_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_ib:
                finish();
                break;
            case R.id.select_account_rl:
                Intent intent = new Intent();
                intent.setClass(getContext(), AlipayIDManagerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_GET_ACCOUNT);
                break;
            case R.id.commit_bt:
                // isEmpty covers both null and "", so a picker result without an "accountID" extra
                // still blocks submission.
                if(TextUtils.isEmpty(accountId)){
                    Toast.makeText(getContext(), "请选择提现账户", Toast.LENGTH_SHORT).show();
                    return;
                }
                payDialog();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result under any other request code, leaves the previous account
        // choice and label as they were.
        if(requestCode == REQUEST_CODE_GET_ACCOUNT && resultCode == RESULT_OK && data!=null){
            accountStr = data.getStringExtra("account");
            String realName = data.getStringExtra("realname");
            accountId = data.getStringExtra("accountID");
            accountTv.setText(realName+"("+accountStr+")");
        }
    }

    private void payDialog(){
        final PayPassDialog dialog=new PayPassDialog(this);
        dialog.setOutColse(false);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent){
                // The dialog is closed before the request is sent, so the presenter's response
                // never arrives while it is still open.
                dialog.dismiss();
                mPresenter.postData(passContent,accountId,idStr,typeTax);
            }
            @Override
            public void onPayClose() {
                dialog.dismiss();
            }
            @Override
            public void onPayForget() {
                dialog.dismiss();
                // The reset screen returns under REQUEST_CODE_RESET_PASSWORD, which
                // onActivityResult's account branch ignores, so the selected account is kept.
                WalletPasswordActivity.startMeForResult(getActivity(), 2, REQUEST_CODE_RESET_PASSWORD);
            }
        });
    }

    @Override
    public void submitOK() {
        Intent intent = new Intent();
        intent.putExtra(MONEY,moneyStr);
        intent.putExtra("account",accountStr);
        intent.setClass(getContext(),DrawCashDetailsActivity.class);
        startActivity(intent);
        // Finishing here means Back from the details screen skips this form rather than returning
        // to it.
        finish();
    }
}
