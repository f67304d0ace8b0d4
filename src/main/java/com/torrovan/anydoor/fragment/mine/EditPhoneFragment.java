/*
 * Screen for replacing the account's mobile number. It shows the current number, asks the server
 * for a verification code for the new number, then submits the new number, the code and a hashed
 * pay password. newMe packs title, number and length into arguments that handleArguments reads
 * back before initView fills the views. The get-code button leads to getVerify, whose success
 * starts the SmsCodeTimer; the submit button leads to changeMobile, whose success opens the
 * edit-info screen and removes this fragment. Each request helper is created on first use and
 * reused after that.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.DetailActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.util.Demo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.JsonRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.permission.PermissionCallback;
import net.meltefen.permission.PermissionManager;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.SmsCodeTimer;
import net.meltefen.util.StringUtil;

import org.json.JSONObject;

public class EditPhoneFragment extends BaseFragment {
    private String mTitle, mOld;
    private String mMoblie;
    private int mLength;
    /**
     * Created in initView, started only from onGetVerifySuccess, and cancelled in onDestroyView.
     */
    private SmsCodeTimer timer;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.new_phone)
    EditText newPhone;
    @BindView(R.id.numb)
    EditText numb;
    @BindView(R.id.btn_getVerify)
    TextView btnGetVerify;
    @BindView(R.id.pay)
    EditText pay;
    @BindView(R.id.shenqing)
    Button shenqing;
    String str;
    /**
     * Lazily built request helpers: vetifyHelper serves changeMobile and vetifyHelper2 serves
     * getVerify. Reusing one instance keeps a single pair of callbacks per request type.
     */
    private JsonRequest vetifyHelper;
    private JsonRequest vetifyHelper2;

    @Override
    protected void handleArguments(Bundle arguments) {
        mTitle = arguments.getString("title");
        mMoblie = arguments.getString("moblie");
        // length falls back to 20 when the bundle has no "length" entry; a missing title or moblie
        // key yields null.
        mLength = arguments.getInt("length", 20);
    }

    public static EditPhoneFragment newMe(String title, String moblie, int length) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("moblie", moblie);
        arguments.putInt("length", length);

        EditPhoneFragment f = new EditPhoneFragment();
        f.setArguments(arguments);
        return f;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("手机号修改");

        // Shows the number passed in as moblie; TextView shows empty text if that value is null.
        phone.setText(mMoblie);

        // 60 * 1000L gives a 60 000 ms run with a 1 000 ms step, that is 60 steps, tied to
        // btnGetVerify.
        timer = new SmsCodeTimer(60 * 1000L, 1000L, btnGetVerify);

        PermissionManager.getInstance().request(getHoldingActivity(), new PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {

            }
        });
        newPhone.addTextChangedListener(new MyWatcher(newPhone));
        numb.addTextChangedListener(new MyWatcher(numb));
        addNotHideKeyboardView(newPhone);
        addNotHideKeyboardView(numb);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_phone;
    }

    /**
     * Called from getVerify's success callback, so the countdown begins only after the server
     * accepts the code request.
     */
    public void onGetVerifySuccess() {
        // 开始倒计时
        timer.start();
    }

    @Override
    public void onDestroyView() {
        // timer is only created in initView, so the null check covers a view torn down before
        // initView ran; cancelling stops further ticks against btnGetVerify.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected BasePresent createPresent(Context holdingContext) {
        return null;
    }

    @OnClick({R.id.btn_getVerify, R.id.shenqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only this branch checks input: a new number that is empty after trimming, such as "
            // ", shows a tip asking for a phone number and sends nothing.
            case R.id.btn_getVerify:
                String phoneNum = newPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showTip(mContext, "请输入手机号");
                    return;
                }
                getVerify(phoneNum);
                break;
            // Submission sends the trimmed new number, code and pay password with no local
            // emptiness check; any rejection comes back as server info shown by errCallBack.
            case R.id.shenqing:
                String phone1 = newPhone.getText().toString().trim();
                String numb1 = numb.getText().toString().trim();
                String pay1 = pay.getText().toString().trim();
                changeMobile(phone1, numb1, pay1);
                break;
            default:
                break;
        }
    }

    private void changeMobile(String mobile, String verifyCode, String payPassword) {
        if (vetifyHelper == null) {
            vetifyHelper = new JsonRequest(mContext) {
                @Override
                public void rightCallBack(JSONObject object) throws Exception {
                    // On success the edit-info screen is opened before this fragment is removed.
                    DetailActivity.startMe(mContext, Demo.EditInfo, "");
                    removeFragment();
                }

                @Override
                public void errCallBack(int statusCode, String info) throws Exception {
                    ToastUtil.showError(mContext, info);
                }
            };
        }
        // ts and si both come from this one currentTimeMillis reading, in whole seconds: for
        // example, ts = 12345 ms gives "12" for ts, and si is the lowercase MD5 hex of "12"
        // followed by a fixed suffix.
        long ts = System.currentTimeMillis();
        Map<String, String> parms = new HashMap<>();
        parms.put("ak", MyApplication.getInstance().getAk());
        parms.put("mobile", mobile);
        parms.put("verify_code", verifyCode);
        // pay_password is the lowercase MD5 hex of the typed password joined with a fixed suffix,
        // so the typed text itself is not placed in the map.
        parms.put("pay_password", StringUtil.md5(payPassword + "<PASSWORD_SALT>").toLowerCase(Locale.CHINA));
        parms.put("ts", String.valueOf(ts / 1000));
        parms.put("si", StringUtil.md5(String.valueOf((ts / 1000)) + "<SIGN_SALT>").toLowerCase(Locale.CHINA));
        vetifyHelper.excuteLoading("https://api.service.example/user/change_mobile", parms, this);
    }

    private class MyWatcher implements TextWatcher {
        private final EditText et;

        MyWatcher(EditText et) {
            this.et = et;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void getVerify(String phoneNum) {
        if (vetifyHelper2 == null) {
            vetifyHelper2 = new JsonRequest(mContext) {
                @Override
                public void rightCallBack(JSONObject object) throws Exception {
                    onGetVerifySuccess();
                    ToastUtil.showSuccess(mContext, "验证码已发送，请注意查收");
                }

                @Override
                public void errCallBack(int statusCode, String info) throws Exception {
                    ToastUtil.showError(mContext, info);
                }
            };
        }
        long ts = System.currentTimeMillis();
        Map<String, String> parms = new HashMap<>();
        parms.put("mobile_phone", phoneNum);
        // getVerify always sends type "3"; mobile_phone is the trimmed new number that
        // onViewClicked has already checked as non-empty.
        parms.put("type", "3");
        parms.put("ts", String.valueOf(ts / 1000));
        // si is computed the same way as in changeMobile, from the seconds value sent as ts.
        parms.put("si", StringUtil.md5(String.valueOf((ts / 1000)) + "<SIGN_SALT>").toLowerCase(Locale.CHINA));
        vetifyHelper2.excuteLoading("http://sms.service.example/common/get_verify_code", parms, this);
    }
}
