/*
 * Drives the login screen. It requests an SMS verification code, then signs the user in by one of
 * four paths: phone code, WeChat authorization, WeChat plus phone code, or a stored mobile token.
 * Each login path fills a map with device details and location and sends it through a fresh
 * ApiRequest held in loginHelper. The returned User is stored on MyApplication and handed to
 * loginIm, which logs into the IM service, retrying through the shared loginImCount counter. On IM
 * success, loginSuccess saves preferences, registers a push alias, closes the loading dialog and
 * reports to LoginView.
 */
package com.torrovan.anydoor.mvp.present;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.ImInfo;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.mvp.view.LoginView;
import com.torrovan.hxim.db.DemoDBManager;
import com.torrovan.hxim.util.DemoHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.meltefen.http.ApiRequest;
import net.meltefen.http.JsonRequest;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.PreferenceUtil;
import net.meltefen.util.StringUtil;

/**
 * 登录
 */

public class LoginPresent extends BasePresent<LoginView>{

    /**
     * Built on the first getVerify call; later calls reuse it and its callbacks.
     */
    private JsonRequest vetifyHelper;
    /**
     * Replaced by each login method. loginIm, loginSuccess and the error callbacks close the
     * dialog of whichever request is stored here when they run.
     */
    ApiRequest<User> loginHelper;


    public LoginPresent(Context context, LoginView mvpView) {
        super(context, mvpView);
    }

    /**
     * Does nothing; all work starts from the explicit request methods below.
     */
    @Override
    public void loadData() {

    }
    /**
     * 微信授权登录
     */
    public void authLogin(String accesstoken,String refreshtoken,String opendid,String locationcity ,double lat,double log){
        loginHelper = new ApiRequest<User>(mContext){

            @Override
            public void onSuccess(User user) {
                MyApplication.getInstance().setUser(user);
                System.out.println("---------------------authLogin---------");
                // An empty ak sends the user to the view's bind step instead of the IM login; only
                // a non-empty ak continues to loginIm.
                if(TextUtils.isEmpty(user.ak)){
                    getMvpView().onAuth2Bind(user);
                } else {
                    // Reset before loginIm so the retry limit counts from zero for this user.
                    loginImCount = 0;
                    loginIm(user);
                }
            }

            @Override
            public void errCallBack(int errCode, String errString) throws  Exception {
                if(loginHelper != null){
                    loginHelper.closeDialog();
                }
                ToastUtil.showError(context, errString);
                getMvpView().onAuthLoginFail();
            }
        };
        // Missing IMEI, device token or phone model is replaced by "000", so each of these keys is
        // sent with a non-empty value.
        String deviceId = (String)DeviceUtil.getDeviceInfo(mContext).get("IMEI");
        if(StringUtil.isEmpty(deviceId)) deviceId = "000";

        String deviceToken = (String) PreferenceUtil.get(mContext, "deviceToken", "");

        if(StringUtil.isEmpty(deviceToken)) deviceToken = "000";

        String phoneModel = DeviceUtil.getPhoneModel();
        if(StringUtil.isEmpty(phoneModel)) phoneModel = "000";

        Map<String,String> map = new HashMap<>();
        map.put("device_token",deviceToken);
        map.put("auth_type","wx");
        map.put("imei",deviceId);
        map.put("phone_model",phoneModel);
        // "3" when DeviceUtil reports the device type "phone", otherwise "6".
        map.put("client_type", TextUtils.equals("phone", DeviceUtil.getDeviceType(mContext)) ? "3" : "6");
        map.put("access_token", accesstoken);
        map.put("refresh_token", refreshtoken);
        map.put("openid", opendid);
        map.put("location_city",locationcity);
        map.put("location_lat", String.valueOf(lat));
        map.put("location_lng", String.valueOf(log));
        // If the package lookup throws, the version stays 0 and is still sent as "0".
        int versionCode = 0;
        try {
            versionCode = DeviceUtil.getVersionCode(mContext);
        } catch (PackageManager.NameNotFoundException e) {

        }
        map.put("ver", String.valueOf(versionCode));
        loginHelper.excute("https://api.jobsite.example/login/auth_login", map, this);
    }

    /**
     * 获取验证码
     */
    public void getVerify(String phone){
        // The helper is created once, so the same callbacks serve every later verification
        // request.
        if(vetifyHelper == null) {
            vetifyHelper = new JsonRequest(mContext){

                @Override
                public void rightCallBack(JSONObject response) throws Exception {
                    getMvpView().onGetVerifySuccess();
                    ToastUtil.showSuccess(mContext, "验证码已发送，请注意查收");
                }

                @Override
                public void errCallBack(int errCode, String errString) throws Exception {
                    ToastUtil.showError(mContext, errString);
                }
            };
        }
        long ms = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("mobile_phone", phone);
        params.put("type", "1");
        // ts is the current time in whole seconds, and si is the lowercase MD5 of that same
        // seconds value followed by a fixed suffix. For example, 12345678 ms gives ts "12345" and
        // si = md5("12345" + suffix).
        params.put("ts", String.valueOf(ms / 1000));
        params.put("si", StringUtil.md5(ms / 1000 + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA));
        vetifyHelper.excuteLoading("https://sms.jobsite.example/common/get_verify_code" , params, this);
    }

