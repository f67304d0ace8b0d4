/*
 * Lets the user withdraw money from an electronic wallet. The available balance arrives as the
 * AVAIL_BAL intent extra, and on start the presenter fetches the bound bank card. A text watcher
 * keeps the amount to two decimals and, when the entry exceeds the balance, replaces the balance
 * line with a warning. Submitting checks the amount again and asks the presenter for the
 * withdrawal. getCashOK then opens the returned redirect URL in a WebActivity or shows an error
 * toast.
 */
package com.torrovan.anydoor.frame.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.ElectronicWalletCashOutPresenter;
import com.torrovan.anydoor.frame.activity.view.IElectronicWalletCashOutView;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.BankCardData;
import com.torrovan.anydoor.frame.entity.CashData;

import net.meltefen.base.WebActivity;
import net.meltefen.util.StringUtil;

/**
 * 电子钱包提现
 */
public class ElectronicWalletCashOutActivity extends BaseMVPActivity<ElectronicWalletCashOutPresenter>
        implements IElectronicWalletCashOutView {

    EditText get_cash_et;
    TextView get_all_cash_tv;
    TextView cash_tv;
    TextView tips_tv;
    /**
     * Balance as text from the launching intent. The watcher parses it as a Double, submit parses
     * it as a Float, and the "all" link copies it unchanged into the amount field.
     */
    String avail_bal;
    private TextView card_id_tv;

    @Override
    protected int onContentView() {
        return R.layout.activity_electronic_wallet_cash_out;
    }

    @Override
    protected ElectronicWalletCashOutPresenter createPresenter() {
        return new ElectronicWalletCashOutPresenter(this);
    }

    @Override
    protected void initView() {
        avail_bal = getIntent().getStringExtra("AVAIL_BAL");

        ((ImageButton) findViewById(R.id.back_ib)).setOnClickListener(this);
        ((Button) findViewById(R.id.commit_bt)).setOnClickListener(this);
        card_id_tv = (TextView) findViewById(R.id.card_id_tv);
        get_all_cash_tv = ((TextView) findViewById(R.id.get_all_cash_tv));
        tips_tv = ((TextView) findViewById(R.id.tips_tv));
        cash_tv = ((TextView) findViewById(R.id.cash_tv));
        get_cash_et = (EditText) findViewById(R.id.get_cash_et);
        get_cash_et.addTextChangedListener(new TextWatcher() {
            // Maximum number of characters kept after the decimal point.
            private int digits = 2;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters after the first dot. For "12.345" that is 6 - 1 - 2 =
                    // 3, which is more than 2, so the text is cut to subSequence(0, 5) = "12.34"
                    // and the cursor moves to its end.
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {

                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + digits + 1);
                        // Setting text inside onTextChanged fires this watcher again with the
                        // shortened value, which then passes this check.
                        get_cash_et.setText(s);
                        get_cash_et.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    get_cash_et.setText(s);
                    get_cash_et.setSelection(2);
                }


                // A leading zero followed by anything but a dot, such as "05", is cut back to "0".
                // The early return leaves the balance check to the watcher pass that setText
                // triggers.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        get_cash_et.setText(s.subSequence(0, 1));
                        get_cash_et.setSelection(1);
                        return;
                    }
                }

                // An empty field counts as 0, so clearing the amount hides the over-balance
                // warning.
                Double doubleInput = Double.valueOf((StringUtil.isEmpty(s.toString()) ? "0" : s).toString());
                // An over-balance entry shows tips_tv and hides the balance line and the "all"
                // link; any other entry shows them again.
                if (doubleInput > Double.valueOf(avail_bal)) {
                    tips_tv.setVisibility(View.VISIBLE);
                    cash_tv.setVisibility(View.GONE);
                    get_all_cash_tv.setVisibility(View.GONE);

                } else {
                    tips_tv.setVisibility(View.GONE);
                    cash_tv.setVisibility(View.VISIBLE);
                    get_all_cash_tv.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((TextView) findViewById(R.id.get_all_cash_tv)).setOnClickListener(this);
        cash_tv.setText("当前金额" + avail_bal + "元，");
        // The card number is filled in later, when the presenter calls setBankCardData.
        mPresenter.getBankCard();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ib:
                finish();
                break;
            case R.id.get_all_cash_tv:
                // Fills the field with the whole balance; the text watcher then handles it like
                // typed input.
                get_cash_et.setText(avail_bal);
                break;
            case R.id.commit_bt: {
                String avai = get_cash_et.getText().toString();
                if (StringUtil.isEmpty(avai)) {
                    Toast.makeText(getContext(), "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An amount equal to the balance passes, so the exact balance can be withdrawn;
                // only a larger amount is refused.
                if (Float.valueOf(avail_bal) < Float.valueOf(avai)) {
                    Toast.makeText(getContext(), "请修改提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The presenter reports the outcome through getCashOK.
                mPresenter.getCash(avai);
            }
            break;
        }

    }

    @Override
    public void setBankCardData(BankCardData data) {
        card_id_tv.setText(data.getSIG_CARD());
    }

    @Override
    public void getCashOK(CashData data) {
        // Only a RETCODE equal to this literal opens the redirect page; any other code shows a
        // retry toast and keeps the screen open.
        if ("00000000".equals(data.getRETCODE())) {
            WebActivity.start(getContext(), "提现", data.getREDIRECT_URL());
        } else {
            Toast.makeText(getContext(), "提现出错,请重新尝试", Toast.LENGTH_SHORT).show();
        }
    }
}
