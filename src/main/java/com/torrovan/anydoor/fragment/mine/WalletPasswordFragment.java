/*
 * Shows one of two wallet-password screens in a single fragment, and the "type" argument picks
 * which one. Type 0 inflates a password entry driven by an on-screen keypad. Any other value
 * inflates an SMS verification form. Both paths end in goToSet, which replaces this fragment with
 * SetWalletPassWordFragment and passes either the typed password or the checked code. In the
 * verification path, onClick sends requests through WalletPasswordPresenter, and the presenter
 * answers through onSuccess and showError. A ViewStub can be inflated only once, so exactly one of
 * setTypeOld or setTypeForget runs for each view.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.mvp.present.WalletPasswordPresenter;
import com.torrovan.anydoor.mvp.view.WalletPassView;
import com.torrovan.anydoor.widget.password.Keyboard;
import com.torrovan.anydoor.widget.password.PayEditText;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.SmsCodeTimer;

public class WalletPasswordFragment extends BaseFragment implements View.OnClickListener , WalletPassView {
    @BindView(R.id.stub_wallet_password)
    ViewStub mStub;

    private WalletPasswordPresenter mPasswordPresenter;


    /**
     * Screen mode read from the "type" argument: 0 selects the keypad entry, and any other value
     * selects the verification form.
     */
    private int type;

    private TextView mTitle;
    private EditText mVertify;
    private TextView mPhone;
    private Button mBtnVer;
    private PayEditText mEdit;
    /**
     * Countdown tied to mBtnVer. It is created only in the verification mode, so it stays null in
     * mode 0, and onDestroyView checks for that.
     */
    private SmsCodeTimer timer;
    /**
     * Saved in onClick so that onSuccess can still show the phone number and pass the code on once
     * the presenter answers.
     */
    private String verifyCode, phone;

    @Override
    protected void handleArguments(Bundle bundle) {
        // Reads the value stored by newMe; the cast unboxes the Object that Bundle.get returns.
        type = (int) bundle.get("type");
    }

    /**
     * Stores position under "type". For example, newMe(0) opens the keypad screen and newMe(1)
     * opens the verification form.
     */
    public static WalletPasswordFragment newMe (int position){
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        WalletPasswordFragment fragment = new WalletPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        if (type == 0) {
            mTitleBar.setTitle("");
            setTypeOld();
        } else {
            mTitleBar.setTitle("");
            setTypeForget();
        }
    }


    private void setTypeOld() {
        // The layout has to be set before inflate, because the stub replaces itself with whatever
        // layout it holds at that moment.
        mStub.setLayoutResource(R.layout.layout_input_password);
        View view = mStub.inflate();
        mEdit = (PayEditText) view.findViewById(R.id.PayEditText_pay);
        Keyboard keyboard = (Keyboard) view.findViewById(R.id.KeyboardView_pay);
        // Keys from the custom keyboard are written into mEdit instead of coming from the system
        // keyboard.
        keyboard.setTarget(mEdit);

        mEdit.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String pwd) {
                // This mode has no verification code, so code is null and only the entered
                // password goes forward.
                goToSet(null, pwd);
            }
        });
    }

    /**
     * Both modes meet here. By the calls in this class, exactly one of code and password is
     * non-null.
     */
    final void goToSet(String code , String password) {
        replaceFragment(SetWalletPassWordFragment.newMe(code , password));
    }
    private void setTypeForget() {
        mStub.setLayoutResource(R.layout.layout_forget_password);
        View view = mStub.inflate();

        mTitle = (TextView) view.findViewById(R.id.tv_forget_pass_title);
        mVertify = (EditText) view.findViewById(R.id.et_forget_pass_vertify);
        mPhone = (TextView) view.findViewById(R.id.et_forget_pass_phone);
        mBtnVer = (Button) view.findViewById(R.id.btn_forget_pass_vertify);
        Button mBtn = (Button) view.findViewById(R.id.btn_forget_pass);

        mBtnVer.setOnClickListener(this);
        mBtn.setOnClickListener(this);

        // Built with the values 60000 and 1000 and the request button. It is started again on
        // every code request in onClick.
        timer = new SmsCodeTimer(60000L, 1000L, mBtnVer);

        User obj = MyApplication.getInstance().getCurrentUser();
        // The phone field is prefilled from the current user. With no user it keeps its layout
        // text, and onClick sends whatever it then holds.
        if (obj!=null) mPhone.setText(obj.getMobile_phone());
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so it no longer updates mBtnVer after the view is gone. The timer is
        // null in mode 0.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_password;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        // Kept in a typed field so that onClick can call getVertify and checkVertify on it.
        mPasswordPresenter = new WalletPasswordPresenter(context, this);
        return mPasswordPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget_pass_vertify:
                // Saved before the request so that onSuccess(-1) can show the same number.
                phone = mPhone.getText().toString().trim();
                mPasswordPresenter.getVertify(phone);
                // The countdown starts as soon as the request is handed to the presenter, before
                // any answer arrives.
                timer.start();
                break;
            case R.id.btn_forget_pass:
                verifyCode = mVertify.getText().toString().trim();
                // An empty code stops here with a toast, so checkVertify only ever receives
                // non-empty trimmed text.
                if (TextUtils.isEmpty(verifyCode))
                    ToastUtil.show(getHoldingActivity(),"");
                else
                    mPasswordPresenter.checkVertify(verifyCode);

                break;
        }
    }



    @Override
    public void onSuccess(int index) {
        // Index -1 answers the code request and sets the title to the sent-to message with the
        // saved phone. Index 0 answers the code check and moves on with verifyCode and a null
        // password. Any other index does nothing.
        if (index ==-1) {
            mTitle.setText("已发送验证码到手机" + phone);
        }else if (index == 0) {
                goToSet(verifyCode, null);
        }
    }

    /**
     * Clears the keypad entry. mEdit is set only in mode 0, hence the null check.
     */
    public void failedDone(int index) {
        if (mEdit != null)
            mEdit.removeAll();
    }

    @Override
    public void showError(int index, String msg) {
        ToastUtil.show(getHoldingActivity(), msg);
    }
}