    /**
     * Number of IM login retries already made for the current user; every login success callback
     * resets it to 0 before calling loginIm.
     */
    int loginImCount = 0;
    /**
     * 登录
     * @param phone
     * @param verifyCode
     */
    public void login(String phone, String verifyCode,String locationcity , double lat,double log){
        loginHelper = new ApiRequest<User>(mContext){

            @Override
            public void onSuccess(User user) throws Exception {
                MyApplication.getInstance().setUser(user);
                System.out.println("---------------------authLogin----2-----");
                loginImCount = 0;
                loginIm(user);
            }

            @Override
            public void errCallBack(int errCode, String errString) {
                getMvpView().onLoginFailed(errString);
                if(loginHelper != null){
                    loginHelper.closeDialog();
                }
            }
        };

        String deviceId = (String)DeviceUtil.getDeviceInfo(mContext).get("IMEI");
        // Here null or empty values fall back to "0", not the "000" used by authLogin.
        if(deviceId == null || "".equals(deviceId)) deviceId = "0";

        String deviceToken = (String) PreferenceUtil.get(mContext, "deviceToken", "");

        if(deviceToken == null || "".equals(deviceToken)) deviceToken = "0";

        String phoneModel = DeviceUtil.getPhoneModel();
        if(phoneModel == null || "".equals(phoneModel)) phoneModel = "0";

        Map<String,String> map = new HashMap<>();
        map.put("device_token",deviceToken);
        map.put("mobile_phone", phone);
        map.put("verify_code", verifyCode);
        map.put("imei",deviceId);
        map.put("phone_model",phoneModel);
        map.put("client_type", TextUtils.equals("phone", DeviceUtil.getDeviceType(mContext)) ? "3" : "6");
        map.put("location_city",locationcity);
        map.put("location_lat", String.valueOf(lat));
        map.put("location_lng",String.valueOf(log));
        int versionCode = 0;
        try {
            versionCode = DeviceUtil.getVersionCode(mContext);
        } catch (PackageManager.NameNotFoundException e) {

        }
        map.put("ver", String.valueOf(versionCode));
        loginHelper.excute("https://api.jobsite.example/login", map, this, true, false);
    }

    /**
     * Sends the same fields as login plus login_auth_id and auth_unionid to the same endpoint. On
     * success it follows the same path into loginIm.
     */
    public void loginByWechat(String phone, String verifyCode,String loginauthid,String unionid ,String locationcity , double lat,double log){
        loginHelper = new ApiRequest<User>(mContext){

            @Override
            public void onSuccess(User user) throws Exception {
                loginImCount = 0;
                MyApplication.getInstance().setUser(user);
                System.out.println("---------------------authLogin----3-----");
                loginIm(user);

            }

            @Override
            public void errCallBack(int errCode, String errString) throws  Exception{
                getMvpView().onLoginFailed(errString);
            }
        };

        String deviceId = (String)DeviceUtil.getDeviceInfo(mContext).get("IMEI");
        if(deviceId == null || "".equals(deviceId)) deviceId = "0";

        String deviceToken = (String) PreferenceUtil.get(mContext, "deviceToken", "");

        if(deviceToken == null || "".equals(deviceToken)) deviceToken = "0";

        String phoneModel = DeviceUtil.getPhoneModel();
        if(phoneModel == null || "".equals(phoneModel)) phoneModel = "0";

        Map<String,String> map = new HashMap<>();
        map.put("device_token",deviceToken);
        map.put("mobile_phone", phone);
        map.put("verify_code", verifyCode);
        map.put("imei",deviceId);
        map.put("phone_model",phoneModel);
        map.put("client_type", TextUtils.equals("phone", DeviceUtil.getDeviceType(mContext)) ? "3" : "6");
        map.put("location_city",locationcity);
        map.put("location_lat", String.valueOf(lat));
        map.put("location_lng",String.valueOf(log));
        map.put("login_auth_id",loginauthid);
        map.put("auth_unionid",unionid);
        int versionCode = 0;
        try {
            versionCode = DeviceUtil.getVersionCode(mContext);
        } catch (PackageManager.NameNotFoundException e) {

        }
        map.put("ver", String.valueOf(versionCode));
        loginHelper.excute("https://api.jobsite.example/login", map, this);
    }

