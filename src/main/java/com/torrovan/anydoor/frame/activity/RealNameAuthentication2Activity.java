/*
 * Lets the user check and correct identity and bank card details filled in by the previous screen,
 * then submits them through the presenter in two rounds. initView parses a JSON RealNameData from
 * the intent and fills the form. A tap on get_code_bt checks the fields and posts them with an
 * empty code and flow id. Once the presenter calls setFlowId, the countdown starts and commit_bt
 * unlocks, and a tap on it posts the same fields with the typed code and that flow id. The view
 * callbacks then leave one of four panels visible: form, success, re-authentication or failure.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.RealNameAuthentication2Presenter;
import com.torrovan.anydoor.frame.activity.view.IRealNameAuthentication2View;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.entity.RealNameData;

import net.meltefen.util.SmsCodeTimer;
import net.meltefen.util.StringUtil;

public class RealNameAuthentication2Activity extends BaseMVPActivity<RealNameAuthentication2Presenter>

        implements IRealNameAuthentication2View {
    private LinearLayout info_layout;
    private EditText name_et;
    private EditText id_no_et;
    private EditText addr_et;
    private EditText sex_et;
    private EditText birthday_et;
    private EditText nation_et;
    private EditText issuing_authority_et;
    private EditText bank_card_id_et;
    private EditText phone_et;
    private EditText code_et;

    /**
     * These three panels and info_layout are the screen's four states; each view callback and the
     * reauth and fail-back buttons make one of them visible and hide the other three.
     */
    private LinearLayout ok_ll;
    private LinearLayout reauthLl;
    private LinearLayout failLl;
    /**
     * Set only by setFlowId and null until then; commit_bt stays disabled until that call, so the
     * commit branch cannot send it unset.
     */
    private String flowId;

    /**
     * Replaced in initView by the object parsed from the intent. Besides prefilling the form, it
     * supplies the two image URLs and the issuing and expiry dates, which have no input field and
     * are sent unchanged in both posts.
     */
    RealNameData realNameData = new RealNameData();
    private Button commit_bt;


    @Override
    protected int onContentView() {
        return R.layout.activity_real_name_authentication2;
    }

    @Override
    protected RealNameAuthentication2Presenter createPresenter() {
        return new RealNameAuthentication2Presenter(this);
    }

    @Override
    protected void
    initView() {
        // The extra holds the JSON that RealNameAuthenticationActivity built with Gson from its
        // own RealNameData under the same key, so both screens depend on that class's shape.
        String data = getIntent().getStringExtra(RealNameAuthenticationActivity.INTENT_DATA);
        Gson gson = new Gson();
        realNameData = gson.fromJson(data, RealNameData.class);
        name_et = (EditText) findViewById(R.id.name_et);
        id_no_et = (EditText) findViewById(R.id.id_no_et);
        addr_et = (EditText) findViewById(R.id.addr_et);
        sex_et = (EditText) findViewById(R.id.sex_et);
        birthday_et = (EditText) findViewById(R.id.birthday_et);
        nation_et = (EditText) findViewById(R.id.nation_et);
        issuing_authority_et = (EditText) findViewById(R.id.issuing_authority_et);
        bank_card_id_et = (EditText) findViewById(R.id.bank_card_id_et);
        phone_et = (EditText) findViewById(R.id.phone_et);
        code_et = (EditText) findViewById(R.id.code_et);

        name_et.setText(realNameData.getName());
        id_no_et.setText(realNameData.getIdNo());
        addr_et.setText(realNameData.getAddress());
        sex_et.setText(realNameData.getGender());
        birthday_et.setText(realNameData.getBirth());
        nation_et.setText(realNameData.getRace());
        issuing_authority_et.setText(realNameData.getIssuedby());
        bank_card_id_et.setText(realNameData.getCardNum());

        info_layout = (LinearLayout) findViewById(R.id.info_layout);
        ok_ll = (LinearLayout) findViewById(R.id.ok_ll);
        reauthLl = (LinearLayout) findViewById(R.id.reauth_ll);
        failLl = (LinearLayout) findViewById(R.id.fail_ll);
        get_code_bt = (TextView) findViewById(R.id.get_code_bt);
        get_code_bt.setOnClickListener(this);
        // Built with 90000 ms and 1000 ms and bound to get_code_bt; it is created here but only
        // started in setFlowId.
        timer = new SmsCodeTimer(90000L, 1000L, get_code_bt);

        ImageButton back_ib = (ImageButton) findViewById(R.id.back_ib);
        back_ib.setOnClickListener(this);
        Button ok_bt = (Button) findViewById(R.id.ok_bt);
        ok_bt.setOnClickListener(this);
        commit_bt = (Button) findViewById(R.id.commit_bt);
        commit_bt.setOnClickListener(this);
        // Starts disabled; only setFlowId enables it, so a code can be committed only after the
        // code request has produced a flow id.
        commit_bt.setEnabled(false);
        Button reauth_bt = (Button) findViewById(R.id.reauth_bt);
        reauth_bt.setOnClickListener(this);
        Button fail_back_bt = (Button) findViewById(R.id.fail_back_bt);
        fail_back_bt.setOnClickListener(this);

    }

    /**
     * Assigned in initView rather than at declaration; onDestroy null-checks timer, so teardown
     * does not depend on initView having run.
     */
    private TextView get_code_bt;
    private SmsCodeTimer timer;

    @Override
    public void onClick(View v) {
        // Every field is read on each click, whichever button was tapped, and all plain spaces are
        // removed, not just those at the ends; for example "6222 0201 2345" becomes
        // "622202012345".
        final String name = name_et.getText().toString().replace(" ", "");
        final String id_no = id_no_et.getText().toString().replace(" ", "");
        final String addr = addr_et.getText().toString().replace(" ", "");
        final String sex = sex_et.getText().toString().replace(" ", "");
        final String birthday = birthday_et.getText().toString().replace(" ", "");
        final String nation = nation_et.getText().toString().replace(" ", "");
        final String issuing_authority = issuing_authority_et.getText().toString().replace(" ", "");
        final String bank_card_id = bank_card_id_et.getText().toString().replace(" ", "");
        final String phone = phone_et.getText().toString().replace(" ", "");
        // The code is trimmed before its spaces are stripped, so leading and trailing tabs and
        // line breaks are dropped as well.
        final String code = code_et.getText().toString().trim().replace(" ", "").replace(" ", "");

        switch (v.getId()) {
            // Back and the success panel's OK button both just finish; nothing is set here, so
            // RESULT_OK reaches the caller only if realNameOK ran earlier.
            case R.id.back_ib:
            case R.id.ok_bt: {
                finish();
            }
            break;
            // The nine checks run in form order and stop at the first empty field with that
            // field's own toast, so one problem is reported per tap.
            case R.id.get_code_bt: {
                if (StringUtil.isEmpty(name)) {
                    Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(id_no)) {
                    Toast.makeText(getContext(), "请输入身份证号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(addr)) {
                    Toast.makeText(getContext(), "请输入身份证地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(sex)) {
                    Toast.makeText(getContext(), "请输入性别", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(birthday)) {
                    Toast.makeText(getContext(), "请输入生日", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(nation)) {
                    Toast.makeText(getContext(), "请输入民族", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(issuing_authority)) {
                    Toast.makeText(getContext(), "请输入身份证签发机关", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(bank_card_id)) {
                    Toast.makeText(getContext(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtil.isEmpty(phone)) {
                    Toast.makeText(getContext(), "请输入银行卡预留手机号", Toast.LENGTH_SHORT).show();
                    return;
                }



                // This round passes empty strings for code and flow id; the commit branch sends
                // the same arguments with those two filled in.
                mPresenter.postData(id_no, name, bank_card_id,
                        phone, addr,
                        sex, issuing_authority,
                        birthday, nation,
                        realNameData.getPositiveURL(), realNameData.getBackURL(),
                        realNameData.getIssuingDate(), realNameData.getExpiryDate(), "", "");

            }
            break;
            // Only the code is checked here; the other fields are sent as they now stand, without
            // the nine checks the code request made, and they may have been edited since.
            case R.id.commit_bt: {
                if (StringUtil.isEmpty(code)) {
                    Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.postData(id_no, name, bank_card_id,
                        phone, addr,
                        sex, issuing_authority,
                        birthday, nation,
                        realNameData.getPositiveURL(), realNameData.getBackURL(),
                        realNameData.getIssuingDate(), realNameData.getExpiryDate(), code, flowId);
            }
            break;
            // Both buttons return to the form with the entered values kept, so the user can
            // correct them and request a new code.
            case R.id.reauth_bt:
            case R.id.fail_back_bt: {
                ok_ll.setVisibility(View.GONE);
                info_layout.setVisibility(View.VISIBLE);
                failLl.setVisibility(View.GONE);
                reauthLl.setVisibility(View.GONE);
            }
            break;

        }
    }

    /**
     * Ignores both arguments and shows the re-authentication panel, the same result as showReauth.
     */
    @Override
    public void setBack(String backUrl, String errorCode) {

        ok_ll.setVisibility(View.GONE);
        info_layout.setVisibility(View.GONE);
        failLl.setVisibility(View.GONE);
        reauthLl.setVisibility(View.VISIBLE);
    }

    /**
     * Stores "2" under DATA as the result but leaves the activity open on the success panel; the
     * caller reads it in its 1002 branch once ok_bt or back finishes this screen.
     */
    @Override
    public void realNameOK() {
        Intent intent = new Intent();
        intent.putExtra(RealNameAuthenticationActivity.DATA, "2");
        setResult(RESULT_OK, intent);
        ok_ll.setVisibility(View.VISIBLE);
        info_layout.setVisibility(View.GONE);
        failLl.setVisibility(View.GONE);
        reauthLl.setVisibility(View.GONE);
    }

    @Override
    public void showReauth() {
        reauthLl.setVisibility(View.VISIBLE);
        ok_ll.setVisibility(View.GONE);
        failLl.setVisibility(View.GONE);
        info_layout.setVisibility(View.GONE);
    }

    /**
     * Shows the failure panel, whose fail_back_bt returns to the form.
     */
    @Override
    public void showFail() {
        reauthLl.setVisibility(View.GONE);
        ok_ll.setVisibility(View.GONE);
        failLl.setVisibility(View.VISIBLE);
        info_layout.setVisibility(View.GONE);
    }

    /**
     * Starts the countdown, keeps the id for the commit round and unlocks commit_bt; a later call
     * overwrites the earlier id.
     */
    @Override
    public void setFlowId(String flowId) {
        timer.start();
        this.flowId = flowId;
        commit_bt.setEnabled(true);
    }

    /**
     * get_code_bt was handed to the timer in initView; cancelling stops the countdown once the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer!=null){
            timer.cancel();
        }
    }
}
