/*
 * Provides an edit screen that runs in one of two modes, set by the "title" argument. With any
 * title other than "身份证" it is a single length-capped text box that returns its trimmed text as
 * "data" with result code -1. In ID-card mode it derives sex and birth date from a valid 18-digit
 * number and loads the user's real name and verification status from my_info. It then validates
 * the number and name before posting them to user/auth, and on success it saves the number through
 * my_info_save. handleArguments must fill mTitle and mLength before initView, because both the
 * mode and the input filter depend on them.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.IdCardActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.User;

import java.util.HashMap;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.http.JsonRequest;
import net.meltefen.http.ApiRequest;
import net.meltefen.idcard.IdCardValidator;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;

import org.json.JSONObject;

public class EditFragment extends BaseFragment {


    @BindView(R.id.et_name)
    EditText etname;
    @BindView(R.id.et_realname)
    EditText etrealname;
    @BindView(R.id.et_sex)
    TextView etsex;
    @BindView(R.id.et_birth)
    TextView etbirth;
    @BindView(R.id.sub)
    Button sub;
    @BindView(R.id.et_id)
    TextView etId;
    /**
     * Selects the mode through isIdCard, and is also shown as the screen title.
     */
    private String mTitle;
    private String mOld;
    /**
     * The maximum number of characters etname accepts; it defaults to 20 when the arguments carry
     * no "length".
     */
    private int mLength;
    /**
     * Filled by Edinfo's response and read by Datadata; it stays null until that request returns.
     */
    String isauth;
    String nickname;
    /**
     * The last trimmed entry from etname; the auth success callback reads this field rather than
     * its own parameter.
     */
    String idNumber;

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This only fires for exactly 18 characters that pass IdCardValidator, so a partial
            // number leaves sex and birth unchanged.
            if (etname.getText().length() == 18 && new IdCardValidator().isValid(etname.getText().toString())) {
                //通过截取身份证从右边第二个字符判断男女
                String sex = etname.getText().toString().substring(etname.getText().length() - 2, etname.getText().length() - 1);

                // Example: "110105199003071234" gives substring(16,17) = "3", which is odd, so the
                // sex is 男. It gives substring(6,14) = "19900307" as the birth date.
                String birth = etname.getText().toString().substring(etname.getText().length() - 12, etname.getText().length() - 4);


                if (Integer.parseInt(sex) % 2 == 1) {//如果被2除余数为1   则为男
                    etsex.setText("男");
                } else {
                    etsex.setText("女");
                }

                StringBuilder stringBuilder = new StringBuilder(birth);
                stringBuilder.insert(4, "-");
                // This index is 7, not 6, because the first dash already shifted the text:
                // "19900307" becomes "1990-0307" and then "1990-03-07".
                stringBuilder.insert(7, "-");
                etbirth.setText(stringBuilder);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void handleArguments(Bundle args) {
        mTitle = args.getString("title");
        mOld = args.getString("old");
        mLength = args.getInt("length", 20);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        // No presenter is used; every request below is issued directly with ApiRequest or
        // JsonRequest.
        return null;
    }

    public static EditFragment newMe(String title, String old, int length) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("old", old);
        bundle.putInt("length", length);
        EditFragment editFragment = new EditFragment();
        editFragment.setArguments(bundle);
        return editFragment;
    }

    /**
     * The ID-card screen (title "身份证"); any other title makes this a plain text editor for that
     * field (e.g. a school or a major), which returns the text as "data".
     */
    private boolean isIdCard() {
        return "身份证".equals(mTitle);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle(mTitle);
        etname.setFocusable(true);
        etname.setCursorVisible(true);
        etname.setFocusableInTouchMode(true);
        etname.requestFocus();
        // Input is capped at mLength characters in both modes, so ID-card mode needs a length of
        // at least 18 before a number can validate.
        InputFilter[] filters = {new InputFilter.LengthFilter(mLength)};
        etname.setFilters(filters);
        DeviceUtil.showSoftInput(etname);
        if (!isIdCard()) {
            // Only the text box: the real-name, ID-photo, sex and birth rows belong to the ID card.
            for (View row : new View[]{(View) etrealname.getParent(), (View) etId.getParent(),
                    (View) etsex.getParent(), (View) etbirth.getParent(), view.findViewById(R.id.tv_name_label)}) {
                row.setVisibility(View.GONE);
            }
            // Plain mode returns here, so no watcher is attached and none of the my_info requests
            // run.
            etname.setHint("");
            etname.setText(mOld);
            return;
        }
        // The watcher is attached before mOld is written, so setText on a valid old number also
        // fills sex and birth through the watcher.
        etname.addTextChangedListener(watcher);
        if (mOld != null && !mOld.isEmpty()) {
            etname.setText(mOld);
        }
        if (mOld != null && mOld.length() == 18 && new IdCardValidator().isValid(mOld)) {
            String sex = mOld.substring(mOld.length() - 2, mOld.length() - 1);

            String birth = mOld.substring(mOld.length() - 12, mOld.length() - 4);

            if (Integer.parseInt(sex) % 2 == 1) {//如果被2除余数为1   则为男
                etsex.setText("男");
            } else {
                etsex.setText("女");
            }
            StringBuilder stringBuilder = new StringBuilder(birth);
            stringBuilder.insert(4, "-");
            stringBuilder.insert(7, "-");
            etbirth.setText(stringBuilder);
        }
        // Edinfo must run before Datadata can act, because Datadata's label change depends on the
        // isauth value that Edinfo stores.
        Edinfo();
        Data();
    }


    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        close();
        if (mTitle.equals("身份证")) {
            idNumber = etname.getText().toString().trim();
            if (idNumber.isEmpty()) {
                ToastUtil.showTipView(mContext, "身份证号码不能为空");
                return;
            }
            if (!new IdCardValidator().isValid(idNumber)) {
                ToastUtil.showTipView(mContext, "身份证号码格式不正确");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("data", idNumber);
            // -1 is the value of Activity.RESULT_OK. The result is set before submit's request
            // completes, so the caller gets the number even if saving later fails.
            setFragmentResult(-1, intent);
            submit(idNumber);
            removeFragment();

        } else {
            idNumber = etname.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("data", idNumber);
            setFragmentResult(-1, intent);
            removeFragment();
        }
    }

    /**
     * peekDecorView returns null when the window has no decor yet, and in that case nothing is
     * hidden.
     */
    private void close() {
        View view = getHoldingActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getHoldingActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Posts my_info_save with only ak and id_card filled; every other profile field is sent as an
     * empty string. On success it copies the number onto the cached current user and removes the
     * fragment, and on error it shows the server message.
     */
    public void submit(final String id_card){
        JsonRequest callback = new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject jsonObject) throws Exception {

                MyApplication.getInstance().getCurrentUser().id_card = id_card;
                removeFragment();

            }

            @Override
            public void errCallBack(int code, String msg) {
                ToastUtil.showTipView(mContext, msg);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("signature", "");
        params.put("nick_name", "");
        params.put("gender", "");
        params.put("contact_phone", "");
        params.put("birthday", "");
        params.put("hr_province", "");
        params.put("hr_city", "");
        params.put("id_type", "");
        params.put("health_status", "");
        params.put("education", "");
        params.put("id_card", id_card);
        params.put("other_contact_relation", "");
        params.put("other_contact_tel", "");
        callback.excute("https://api.service.example/user/my_info_save", params, this);
    }


    /**
     * Maps is_auth 0–3 to the etId label; any other value leaves the label as it was. It also
     * records isauth for Datadata.
     */
    public void Edinfo() {
        ApiRequest<User> request = new ApiRequest<User>(mContext) {
            @Override
            public void errCallBack(int i, String s) throws Exception {
                ToastUtil.showMessage(mContext, s);
            }

            @Override
            public void onSuccess(User user) throws Exception {
                isauth = user.is_auth;
                nickname = user.real_name;
                if (isauth.equals("0")) {//未提交申请 去提交申请
                    etId.setText("请上传身份证正反面");
                } else if (isauth.equals("1")) {//认证中 去查看
                    etId.setText("认证中，可查看");
                } else if (isauth.equals("2")) {//认证成功 去查看
                    etId.setText("已通过审核，可查看");
                } else if (isauth.equals("3")) {//认证失败  去重新上传
                    etId.setText("审核不通过，请重新上传");
                }

            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("get_all", "0");
        request.excute("https://api.service.example/user/my_info", params, this);
    }


    @OnClick({R.id.et_id, R.id.sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_id:
                // 身份证
                IdCardActivity.startMe(mContext);
                break;
            case R.id.sub:
                if (!isIdCard()) {
                    // In plain mode the bottom button behaves exactly like the title bar's right
                    // button.
                    onRightClick(view);
                    return;
                }
                String realname = etrealname.getText().toString().trim();
                idNumber = etname.getText().toString().trim();
                if (idNumber.isEmpty() ) {
                    ToastUtil.showTipView(mContext, "身份证号码不能为空");
                    return;
                }
                if (!new IdCardValidator().isValid(idNumber)) {
                    ToastUtil.showTipView(mContext, "身份证号码格式不正确");
                    return;
                }
                if (realname.isEmpty() ) {
                    ToastUtil.showTipView(mContext, "姓名不能为空");
                    return;
                }

                auth(idNumber, realname);

                break;
        }
    }

    /**
     * On success it shows a pending-review tip, returns the number as "data", calls submit to save
     * it to the profile, and sets it on the current user. It reads the idNumber field, which
     * onViewClicked has just set to the same value as id_card.
     */
    public void auth(
            String id_card, String realname) {
        ApiRequest<User> request = new ApiRequest<User>(mContext) {
            @Override
            public void errCallBack(int i, String s) throws Exception {
                ToastUtil.showMessage(mContext, s);
            }

            @Override
            public void onSuccess(User user) throws Exception {
                ToastUtil.showCancelableTip(mContext,"提交成功，等待审核");
                Intent intent = new Intent();
                intent.putExtra("data", idNumber);
                setFragmentResult(-1, intent);
                submit(idNumber);
                MyApplication.getInstance().getCurrentUser().id_card = idNumber;
                removeFragment();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("id_card", id_card);
        params.put("realname", realname);
        request.excute("https://api.service.example/user/auth", params, this);
    }


    /**
     * Fills the real-name box from my_info; a failed request is ignored and leaves the box as it
     * was.
     */
    public void Data() {
        ApiRequest<User> request = new ApiRequest<User>(mContext) {
            @Override
            public void errCallBack(int i, String s) throws Exception {

            }

            @Override
            public void onSuccess(User user) throws Exception {
                etrealname.setText(user.real_name);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("get_all", "0");
        request.excute("https://api.service.example/user/my_info", params, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume in ID-card mode, including a return from IdCardActivity, so
        // the upload status stays current.
        if (isIdCard()) {
            Datadata();
        }
    }

    public void Datadata() {
        ApiRequest<User> request = new ApiRequest<User>(mContext) {
            @Override
            public void errCallBack(int i, String s) throws Exception {

            }

            @Override
            public void onSuccess(User user) {
                // This applies only while isauth is "0". If Edinfo has not answered yet, isauth is
                // null, the test is false and the label keeps its text.
                if ("0".equals(isauth) && !user.id_card_front.isEmpty() && !user.id_card_back.isEmpty()) {//未提交申请 去提交申请
                    etId.setText("身份证照片已上传");
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("get_all", "0");
        request.excute("https://api.service.example/user/my_info", params, this);
    }
}
