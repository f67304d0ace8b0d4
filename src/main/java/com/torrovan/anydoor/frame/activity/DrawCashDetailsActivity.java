/*
 * Shows the withdrawal result screen using the amount and account text that DrawCashApplyActivity
 * puts into the intent. Both the back button and the confirm button just close it.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.common.activity.BaseActivity;

public class DrawCashDetailsActivity extends BaseActivity {


    @Override
    protected int onContentView() {
        return R.layout.activity_draw_cash_details;
    }

    @Override
    protected void initView() {
        Intent intent=getIntent();
        // The keys must match those written in DrawCashApplyActivity.submitOK, namely MONEY and
        // the literal "account".
        String money = intent.getStringExtra(DrawCashApplyActivity.MONEY);
        String account = intent.getStringExtra("account");
        TextView money_tv= (TextView) findViewById(R.id.money_tv);
        TextView account_tv= (TextView) findViewById(R.id.account_tv);
        money_tv.setText(money);
        account_tv.setText(account);
        findViewById(R.id.back_ib).setOnClickListener(this);
        findViewById(R.id.commit_bt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_ib:
            // Falls through on purpose, so confirm behaves exactly like back.
            case R.id.commit_bt:
                finish();
                break;
        }
    }
}
