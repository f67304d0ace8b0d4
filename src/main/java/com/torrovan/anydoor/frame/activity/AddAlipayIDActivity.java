/*
 * Screen for entering a payout account's real name and account number. Commit checks that both
 * fields are non-empty, shows a toast for the first missing one, and then hands them to the
 * presenter. When the presenter reports success through addSuccess, the field values are returned
 * to the caller as extras under REALNAME and ACCOUNT with RESULT_OK, and the screen closes.
 */
package com.torrovan.anydoor.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.AddAlipayIDPresenter;
import com.torrovan.anydoor.frame.activity.view.IAddAlipayIDView;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;

public class AddAlipayIDActivity extends BaseMVPActivity<AddAlipayIDPresenter> implements IAddAlipayIDView {

    /**
     * Intent标签
     */
    public static final String ACCOUNT = "account";
    public static final String REALNAME = "realname";

    /**
     * Request code that callers pass to startActivityForResult; AlipayIDManagerActivity matches on
     * it in onActivityResult.
     */
    public static final int REQUEST_CODE = 101;

    private EditText nameEt;

    private EditText accountEt;


    @Override
    protected int onContentView() {
        return R.layout.activity_add_alipay_id;
    }

    @Override
    protected AddAlipayIDPresenter createPresenter() {
        return new AddAlipayIDPresenter(this);
    }

    @Override
    protected void initView() {
        ImageButton back = (ImageButton) findViewById(R.id.back_ib);
        back.setOnClickListener(this);


        nameEt = (EditText) findViewById(R.id.name_et);
        accountEt = (EditText) findViewById(R.id.account_et);

        Button commitBt = (Button) findViewById(R.id.commit_bt);
        commitBt.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ib:
                finish();
                break;
            case R.id.commit_bt:
                String name = nameEt.getText().toString();
                String account = accountEt.getText().toString();

                // The name is checked before the account, so when both are empty only the name
                // prompt appears.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getContext(), "请输入到账姓名", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(account)) {
                    Toast.makeText(getContext(), "请输入账户", Toast.LENGTH_SHORT).show();
                    return;
                }

                // postData takes the account first and the name second, the reverse of the field
                // order above.
                mPresenter.postData(account, name);
                break;
        }
    }

    @Override
    public void addSuccess() {

        // The values are read back from the fields at success time rather than taken from the ones
        // passed to postData.
        String name = nameEt.getText().toString();
        String account = accountEt.getText().toString();

        Intent dateData = new Intent();
        dateData.putExtra(REALNAME,name);
        dateData.putExtra(ACCOUNT,account);
        this.setResult(Activity.RESULT_OK, dateData);
        this.finish();

        Toast.makeText(getContext(), "添加成功", Toast.LENGTH_SHORT).show();
    }
}
