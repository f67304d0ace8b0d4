/*
 * Drives a login screen with two modes chosen by the "type" argument: a phone plus SMS-code form,
 * and a bind form used after a WEIXIN authorization that the server could not yet map to a user.
 * Button taps go to a LoginPresent, which answers through the LoginView callbacks here: success
 * opens MainActivity, a bind request pushes a new Type_Wx instance of this fragment carrying the
 * auth ids, and failures dismiss the shared progress dialog. A location client started in initView
 * fills location_city, location_lat and location_lng, which every login call sends along. The
 * phone and bind paths refuse to log in until a city is known, and they also need two runtime
 * permissions whose results re-enter through onRequestPermissionsResult.
 */
package com.torrovan.anydoor.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.MainActivity;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.frame.activity.PDFViewActivity;
import com.torrovan.anydoor.mvp.present.LoginPresent;
import com.torrovan.anydoor.mvp.view.LoginView;

import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.base.WebActivity;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.permission.PermissionCallback;
import net.meltefen.permission.PermissionManager;
import net.meltefen.permission.PermissionUtil;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.ActivityStack;
import net.meltefen.util.PreferenceUtil;
import net.meltefen.util.SmsCodeTimer;
import net.meltefen.util.StringUtil;
import net.meltefen.util.TipDialog;

public class LoginInputFragment extends BaseFragment implements LoginView {

    /**
     * Values of the "type" argument. Type_Wx is also what handleArguments falls back to, so it
     * selects the bind container and the loginByWechat path.
     */
    public static final int Type_Wx = 0;
    public static final int Type_phone = 1;

