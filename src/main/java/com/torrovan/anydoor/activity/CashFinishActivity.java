/*
 * Shows the result of a finished withdrawal. The caller passes the amount, the account and a type
 * code, and the screen displays the amount and account. The finish button opens a detail screen
 * chosen by the type code, then closes this screen. Values travel from startMe through the intent
 * extras into the fields that handleIntent sets, and setupViews reads those fields.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.util.Demo;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.present.BasePresent;

/**
 * 提现完成
 */

public class CashFinishActivity extends BaseActivity {

    @BindView(R.id.finish)
    Button finish;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.account1)
    TextView account;
    private String mMoney;
    private String mAccount;

    private String type;

    /**
     * The three arguments go, in order, into the money, account and type extras, and handleIntent
     * reads them back under the same keys.
     */
    public static void startMe(Context context, String name, String content, String b) {
        Intent intent = new Intent(context, CashFinishActivity.class);
        intent.putExtra("money", name);
        intent.putExtra("account", content);
        intent.putExtra("type", b);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        mMoney = intent.getStringExtra("money");

        mAccount = intent.getStringExtra("account");
        type = intent.getStringExtra("type");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cashfinish;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setupViews() {

        mTitleBar.setTitle("");
        // Appending an empty string makes the argument a String even when mMoney is null, and in
        // that case the text reads "null".
        money.setText(mMoney + "");
        account.setText(mAccount);
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }


    @OnClick(R.id.finish)
    public void onViewClicked() {
        // Type "0" opens the fee cash detail and "3" opens the extension cash detail. Any other
        // value, such as "1", opens the service charge detail. Every branch then calls finish(),
        // which takes this screen off the back stack.
        if (type.equals("0")) {
            DetailActivity.startMe(this, Demo.FeeCash, "");
            finish();
        } else if (type.equals("3")) {
            DetailActivity.startMe(this, Demo.ExtensionCash, "");
            finish();
        } else {
            DetailActivity.startMe(this, Demo.ServiceCharge, "");
            finish();
        }
    }
}
