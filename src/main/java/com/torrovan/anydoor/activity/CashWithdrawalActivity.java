/*
 * Collects a withdrawal request. The payee, account and amount arrive as intent extras, the user
 * types a payment password, and a click on the withdraw button hands everything to
 * CashWithdrawalPresent. One AlipayBean instance is shared for the screen's whole life. onCreate
 * passes it to the presenter's cha query, showDate copies the returned balance into it, and the
 * withdraw click fills its other fields before getReturnfee sends it. Tapping the payee row closes
 * the screen.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.bean.AlipayBean;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.mvp.present.CashWithdrawalPresent;
import com.torrovan.anydoor.mvp.view.CashWithdrawalView;

import java.util.List;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

public class CashWithdrawalActivity extends BaseActivity implements CashWithdrawalView {


    @BindView(R.id.count)
    EditText count;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.yu)
    TextView yu;
    @BindView(R.id.all_ti)
    TextView allTi;
    @BindView(R.id.tixian)
    Button tixian;
    @BindView(R.id.namecount)
    RelativeLayout namecount;
    @BindView(R.id.namec)
    TextView namec;
    @BindView(R.id.tix)
    TextView tix;
    @BindView(R.id.imagev)
    ImageView imagev;
    String uid;
    /**
     * Created up front because the same instance goes to the presenter in onCreate and is later
     * filled in for the withdrawal request.
     */
    AlipayBean alipayBean = new AlipayBean();
    String id;

    String mId;

    String type;
    String payeeName;
    String accountNumber;
    String moneyAmount;


    /**
     * Extras are keyed by position. name and content become the payee name and account number,
     * money is the amount shown, c is the account id, id is the record id and b is the type.
     */
    public static void startMe(Context context, String name, String content, String money, String c, String id, String b) {
        Intent intent = new Intent(context, CashWithdrawalActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("zhanghao", content);
        intent.putExtra("money", money);
        intent.putExtra("account_id", c);
        intent.putExtra("id", id);
        intent.putExtra("type", b);

        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        payeeName = intent.getStringExtra("name");
        accountNumber = intent.getStringExtra("zhanghao");
        moneyAmount = intent.getStringExtra("money");

        id = intent.getStringExtra("account_id");
        mId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
    }

    @Override
    public void showDate(AlipayBean alipayBean) {
        // Only the balance is taken from the result, so the fields set by the withdraw click are
        // left untouched.
        this.alipayBean.balance = alipayBean.balance;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_cashwithdrawal;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.tixian_list;
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle("");
        money.setText(moneyAmount);
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return new CashWithdrawalPresent(context, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ((CashWithdrawalPresent) mPresent).cha(alipayBean);
        uid = new User().user_id;

        money.addTextChangedListener(watcher);
        // Only when both the payee name and the account number are non-empty does the payee row
        // change to "name  (account)" and hide the icon. Otherwise the layout's defaults stay.
        if (!TextUtils.isEmpty(payeeName) && !TextUtils.isEmpty(accountNumber)) {

            namec.setText(payeeName + "  " + "(" + accountNumber + ")");
            tix.setText("");
            imagev.setVisibility(View.GONE
            );
        }
    }

    @Override
    public void onGetComment(List<AlipayBean> alipayBean) {

    }


    @OnClick({R.id.all_ti, R.id.money, R.id.namecount, R.id.tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_ti:
            // Taps on the amount and on the all-withdraw label are bound to this handler but do
            // nothing.
            case R.id.money:
                break;

            case R.id.namecount:
                finish();
                break;
            case R.id.tixian:
                // The request is sent only when an account id exists and both the amount and
                // password fields hold text. Otherwise a toast is shown and nothing is sent.
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(money.getText()) || TextUtils.isEmpty(count.getText())) {
                    ToastUtil.show(this, "");
                } else {
                    String money1 = money.getText().toString().trim();
                    String count1 = count.getText().toString().trim();

                    alipayBean.money = money1;
                    alipayBean.account_id = id;
                    // The count field holds the payment password, not a quantity.
                    alipayBean.pay_password = count1;
                    alipayBean.account = accountNumber;
                    alipayBean.id = mId;
                    alipayBean.type = type;
                    ((CashWithdrawalPresent) mPresent).getReturnfee(alipayBean);
                }

        }


    }


    /**
     * Any change to the amount text clears the all-withdraw label and shows a fixed notice of the
     * 0.2% fee. The before and after hooks do nothing.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            allTi.setText("");
            yu.setText("当前提现，收取0.2%手续费");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
