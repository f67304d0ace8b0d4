/*
 * Collects a withdrawal request: an amount, a payout account and a payment password. The account
 * arrives as the "bean" argument and is shown on the account row when it has a name and a count.
 * Tapping that row opens AlipayListActivity with the typed amount and closes this fragment.
 * Submitting first validates the input against the current user's minimum and balance. It then
 * calls Cash, which posts a signed form and shows a confirmation dialog on success.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.AlipayListActivity;
import com.torrovan.anydoor.activity.CashFinishActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.AlipayBean;
import com.torrovan.anydoor.bean.ReturnListBean;
import com.torrovan.anydoor.bean.User;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.ListHelper;
import net.meltefen.callback.ActionCallback;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.StringUtil;
import net.meltefen.util.TipDialog;

public class ExtensionCashCashFragment extends BaseFragment {

    @BindView(R.id.namec)
    TextView namec;
    @BindView(R.id.tix)
    TextView tix;
    @BindView(R.id.imagev)
    ImageView imagev;
    @BindView(R.id.namecount)
    RelativeLayout namecount;

    public static ExtensionCashCashFragment newInstance(Bundle args) {
        ExtensionCashCashFragment fragment=new ExtensionCashCashFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * This is null when no "bean" argument was given, and submit refuses to continue while it is
     * null.
     */
    ReturnListBean returnListBean;
    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // If the "bean" key is missing, getSerializable yields null.
        returnListBean= (ReturnListBean) arguments.getSerializable("bean");
    }
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mTitleBar.setTitle("提现申请");
        User user = MyApplication.getInstance().getCurrentUser();
        // The limits are read once, when the view is built, and the submit checks use these stored
        // copies.
        min = user.min_apply;
        max = user.current_balance;
        money.setHint("最低提现" + user.min_apply + "元,可提现" + user.current_balance + "元");

        // Name and count must both be non-empty. Otherwise the row keeps its layout defaults and
        // stays visible.
        if(null!=returnListBean && !TextUtils.isEmpty(returnListBean.name)  && !TextUtils.isEmpty(returnListBean.count)){
            namec.setText(returnListBean.name+"  ("+returnListBean.count+")");
            tix.setText("到账账户");
            imagev.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashcash;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }

    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.count)
    EditText count;
    @BindView(R.id.tixian)
    Button tixian;
    /**
     * min is a whole number, while max holds the balance as text and is parsed only at submit
     * time.
     */
    private int min = 0;
    private String max;
    @OnClick({R.id.tixian, R.id.namecount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.namecount:
                // The typed amount is passed on so it is not lost when this fragment is removed on
                // the next line.
                AlipayListActivity.startMe(mContext,money.getText().toString(),"","3","");
                removeFragment();
                break;
            case R.id.tixian:
                // Checks run in this order: password, account, empty amount, then the parse and
                // range checks. The first failure shows a toast and stops.
                if (count.getText().toString().isEmpty()) {
                    ToastUtil.showToast(mContext, "请输入支付密码");
                    return;
                }
                if(null==returnListBean){
                    ToastUtil.showToast(mContext, "请选择提现账户");
                    return;
                }
                if (TextUtils.isEmpty(money.getText())) {
                    ToastUtil.showToast(mContext, "请输入提现金额");
                    return;
                }

                if (count.getText().toString().isEmpty()) {
                    ToastUtil.showToast(mContext, "请输入支付密码");
                    return;
                }
                double amount;
                try {
                    // Prefixing "" turns the Editable into a String. Input such as "12a" fails to
                    // parse and gets the same toast as an empty amount.
                    amount = Double.parseDouble("" + money.getText());
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(mContext, "请输入提现金额");
                    return;
                }
                // Both bounds are inclusive. With min 10 and max "50.5", the amount 9.99 is
                // rejected, 10 and 50.5 pass, and 50.51 is rejected.
                if (amount < Double.parseDouble(min + "")) {
                    ToastUtil.showToast(mContext, "提现金额不能小于" + min + "元");
                    return;
                }
                if (amount > Double.parseDouble(max)) {
                    ToastUtil.showToast(mContext, "提现金额不能大于" + max + "元");
                    return;
                }

               // Cash is reached only after every check has passed, so returnListBean is non-null
               // here.
               Cash();
                break;
        }
    }

    public void Cash() {
        // The success handler ignores the returned list and only confirms the submission to the
        // user.
        ListHelper<AlipayBean> callBack = new ListHelper<AlipayBean>(mContext) {
            @Override
            public void onSuccess(List<AlipayBean> result) {
                new TipDialog.Builder(mContext).setTitle("申请提交成功，我们会尽快处理您的提现申请，请注意账户金额变化").setActionListener(new ActionCallback<Integer>() {
                    @Override
                    public void handleAction(Integer action) {
                        // only action 5 leads on to the finish screen
                        switch (action) {
                            case 5:
                                // The finish screen gets the amount text and the account count,
                                // read at the moment the action fires.
                                CashFinishActivity.startMe(mContext, money.getText().toString(), returnListBean.count, "3");
                                removeFragment();
                                break;
                        }
                    }
                }).build().show();
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                ToastUtil.showMessage(mContext, msg);
            }
        };

        // The password is never sent as typed. Only the lower-case md5 of the password plus a
        // fixed suffix is sent.
        String pass = StringUtil.md5(count.getText().toString() + "<pay-password-salt>").toLowerCase(Locale.CHINA);
        // ts is the current Unix time in seconds. si is the md5 of ts plus a fixed suffix, so the
        // two must come from the same ts value.
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String si = StringUtil.md5(ts + "<sign-secret>").toLowerCase(Locale.CHINA);

        Map<String, String> form = new HashMap<>();
        form.put("ak", MyApplication.getInstance().getAk());
        form.put("money", money.getText().toString());
        // This guard only matters if Cash is called without the account check done in
        // onViewClicked.
        if (null!=returnListBean)
            form.put("account_id", returnListBean.id);
        form.put("pay_password", pass);
        form.put("ts", ts);
        form.put("si", si);
        // The form is posted to the endpoint, and the fragment is passed along with it.
        callBack.excuteLoading("https://api.app.example/user/apply_recommendation", form, this);
    }
}
