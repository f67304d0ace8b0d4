/*
 * Shows one record's details: each value is read as a string extra under the keys declared here
 * and placed in its text view, and the back button finishes the screen.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.common.activity.BaseActivity;

public class RecordDetailsActivity extends BaseActivity {
    /**
     * Keys the caller must use; every value is read with getStringExtra, so it has to be put as a
     * String, or the view shows empty text.
     */
    public static final String ACCOUNT = "account";
    public static final String CREATE_TIME = "create_time";
    public static final String USER_NAME = "user_name";
    public static final String MONEY = "money";
    public static final String STATUS = "status";
    public static final String CHECK_TIME = "check_time";

    @Override
    protected int onContentView() {
        return R.layout.activity_record_details;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        ImageButton back_ib = (ImageButton) findViewById(R.id.back_ib);
        back_ib.setOnClickListener(this);
        TextView name_tv = (TextView) findViewById(R.id.name_tv);
        TextView account_tv = (TextView) findViewById(R.id.account_tv);
        TextView date_tv = (TextView) findViewById(R.id.date_tv);
        TextView money_tv = (TextView) findViewById(R.id.money_tv);
        TextView status_tv = (TextView) findViewById(R.id.status_tv);
        TextView check_time_tv = (TextView) findViewById(R.id.check_time_tv);
        name_tv.setText(intent.getStringExtra(USER_NAME));
        account_tv.setText(intent.getStringExtra(ACCOUNT));
        date_tv.setText(intent.getStringExtra(CREATE_TIME));
        check_time_tv.setText(intent.getStringExtra(CHECK_TIME));
        // The amount is shown exactly as passed, with no formatting.
        money_tv.setText(intent.getStringExtra(MONEY));
        String status = "";
        String data = intent.getStringExtra(STATUS);
        // The status codes "0", "1" and "-1" map to the pending, paid and rejected labels. Any
        // other code, or none, shows empty text.
        switch (data == null ? "" : data) {
            case "0":
                status = "待处理";
                break;
            case "1":
                status = "已打款";
                break;
            case "-1":
                status = "已拒绝";
                break;
        }
        status_tv.setText(status);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.back_ib: {
                finish();
            }
            break;
        }

    }
}
