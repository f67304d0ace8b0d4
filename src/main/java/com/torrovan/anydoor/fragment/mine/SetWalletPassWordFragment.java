/*
 * Takes a new six-digit pay password through PayEditText and its Keyboard. onPasswordTyped steps
 * through two entries: the first is stored in firstPassword, and the second must match it. A match
 * calls submit, while a mismatch or a server error calls restart and begins again. submit sends
 * the password as a salted, lowercased MD5, adds the old password hashed the same way or the
 * verify code when present, and signs the request with a ts and si pair.
 */
package com.torrovan.anydoor.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.widget.password.Keyboard;
import com.torrovan.anydoor.widget.password.PayEditText;

import net.meltefen.base.BaseFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.http.JsonRequest;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.StringUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sets the wallet pay password: the new six digits are typed twice, then sent. A change carries the
 * old password (WalletPasswordFragment type 0), a reset the SMS code it checked (type 1); a first
 * setting carries neither.
 */
public class SetWalletPassWordFragment extends BaseFragment {

    /**
     * Bundle keys shared by newMe and handleArguments.
     */
    private static final String ARG_CODE = "code";
    private static final String ARG_PASSWORD = "password";

    /**
     * Null unless setCallBack was called, which decides how success ends.
     */
    private ActionCallback<Integer> mCallBack;
    private String verifyCode;
    private String oldPassword;
    /** The first entry of the new password; null until it is typed. */
    private String firstPassword;

    private TextView mTip;
    private PayEditText mEdit;

    /**
     * @param code     the SMS code of a reset, or null
     * @param password the old password of a change, or null
     */
    public static SetWalletPassWordFragment newMe(String code, String password) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CODE, code);
        bundle.putString(ARG_PASSWORD, password);
        SetWalletPassWordFragment fragment = new SetWalletPassWordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Told once the password has been set; without it the screen just closes.
     */
    public void setCallBack(ActionCallback<Integer> callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Either value may be null, because newMe stores whatever it was given.
        verifyCode = arguments.getString(ARG_CODE);
        oldPassword = arguments.getString(ARG_PASSWORD);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_wallet_password;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.wallet_set_pay_password_title));
        mTip = (TextView) view.findViewById(R.id.tv_set_pay_password_tip);
        mEdit = (PayEditText) view.findViewById(R.id.PayEditText_pay);
        Keyboard keyboard = (Keyboard) view.findViewById(R.id.KeyboardView_pay);
        // The custom keyboard types into mEdit, which reports each complete entry to
        // onPasswordTyped.
        keyboard.setTarget(mEdit);
        mEdit.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                onPasswordTyped(password);
            }
        });
    }

    private void onPasswordTyped(String password) {
        // First entry: keep it, switch the tip to "again" and clear the field for the second
        // entry.
        if (firstPassword == null) {
            firstPassword = password;
            mTip.setText(R.string.wallet_set_pay_password_again);
            mEdit.removeAll();
        } else if (firstPassword.equals(password)) {
            submit(password);
        } else {
            // A mismatch throws away both entries, so the user starts over.
            ToastUtil.show(mContext, getString(R.string.wallet_set_pay_password_mismatch));
            restart();
        }
    }

    private void restart() {
        // Resetting firstPassword to null is what makes the next entry count as the first one
        // again.
        firstPassword = null;
        mTip.setText(R.string.wallet_set_pay_password_first);
        mEdit.removeAll();
    }

    private void submit(String password) {
        JsonRequest request = new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject response) throws Exception {
                ToastUtil.showSuccess(mContext, getString(R.string.wallet_set_pay_password_done));
                if (mCallBack != null) {
                    // The callback gets 0 in place of removeFragment, so closing the screen is
                    // then up to the caller.
                    mCallBack.handleAction(0);
                } else {
                    removeFragment();
                }
            }

            @Override
            public void errCallBack(int code, String msg) throws Exception {
                ToastUtil.show(mContext, msg);
                // After a server error both entries have to be typed again.
                restart();
            }
        };

        // Seconds, not milliseconds: 1234567890123 ms gives "1234567890".
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        // Only the hash of the new password is sent, never the digits themselves.
        params.put("pay_password", hash(password));
        // A change sends the old password hashed the same way; a first setting or a reset leaves
        // it out.
        if (!TextUtils.isEmpty(oldPassword)) {
            params.put("old_pay_password", hash(oldPassword));
        }
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("verify_code", verifyCode);
        }
        params.put("ts", ts);
        // si is built from ts and a fixed suffix alone, not from the other parameters.
        params.put("si", StringUtil.md5(ts + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA));
        request.excuteLoading("https://api.service.example/cusr_ewallet/set_pay_password", params, this);
    }

    /**
     * Appends a fixed suffix before hashing and lowercases the result, so the same password always
     * gives the same string.
     */
    private static String hash(String password) {
        return StringUtil.md5(password + "PASSWORD_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);
    }
}
