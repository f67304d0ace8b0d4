/*
 * Drives the first login screen. It starts Baidu location, and the first fix that carries a city
 * configures and opens the one-key login page; the token from that page goes to
 * LoginPresent.autoLogin with the city and coordinates. A WeChat route can start from this
 * layout's button or from a button placed on the one-key page: it checks the phone-state
 * permission, shows a loading dialog and runs UMeng OAuth, and the resulting tokens go to
 * LoginPresent.authLogin. Presenter callbacks then open MainActivity, open a LoginInputFragment
 * for binding, or just close the dialog, and these paths share the location fields and a single
 * dialog.
 */
package com.torrovan.anydoor.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.MainActivity;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.frame.common.util.ScreenUtils;
import com.torrovan.anydoor.frame.common.util.TimeUtils;
import com.torrovan.anydoor.frame.entity.AutoLoginResult;
import com.torrovan.anydoor.mvp.present.LoginPresent;
import com.torrovan.anydoor.mvp.view.LoginView;
import com.torrovan.anydoor.util.OnMultiClickUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.permission.PermissionCallback;
import net.meltefen.permission.PermissionManager;
import net.meltefen.permission.PermissionUtil;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.AppManager;
import net.meltefen.util.TipDialog;

public class LoginMainFragment extends BaseFragment implements LoginView {
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.tv_login_wx)
    TextView tvLoginWx;
    @BindView(R.id.progress_layout_rl)
    RelativeLayout progress_layout_rl;
    @BindView(R.id.layout_rl)
    RelativeLayout layout_rl;

    /**
     * Created by dialogShow on its first call and reused after that. It is null until then, which
     * is why every dismissal checks it.
     */
    Dialog dialog;


    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // The progress layout is shown only while openLoginActivity waits for the one-key page, so
        // the screen starts with the main layout visible.
        progress_layout_rl.setVisibility(View.GONE);
        layout_rl.setVisibility(View.VISIBLE);

        // -----------------------------------------------百度定位start
        mLocClient = new LocationClient(mContext);
        // Fixes go to myListener until one arrives with a city; the listener then stops the
        // client, and onDestroyView also stops it.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 2000 keeps fixes arriving, so a first fix without a city is followed by
        // more attempts.
        option.setScanSpan(2000);
        // Address data is requested because the listener acts only on a fix whose getCity is
        // non-null.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // -----------------------------------------------百度定位end
        PermissionManager.getInstance().request(getHoldingActivity(), new PermissionCallback() {
            // Both outcomes are ignored here; the WeChat path checks READ_PHONE_STATE again by
            // itself.
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    /**
     * Closes the loading dialog whenever the fragment returns to the foreground, for example when
     * control comes back from WeChat authorization.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 隐藏加载框
        dismissDialog();
    }

    @Override
    public void onDestroyView() {
        // Detaches myListener and stops the client before the views go away, since the listener
        // reaches views through openLoginActivity.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        super.onDestroyView();
    }

    private LocationClient mLocClient;
    private MyLocationListener myListener = new MyLocationListener();// 定位回调
    /**
     * These keep their initial values until the first fix. Both login calls send whatever they
     * hold at call time.
     */
    String location_city = "";//位置
    double location_lat = 0;//纬度
    double location_lng = 0;//经度

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;
            if (location.getCity() != null) {
                // Removes every 市 character from the city name before storing it.
                location_city = location.getCity().replace("市", "");
            }
            location_lat = location.getLatitude();
            location_lng = location.getLongitude();

            // Only a fix that includes a city opens the one-key page and stops the client. Fixes
            // without a city still update the coordinates.
            if (mLocClient != null) {
                if (location.getCity() != null) {
                    try {
                        // When isMultiClickClick returns false nothing is opened, but the client
                        // is still stopped below, so no later fix retries.
                        if (OnMultiClickUtils.isMultiClickClick(getActivity().getApplicationContext())) {
                            OneKeyLoginManager.getInstance().setAuthThemeConfig(getCJSConfig(getActivity().getApplicationContext()));
                            // 后续拉起授权页
                            openLoginActivity();
                        }
                    } catch (Exception e) {
                        // Failures while building the config or opening the page go to a file
                        // through writeText; they are not rethrown.
                        writeText(e.getMessage());
                    }
                    mLocClient.stop();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_main;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return new LoginPresent(context, this);
    }

    @OnClick(R.id.tv_login_wx)
    public void loginByWX() {
        // If checkPermission returns false, auth can still start later from
        // onRequestPermissionsResult when code 161 comes back granted.
        if (PermissionUtil.checkPermission(getHoldingActivity(), Manifest.permission.READ_PHONE_STATE, 161)) {
            auth();
        }
    }

    final void auth() {
        // Shows the loading dialog before UMeng hands off to WeChat. onResume, onCancel, onError
        // or a presenter callback closes it.
        dialogShow();
        UMShareAPI.get(mContext).doOauthVerify(getHoldingActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * Opens the input fragment with 1, the plain phone path, as against 0 plus auth ids used by
     * onAuth2Bind.
     */
    @OnClick(R.id.tv_login_phone)
    public void loginByPhone() {
        // 跳转到验证页面
        addFragment(LoginInputFragment.newInstance(1));
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Shows the dialog again, since onResume may already have closed it when control came
            // back from WeChat.
            dialogShow();

            // Actions 0 and 2 both forward the WeChat access_token, refresh_token and openid;
            // action 1 and any other value do nothing.
            switch (i) {
                case 0://授权
                    // Compares the platform's string form with WEIXIN, so a result from any other
                    // platform is ignored.
                    if (share_media.toString().equals("WEIXIN")) {
                        login_auth_wx(map.get("access_token"), map.get("refresh_token"), map.get("openid"));
                    }
                    break;
                case 1://获取信息
                    break;
                case 2://第三方登录
                    if (share_media.toString().equals("WEIXIN")) {
                        login_auth_wx(map.get("access_token"), map.get("refresh_token"), map.get("openid"));
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            System.out.println("-------------getMessage-------" + throwable.getMessage());
            System.out.println("-------------action-------" + i);
            System.out.println("-------------platform-------" + share_media);

            // A message containing the not-installed text shows the WeChat-not-installed toast.
            // Any other error shows a generic authorization-failed toast.
            if (throwable.getMessage().contains("没有安装应用")) {
                ToastUtil.showMessage(mContext, "没有安装微信");
            } else {
                ToastUtil.showMessage(mContext, "授权失败");
            }

            // Uses the same guard as dismissDialog: nothing is dismissed while the activity is
            // finishing or when no dialog is showing.
            if (!getHoldingActivity().isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissDialog();
        }
    };

    /**
     * 第三方授权登录
     *
     * @param access_token
     * @param refresh_token
     * @param openid
     */
    final void login_auth_wx(String access_token, String refresh_token, String openid) {
        ((LoginPresent) mPresent).authLogin(access_token, refresh_token, openid, location_city, location_lat, location_lng);
    }

    /**
     * Builds the tip dialog on the first call and only shows it again afterwards, so calls from
     * auth and onComplete share one dialog.
     */
    final void dialogShow() {
        if (dialog == null) {
            dialog = TipDialog.showTipView(mContext, null);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    public void dismissDialog() {
        // Skips dismissal while the holding activity is finishing, and when the dialog was never
        // created or is already hidden.
        if (!getHoldingActivity().isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void setViewData(User user) {

    }

    @Override
    public void onGetVerifySuccess() {

    }

    @Override
    public void onLoginSuccess() {
        // Dismissal and navigation are posted to the UI thread, so the presenter may call this
        // from any thread. MainActivity is started before finishOthers is called with it.
        getHoldingActivity().runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            startActivity(new Intent(mContext, MainActivity.class));
            AppManager.getInstance().finishOthers(MainActivity.class);
        });

    }

    @Override
    public void onLoginFailed(String msg) {

    }

    @Override
    public void onAuth2Bind(User user) {
        // Closes the dialog, then opens the input fragment with 0 and passes on the user's
        // login_auth_id and auth_unionid.
        if (dialog != null) {
            dialog.dismiss();
        }
        addFragment(LoginInputFragment.newInstance(0, user.login_auth_id, user.auth_unionid));
    }

    @Override
    public void onAuthLoginFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 161 is the code that both WeChat buttons pass to checkPermission; other codes get only
        // the superclass handling. A cancelled request gives an empty grantResults, which falls to
        // the dialog branch just like a denial.
        if (requestCode == 161) {
            // 如果用户取消权限申请，那么数组应该为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                auth();
            } else {
                new TipDialog.Builder(mContext).setTitle("提示").setMessage("请授予读取电话状态权限").setLeftText("取消").setActionListener(integer -> {
                    // Only an action value of 5 from the tip dialog opens the app settings page;
                    // other values do nothing further.
                    if (integer == 5) {
                        PermissionUtil.goToAppSettings(getHoldingActivity());
                    }
                }).build().show();
            }
        }
    }

    // ------------------------------------------------------ 闪验 ------------------------------------------------------
    public ShanYanUIConfig getCJSConfig(Context context) {
        // drawableLoader becomes the login button image in the builder below.
        Drawable drawableLoader = context.getResources().getDrawable(R.drawable.selector_btn_a_oval);
        context.getResources().getDrawable(R.drawable.shanyan_demo_auth_no_bg);
        context.getResources().getDrawable(R.mipmap.ic_back_public_white);
        // 自定义控件部分
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_demo_other_login_item, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin is 35% of half the screen height. For example, a 2000 px screen gives
        // (2000 / 2) * 0.35 = 350 px, and the cast drops any fraction.
        layoutParams.setMargins(0, 0, 0, (int) ((ScreenUtils.getScreenHeight(context) / 2) * 0.35));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeLayout.setLayoutParams(layoutParams);
        // Wires up the WeChat button inside the custom view before the view is handed to the
        // builder.
        otherLogin(relativeLayout);
        // Vertical offsets are fractions of the screen height passed through px2dip: 0.43 for the
        // number field, 0.52 for the login button and 0.7 for the privacy text. For example, 0.52
        // of 2000 px is 1040 px before conversion.
        ShanYanUIConfig.Builder uiConfigBuilder = new ShanYanUIConfig.Builder()
                .setNavText("").setNavColor(Color.parseColor("#000000"))
                .setPrivacyOffsetY(100)
                .setPrivacyOffsetY(ScreenUtils.px2dip(context, (float) (ScreenUtils.getScreenHeight(context) * 0.7)))
                .setNumberSize(22)
                .setLogBtnText("本机号码一键登录").setLogBtnTextColor(Color.WHITE).setLogBtnImgPath(drawableLoader)
                .setLogBtnOffsetY(ScreenUtils.px2dip(context, (float) (ScreenUtils.getScreenHeight(context) * 0.52)))
                .setAppPrivacyOne("用户服务协议", "http://api.service.example/pages/standard_services/service_provision")
                .setAppPrivacyTwo("用户隐私政策", "http://api.service.example/pages/standard_services/user_agreement")
                .setAppPrivacyColor(Color.parseColor("#000000"), Color.parseColor("#60C4FC"))
                .setPrivacyText("同意", "和", "、", "、", "并授权示例应用获取手机号")
                .setNumFieldOffsetY(ScreenUtils.px2dip(context, (float) (ScreenUtils.getScreenHeight(context) * 0.43)))
                .setPrivacyState(true)
                .setCheckBoxHidden(true)
                .setNumberColor(Color.parseColor("#000000"))
                .addCustomView(relativeLayout, false, false, null);
        return uiConfigBuilder.build();
    }


    /**
     * The custom view has its own tv_login_wx, separate from the fragment's bound field with the
     * same id.
     */
    private void otherLogin(RelativeLayout relativeLayout) {
        TextView tvOtherLoginWx = relativeLayout.findViewById(R.id.tv_login_wx);
        tvOtherLoginWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 微信授权登录
                if (PermissionUtil.checkPermission(getHoldingActivity(), Manifest.permission.READ_PHONE_STATE, 161)
                        && PermissionUtil.checkPermission(getHoldingActivity(), Manifest.permission.READ_PHONE_STATE, 161)) {
                    // Starts WeChat OAuth first, then closes the one-key page and removes all its
                    // listeners.
                    auth();
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                    OneKeyLoginManager.getInstance().removeAllListener();
                }
            }
        });
    }

    /**
     * 拉起一键登录授权页
     **/
    private void openLoginActivity() {
        // Shows the progress layout until getOpenLoginAuthStatus reports back; both branches
        // restore the main layout, whatever the code.
        progress_layout_rl.setVisibility(View.VISIBLE);
        layout_rl.setVisibility(View.GONE);
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (1000 == code) {
                    progress_layout_rl.setVisibility(View.GONE);
                    layout_rl.setVisibility(View.VISIBLE);
                    Log.e("VVV", "拉起授权页成功： _code==" + code + "   _result==" + result);

                } else {
                    progress_layout_rl.setVisibility(View.GONE);
                    layout_rl.setVisibility(View.VISIBLE);
                    Log.e("VVV", "拉起授权页失败： _code==" + code + "   _result==" + result);
                }
            }
        }, new OneKeyLoginListener() {

            // 一键登录
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // 1011 returns early and skips startResultActivity, so the one-key page and its
                // listeners stay in place.
                if (1011 == code) {
                    Log.e("VVV", "用户点击授权页返回： _code==" + code + "   _result==" + result);
                    return;
                } else if (1000 == code) {
                    Log.e("VVV", "用户点击登录获取token成功： _code==" + code + "   _result==" + result);
                    // On 1000 the result JSON is parsed into AutoLoginResult, and its token is
                    // sent together with the current location fields.
                    AutoLoginResult autoLoginResult = new Gson().fromJson(result, AutoLoginResult.class);
                    ((LoginPresent) mPresent).autoLogin(autoLoginResult.getToken(), location_city, location_lat, location_lng);
                } else {
                    Log.e("VVV", "用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                    Toast.makeText(getContext(), "登录失败", Toast.LENGTH_SHORT).show();
                }
                long endTime = System.currentTimeMillis();
                startResultActivity(code, result, endTime);
            }
        });
    }

    final void startResultActivity(int code, String result, long endTime) {
        // Closes the one-key page and clears its listeners; this runs for every code except 1011.
        OneKeyLoginManager.getInstance().finishAuthActivity();
        OneKeyLoginManager.getInstance().removeAllListener();
    }

    /*
     * 文件读写区
     * */
    private void writeText(String is) {
        try {
            // Without write-storage permission nothing is written.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Names the file after the current time, to the second, inside a demoapp folder on
            // external storage, so each message gets its own file.
            File myFile = new File(Environment.getExternalStorageDirectory().getPath() + "/demoapp/" + TimeUtils.getCurrentFormatDate("yyyy年MM月dd日 HH:mm:ss") + ".txt");
            // createNewFile returns false when a file with that name already exists, so a second
            // message within the same second is not written.
            if (myFile.createNewFile()) {
                BufferedWriter bw = new BufferedWriter(new FileWriter(myFile));
                try {
                    // A null message, which e.getMessage() can return, is written as the text
                    // null.
                    bw.write(is + "\r\n");
                    bw.flush(); // 添加之后必须刷新
                } finally {
                    bw.close(); //关闭文件
                }
            }
        } catch (Exception e) {
            // Exceptions stay here and are only printed; the caller sees nothing.
            e.printStackTrace();
        }
    }
}