    /**
     * 登录环信
     * @param user
     */
    final void loginIm(final User user) {
        // im_info is dereferenced without a check, so the User must carry IM info.
        ImInfo im = user.im_info;
        final String imEid = im.username;
        final String pwd = im.token;
        // The IM password is the SHA-1 of the IM token plus a fixed suffix. A null hash closes the
        // dialog and reports failure without contacting the IM server.
        String passwd = StringUtil.sha1(mContext,  pwd + "IM_PASSWORD_SALT_PLACEHOLDER");
        if(passwd == null){
            if(loginHelper != null){
                loginHelper.closeDialog();
            }
            getMvpView().onLoginFailed("登录失败");
            return;
        }
        //关闭数据库
        DemoDBManager.getInstance().closeDB();
        //和环信绑定
        DemoHelper.getInstance().setCurrentUserName(imEid);
        EMClient.getInstance().login(imEid, passwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                loginSuccess(user);
            }

            @Override
            public void onError(int code, String message) {
                Logger.t("IM").e("login: onError: "+code+", msg = "+message);
                // Error code 200 is handled the same as a successful login.
                if (code == 200) {
                    loginSuccess(user);
                } else {
                    // The check reads the count before the increment, so retries happen at counts
                    // 0, 1 and 2. That makes at most three retries and four attempts in all, and
                    // the fourth failure reports "登陆失败" to the view.
                    if (loginImCount < 3){
                        loginIm(user);
                    } else {
                        getMvpView().onLoginFailed("登陆失败");
                    }
                    loginImCount++;
                }

                // Runs after every error, including one followed by a retry or by loginSuccess,
                // which closes the dialog again.
                if(loginHelper != null){
                    loginHelper.closeDialog();
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Runs only after the IM login succeeds. It stores the phone and a logged-in flag, loads IM
     * conversations and sets the push nickname, then closes the dialog and tells the view last.
     */
    final  void loginSuccess(User user){
        String nickName = user.nick_name;

        PreferenceUtil.put(mContext, "user_phone", user.mobile_phone);
        PreferenceUtil.put(mContext, "logOut", false);
        EMClient.getInstance().chatManager().loadAllConversations();

        EMClient.getInstance().pushManager().updatePushNickname(nickName);
        String deviceToken = (String) PreferenceUtil.get(mContext, "deviceToken", "");
        // The user id is registered as a push alias only when a device token has been stored.
        if(!TextUtils.isEmpty(deviceToken)){
            PushAgent.getInstance(mContext).addAlias(user.user_id, "alias_id", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean b, String s) {

                }
            });
        }
        if(loginHelper != null){
            loginHelper.closeDialog();
        }
        getMvpView().onLoginSuccess();
    }

    /**
     * 自动登录
     * @param mobileToken
     * @param locationcity
     * @param lat
     * @param log
     */
    public void autoLogin(String mobileToken,String  locationcity,double lat,double log){
        loginHelper = new ApiRequest<User>(mContext){

            @Override
            public void onSuccess(User user) throws Exception {
                MyApplication.getInstance().setUser(user);
                System.out.println("---------------------authLogin----5-----");
                loginImCount = 0;
                loginIm(user);
            }

            @Override
            public void errCallBack(int errCode, String errString) {
                getMvpView().onLoginFailed(errString);
                if(loginHelper != null){
                    loginHelper.closeDialog();
                }
            }
        };

        String deviceId = (String)DeviceUtil.getDeviceInfo(mContext).get("IMEI");
        if(deviceId == null || "".equals(deviceId)) deviceId = "0";

        // The stored token defaults to "0" directly. The phone model below is sent without the
        // empty-value fallback the other paths apply.
        String deviceToken = (String) PreferenceUtil.get(mContext, "deviceToken", "0");
        long ms = System.currentTimeMillis();
        long ts = ms / 1000 / 1000;
        String ti = String.valueOf(ts);
        String si = StringUtil.md5(ts + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA);


        Map<String,String> map = new HashMap<>();

        map.put("mobile_token", mobileToken);
        // client_type is fixed at "3" here, whatever the device type.
        map.put("client_type", "3");
        map.put("imei",deviceId);
        map.put("device_token",deviceToken);
        map.put("phone_model",DeviceUtil.getPhoneModel());
        map.put("location_city",locationcity);
        map.put("location_lat", String.valueOf(lat));
        map.put("location_lng",String.valueOf(log));
        int versionCode = 0;
        try {
            versionCode = DeviceUtil.getVersionCode(mContext);
        } catch (PackageManager.NameNotFoundException e) {

        }
        map.put("ver", String.valueOf(versionCode));
        // Same endpoint as login, but authenticated by mobile_token instead of a phone and verify
        // code.
        loginHelper.excute("https://api.jobsite.example/login", map, this, true, false);
    }
}
