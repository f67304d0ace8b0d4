/*
 * Lets the user pick a receiving account, type an amount and confirm with a pay password, then
 * passes account id, password and amount to the presenter. The account picker reports its choice
 * through onActivityResult, which fills accountId. The submit button will not open the password
 * dialog until accountId is set. When the view's submitOK callback runs, the screen opens the
 * record list, and the password dialog can also send the user to a password reset screen.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.WalletPasswordActivity;
import com.torrovan.anydoor.frame.activity.presenter.LendMoneyPresenter;
import com.torrovan.anydoor.frame.activity.view.ILendMoneyView;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;

/**
 * 划款
 */
public class LendMoneyActivity extends BaseMVPActivity<LendMoneyPresenter>
        implements ILendMoneyView
{
    /**
     * Request code for the account picker; onActivityResult reads the account extras only when the
     * result carries this code.
     */
    public static final int REQUEST_CODE_GET_ACCOUNT = 0x0064;
    /**
     * Request code for resetting the pay password from the password dialog.
     */
    public static final int REQUEST_CODE_RESET_PASSWORD = 0x0065;
    /**
     * Set only by a successful account pick; while it is null or empty, submission stops at a
     * toast.
     */
    String accountId;
    /**
     * Read from moneyEt when the password is finished, so edits made while the dialog was up are
     * included.
     */
    String moneyStr;
    /**
     * Account text shown inside the parentheses of the account label.
     */
    private String accountStr;
    private TextView accountTv;
    EditText moneyEt;
    private TextView recordTv;

    @Override
    protected LendMoneyPresenter createPresenter() {
        // The presenter receives this activity as its ILendMoneyView, which is how submitOK gets
        // called back here.
        return new LendMoneyPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_lend_money;
    }

    @Override
    protected void initView() {
        // Every clickable view registers this activity as its listener, and onClick tells them
        // apart by view id.
        accountTv = (TextView) findViewById(R.id.account_tv);
        moneyEt = (EditText) findViewById(R.id.money_et);

        ImageButton backIb = (ImageButton) findViewById(R.id.back_ib);
        backIb.setOnClickListener(this);

        recordTv = (TextView) findViewById(R.id.record_tv);
        recordTv.setOnClickListener(this);

        Button commitBt = (Button) findViewById(R.id.commit_bt);
        commitBt.setOnClickListener(this);

        RelativeLayout selectAccountRl = (RelativeLayout) findViewById(R.id.select_account_rl);
        selectAccountRl.setOnClickListener(this);
    }

    /**
     * The selection changes only on the account picker's RESULT_OK with a non-null Intent, so a
     * cancelled pick keeps the earlier account. The label joins the two extras as realname(account),
     * e.g. "name" and "acct" give "name(acct)".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GET_ACCOUNT && resultCode == RESULT_OK) {
            if (data != null) {
                accountStr = data.getStringExtra("account");
                String realname = data.getStringExtra("realname");
                accountId = data.getStringExtra("accountID");
                accountTv.setText(realname + "(" + accountStr + ")");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent serves whichever branch needs it; the back branch leaves it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back_ib:
                finish();
                break;
            case R.id.record_tv: // 划款记录
                intent.setClass(getContext(), LendMoneyListActivity.class);
                startActivity(intent);
                break;
            case R.id.select_account_rl: // 选择支付宝
                intent.putExtra("title", "收款账户管理");
                intent.setClass(getContext(), AlipayIDManagerActivity.class);
                // The picker's answer comes back to onActivityResult under
                // REQUEST_CODE_GET_ACCOUNT.
                startActivityForResult(intent, REQUEST_CODE_GET_ACCOUNT);
                break;
            case R.id.commit_bt: // 立即提交
                // TextUtils.isEmpty treats null and "" alike, so before any pick (accountId still
                // null) the toast shows and no dialog opens.
                if (TextUtils.isEmpty(accountId)) {
                    Toast.makeText(getContext(), "请选择收款账户", Toast.LENGTH_SHORT).show();
                    return;
                }
                payDialog();
                break;
        }
    }

    private void payDialog() {
        final PayPassDialog dialog = new PayPassDialog(this);
        dialog.setOutColse(false);
        dialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(final String passStr) {
                // The dialog is dismissed before the amount is read and the request goes out.
                dialog.dismiss();
                moneyStr = moneyEt.getText().toString();
                // The amount goes over as the raw text of the field, which may be empty.
                mPresenter.getData(accountId, passStr, moneyStr);
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                dialog.dismiss();
                // The reset screen reports back under REQUEST_CODE_RESET_PASSWORD, a code this
                // class's onActivityResult does not match, so only the superclass sees that
                // result.
                WalletPasswordActivity.startMeForResult(getActivity(), 2, REQUEST_CODE_RESET_PASSWORD);
            }
        });
    }

    @Override
    public void submitOK() {
        // Opens the record list on top, leaving this screen in the back stack.
        Intent intent = new Intent();
        intent.setClass(getContext(), LendMoneyListActivity.class);
        startActivity(intent);
    }
}