    /**
     * PDF addresses opened through PDFClickSpan from the agreement text.
     */
    public static final String URL_BANK_AGREEMENT = "http://api.service.example/Public/bank_agreement.pdf";
    public static final String URL_BANK_AGRT = "http://api.service.example/Public/bank_agrt.pdf";

    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_getVerify)
    TextView btnGetVerify;
    @BindView(R.id.img_verify)
    ImageView imgVerify;
    @BindView(R.id.et_verify)
    EditText etVerify;

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.ib_login_wx)
    ImageButton ibLoginWx;
    @BindView(R.id.checkbox_agreement)
    CheckBox checkboxAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.fl_bind)
    FrameLayout flBind;

    /**
     * Progress dialog shared by the WEIXIN flow. It is created on the first loginWX and reused
     * after that, and whichever presenter or auth callback ends the attempt dismisses it.
     * openLocationDialog builds its own local dialog and does not use this field.
     */
    Dialog dialog;

    private int type;
    /**
     * Server-issued ids from an earlier WEIXIN authorization. They are set only by the
     * three-argument newInstance and are null otherwise. They are passed to loginByWechat when
     * type is not Type_phone.
     */
    private String login_auth_id;private String auth_unionid;

    public static LoginInputFragment newInstance(int Type) {
        Bundle args = new Bundle();
        args.putInt("type", Type);
        LoginInputFragment fragment = new LoginInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the bind-mode instance that onAuth2Bind pushes; authID is stored under the key
     * auth_unionid.
     */
    public static LoginInputFragment newInstance(int Type, String login_auth_id, String authID) {
        Bundle args = new Bundle();
        args.putInt("type", Type);
        args.putString("login_auth_id", login_auth_id);
        args.putString("auth_unionid", authID);
        LoginInputFragment fragment = new LoginInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // A missing type falls back to 0, which equals Type_Wx.
        type = arguments.getInt("type", 0);
        login_auth_id = arguments.getString("login_auth_id");
        auth_unionid =arguments.getString("auth_unionid");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Only one of the two containers is switched to visible here; the other keeps whatever
        // visibility the layout gives it.
        if (type == Type_Wx) {
            flBind.setVisibility(View.VISIBLE);
        } else {
            llLogin.setVisibility(View.VISIBLE);
        }

        String agreement_String = getString(R.string.login_agreement);
        SpannableString spannableString = new SpannableString(agreement_String);
        // The spans use fixed character offsets into the login_agreement string: [7,15), [15,23),
        // [23,38) and [38,50). If that string or its translation is edited without moving these
        // offsets, the links cover the wrong text. A string shorter than 50 characters makes
        // setSpan throw.
        spannableString.setSpan(new MyClickSpan("服务协议", "http://api.service.example/pages/standard_services/service_provision"),
                7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyClickSpan("隐私政策", "http://api.service.example/pages/standard_services/user_agreement"),
                15, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PDFClickSpan("银行电子账户代收付服务协议", URL_BANK_AGRT),
                23, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PDFClickSpan("银行电子账户服务协议", URL_BANK_AGREEMENT),
                38, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(spannableString);
        // LinkMovementMethod is what lets taps reach the spans' onClick; without it the text only
        // looks like links.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Countdown of 60 seconds that ticks each second, bound to the get-code button. It is
        // started only after the presenter confirms the code was sent, and it is cancelled in
        // onDestroy.
        timer = new SmsCodeTimer(60 * 1000, 1000, btnGetVerify);

        PermissionManager.getInstance().request(getHoldingActivity(), new PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(String permission) {

            }
        });
        // Each field gets its own watcher, but either edit re-checks both fields to decide the
        // login button state.
        etPhone.addTextChangedListener(new MyWatcher(etPhone));
        etVerify.addTextChangedListener(new MyWatcher(etVerify));

        addNotHideKeyboardView(etPhone);
        addNotHideKeyboardView(etVerify);

        // A phone saved under user_phone pre-fills the form and moves focus straight to the code
        // field.
        String phone = (String) PreferenceUtil.get(mContext, "user_phone", "");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etVerify.requestFocus();
        }

        // 声明LocationClient类
        mLocClient = new LocationClient(mContext);
        // 注册监听函数
        mLocClient.registerLocationListener(myListener);
        // Asks for a fix every 2000 ms, with address data and bd09ll coordinates.
        // MyLocationListener stops the client once a city name arrives, and onResume starts it
        // again.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(2000);
        // 设置定位结果是否包含地址信息
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_input;
    }

    @Override
    protected BasePresent createPresent(Context mContext) {
        return new LoginPresent(mContext, this);
    }

    @Override
    public void setViewData(User data) {

    }

    private SmsCodeTimer timer;

    @Override
    public void onGetVerifySuccess() {
        timer.start();
    }

    @Override
    public void onLoginFailed(String msg) {
        // Posted to the UI thread so the dialog and toast are touched there, whatever thread the
        // presenter reports from.
        getHoldingActivity().runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            ToastUtil.showToast(mContext, msg);
        });
    }

    @Override
    public void onLoginSuccess() {
        getHoldingActivity().runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            goMain();
        });
    }

    @Override
    public void onAuth2Bind(User user) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The server wants a phone bound to this WEIXIN account. The new Type_Wx instance carries
        // the ids, so its login button calls loginByWechat with them.
        addFragment(LoginInputFragment.newInstance(Type_Wx, user.login_auth_id, user.auth_unionid));
    }

    @Override
    public void onAuthLoginFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts updates on return, since the listener may have stopped the client after its
        // first city.
        if (mLocClient != null) {
            mLocClient.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped while paused so location requests do not keep running in the background.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it no longer updates btnGetVerify after the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @OnClick(R.id.btn_getVerify)
    public void getVerify() {
        // Only an empty phone is rejected before the presenter is called.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showTip(mContext, "请输入手机号");
            return;
        }
        ((LoginPresent) mPresent).getVerify(phone);
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // Both permission checks must pass. The codes 160 and 161 are the ones matched in
        // onRequestPermissionsResult, which repeats this decision when the phone-state grant
        // arrives. Because of &&, the phone-state check is not made while the location check
        // fails.
        if (PermissionUtil.checkPermission(getHoldingActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, 160)
                && PermissionUtil.checkPermission(getHoldingActivity(), Manifest.permission.READ_PHONE_STATE, 161)) {
            // With no city yet, the user is sent toward location settings instead of logging in,
            // because both the phone and bind logins send the city.
            if (TextUtils.isEmpty(location_city)) {
                openLocationDialog();
            } else {
                excuteLogin();
            }
        }

    }

    /**
     * 弹出定位服务提示框
     */
    public void openLocationDialog() {
        final Dialog dialog = new Dialog(getAttachedActivity(), R.style.ProgressDialog);
        View view = View.inflate(getAttachedActivity(), R.layout.dialog_confirmation, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
        // The dialog content width is 70% of the screen width, truncated to an int: on a 1080 px
        // wide screen that is 756 px.
        layout.setLayoutParams(new LinearLayout.LayoutParams((int) (getAttachedActivity().getResources().getDisplayMetrics().widthPixels * 0.70), LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView tv_hint = (TextView) view.findViewById(R.id.textview);
        tv_hint.setText("未获取到定位数据，请开启定位再尝试");
        Button cancle_bt = (Button) view.findViewById(R.id.cancel_bt);
        cancle_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button ok_bt = (Button) view.findViewById(R.id.ok_bt);
        ok_bt.setText("去开启");
        ok_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system location settings; this button does not dismiss the dialog.
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(locationIntent);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @OnClick(R.id.ib_login_wx)
    public void loginWX() {

        // Reuses one progress dialog across attempts, so repeated taps show the same dialog rather
        // than creating new ones.
        if (dialog == null) {
            dialog = TipDialog.showTipView(mContext, null);
            dialog.show();
        } else {
            dialog.show();
        }
        // The result arrives in umAuthListener, which depends on onActivityResult forwarding to
        // the auth API.
        UMShareAPI.get(mContext).doOauthVerify(getHoldingActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);

    }

    private void excuteLogin() {
        // The agreement box is checked before the fields, so its tip is the one shown when several
        // things are missing.
        if (!checkboxAgreement.isChecked()) {
            ToastUtil.showTip(mContext, "请阅读并同意用户协议");
            return;
        }

        String phone = etPhone.getText().toString().trim();
        String verify = etVerify.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showTip(mContext, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(verify)) {
            ToastUtil.showTip(mContext, "请输入验证码");
            return;
        }
        StringUtil.isEmpty(location_city);
        // type picks the endpoint: Type_phone logs in with phone and code alone, while any other
        // value binds the phone to the stored WEIXIN ids.
        if (type == Type_phone) {
            ((LoginPresent) mPresent).login(phone, verify, location_city, location_lat, location_lng);
        } else {
            ((LoginPresent) mPresent).loginByWechat(phone, verify, login_auth_id, auth_unionid, location_city, location_lat, location_lng);
        }
    }

    private void goMain() {
        startActivity(new Intent(mContext, MainActivity.class));
        // Every activity but MainActivity is finished after it starts, so back does not return to
        // login.
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

    //自定义ClickableSpan
    private class MyClickSpan extends ClickableSpan {
        /**
         * A link span that opens its page in WebActivity under the given title. Because
         * updateDrawState is overridden without calling super, the default link styling is
         * replaced by a fixed colour.
         */
        String title = "";
        String URL = "";

        public MyClickSpan(String title, String url) {
            this.title = title;
            this.URL = url;
        }

        @Override
        public void onClick(View widget) {
            WebActivity.start(mContext, title, URL);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#0266CC"));
        }
    }

    //自定义ClickableSpan
    private class PDFClickSpan extends ClickableSpan {
        /**
         * Same styling as MyClickSpan, but it opens PDFViewActivity with "title" and "url" extras
         * instead of a web page.
         */
        String title = "";
        String URL = "";

        public PDFClickSpan(String title, String url) {
            this.title = title;
            this.URL = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.putExtra("title", title);
            intent.putExtra("url", URL);
            intent.setClass(mContext, PDFViewActivity.class);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#0266CC"));
        }
    }

    /**
     * On every edit, recomputes the login button state from both fields. It also switches the icon
     * of the watched field between normal and light, depending on whether that field is blank
     * after trimming.
     */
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
            String phone = etPhone.getText().toString().trim();
            String verify = etVerify.getText().toString().trim();
            // Because of trim(), whitespace-only input counts as empty: a phone of "   " keeps the
            // button disabled.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verify)) {
                btnLogin.setEnabled(false);
            } else {
                btnLogin.setEnabled(true);
            }

            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                // Identity comparison is enough here, because each watcher holds one of the two
                // bound EditTexts.
                if (et == etPhone) {
                    imgPhone.setImageResource(R.mipmap.icon_phone_normal);
                } else {
                    imgVerify.setImageResource(R.mipmap.icon_verify_normal);
                }
            } else {
                if (et == etPhone) {
                    imgPhone.setImageResource(R.mipmap.icon_phone_light);
                } else {
                    imgVerify.setImageResource(R.mipmap.icon_verify_light);
                }
            }
        }
    }

    // 微信登录回调处理
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Action codes 0 and 2 both lead to the same auth login. Only the WEIXIN platform is
            // handled; any other platform is ignored.
            if (action == 0) {
                if (platform.toString().equals("WEIXIN")) {
                    login_auth_wx(data.get("access_token"), data.get("refresh_token"), data.get("openid"));
                }
            } else if (action == 2) {
                if (platform.toString().equals("WEIXIN")) {
                    login_auth_wx(data.get("access_token"), data.get("refresh_token"), data.get("openid"));
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // A message containing the not-installed text gets its own toast; any other error
            // shows a generic failure toast.
            if (t.getMessage().contains("没有安装应用")) {
                ToastUtil.showToast(mContext, "没有安装微信");
            } else {
                ToastUtil.showToast(mContext, "授权失败");
            }
            // Dismisses only when the activity is not finishing and the shared dialog exists and
            // is showing.
            if (!getHoldingActivity().isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (!getHoldingActivity().isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Sends the WEIXIN tokens to the presenter along with whatever location is known. Unlike
     * excuteLogin, it does not wait for a city, so an empty city and 0,0 coordinates can be sent.
     */
    final void login_auth_wx(String access_token, String refresh_token, String openid) {
        ((LoginPresent) mPresent).authLogin(access_token, refresh_token, openid, location_city, location_lat, location_lng);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the auth API so the authorization started in loginWX can report back
        // to umAuthListener.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    private LocationClient mLocClient;
    /**
     * Initialized at construction, so the listener already exists when initView registers it with
     * the client.
     */
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * These stay empty and 0 until the first fix. An empty location_city is what blocks the phone
     * and bind logins.
     */
    private String location_city = "";
    private double location_lat = 0;
    private double location_lng = 0;

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            System.out.println("---------location_city--- " + location.getCity() + "...    ");
            String city = location.getCity();
            // A null city becomes empty; otherwise every 市 is removed, so a city of X市 is stored
            // as X.
            location_city = city == null ? "" : city.replace("市", "");
            location_lat = location.getLatitude();
            location_lng = location.getLongitude();
            // The raw city is tested here, so a fix without a city keeps the client polling every
            // 2000 ms.
            if (!StringUtil.isEmpty(location.getCity())) {
                mLocClient.stop();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request can deliver an empty result array, which is ignored.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result is read, because login uses each code for a single permission.
        if (requestCode == 161) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant, this repeats the decision login makes: show the location dialog if
                // there is no city, otherwise log in.
                if (TextUtils.isEmpty(location_city)) {
                    openLocationDialog();
                } else {
                    excuteLogin();
                }
            } else {
                new TipDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("请授予读取电话状态权限")
                        .setLeftText("取消")
                        .setActionListener(integer -> {
                            // App settings open only when the dialog's listener reports 5; any
                            // other value does nothing here.
                            if (integer == 5) {
                                PermissionUtil.goToAppSettings(getHoldingActivity());
                            }
                        })
                        .build()
                        .show();
            }
        } else if (requestCode == 160) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The location grant restarts the client so a city can arrive before the next
                // login tap.
                if (mLocClient != null) {
                    mLocClient.start();
                }
            } else {
                new TipDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("为了提高更精准的岗位推荐服务，请打开你的定位服务")
                        .setLeftText("取消")
                        .setActionListener(integer -> {
                            if (integer == 5) {
                                PermissionUtil.goToAppSettings(getHoldingActivity());
                            }
                        })
                        .build()
                        .show();
            }
        }
    }
}
