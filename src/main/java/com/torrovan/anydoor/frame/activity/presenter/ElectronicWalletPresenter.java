/*
 * Backs the wallet screen with three signed requests: load wallet data, set the password and reset
 * the password. Each request shows a progress dialog, signs the call with a seconds timestamp, and
 * gives the model a dedicated callback. The callback parses the reply into an OkResponse and posts
 * a Message to MyHandler. Code 0 maps to a per-request success code. Any other code, an
 * unparseable reply or a network failure maps to HANDLER_LOAD_FAILURE with a toast. Every handler
 * case dismisses the dialog, so each answered request ends with it closed while the view is still
 * alive.
 */
package com.torrovan.anydoor.frame.activity.presenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.frame.activity.model.IElectronicWalletModel;
import com.torrovan.anydoor.frame.activity.model.impl.ElectronicWalletModel;
import com.torrovan.anydoor.frame.activity.view.IElectronicWalletView;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.mvp.BasePresenter;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.entity.CashData;
import com.torrovan.anydoor.frame.entity.ElectronicWalletData;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import net.meltefen.util.StringUtil;

public class ElectronicWalletPresenter extends BasePresenter<IElectronicWalletView, IElectronicWalletModel> {
    /**
     * Message.what codes read by MyHandler; HANDLER_GET_WEB_OK is the success code for setting the
     * password.
     */
    private static final int HANDLER_LOAD_FAILURE = 1;
    private static final int HANDLER_NOTIFY_DATA = 2;
    private static final int HANDLER_GET_WEB_OK = 3;
    private static final int HANDLER_RESET_PASSWORD_OK = 4;
    /**
     * Created from the same view as the base class; all callbacks report through it.
     */
    private final MyHandler mHandler;

    public ElectronicWalletPresenter(IElectronicWalletView view) {
        super(view);
        mHandler = new MyHandler(view);
    }

    @Override
    protected IElectronicWalletModel createModel() {
        return new ElectronicWalletModel();
    }
    // 钱包数据
    public void postData(){
        // Milliseconds, divided by 1000 in both places, so timestamp and signature always use the
        // same second, e.g. 1234567 gives "1234".
        long time = System.currentTimeMillis();
        mReference.get().showProgressDialog();
        // The signature is the lowercase MD5 of the seconds value plus a fixed suffix; the locale
        // is fixed so the device locale can't change it.
        model.postData(MyApplication.getInstance().getAk(),String.valueOf(time / 1000),
                StringUtil.md5(time / 1000 + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA),new MyHttpCallback());
    }
    // 设置密码
    public void setPasswordData(){
        // Built exactly like postData; only the model call and the callback differ.
        long time = System.currentTimeMillis();
        mReference.get().showProgressDialog();
        model.setPasswordData(MyApplication.getInstance().getAk(),String.valueOf(time / 1000),
                StringUtil.md5(time / 1000 + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA),new SetPassWordCallback());
    }
    // 重置密码
    public void resetPasswordData(){
        // Same request shape again, answered by ResetPassWordCallback.
        long time = System.currentTimeMillis();
        mReference.get().showProgressDialog();
        model.resetPasswordData(MyApplication.getInstance().getAk(),String.valueOf(time / 1000),
                StringUtil.md5(time / 1000 + "SIGN_SALT_PLACEHOLDER").toLowerCase(Locale.CHINA),new ResetPassWordCallback());
    }
    /**
     * Callback for the wallet data load; on success it delivers an ElectronicWalletData.
     */
    class MyHttpCallback implements HttpCallback {
        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            // The fixed toast text for network errors, also used when the reply can't be parsed.
            message.obj = "添加失败";
            mHandler.sendMessage(message);
        }
        @Override
        public void onResponse(String responseStr) {
            // Stays null when fastjson throws, which sends the reply to onFailure below.
            OkResponse<ElectronicWalletData> okResponse;
            try {
                okResponse = JSON.parseObject(responseStr,
                    new TypeReference<OkResponse<ElectronicWalletData>>() {
                    });
            } catch (JSONException e) {
                okResponse = null;
            }
            Message message = new Message();
            if (okResponse != null) {
                // Only code 0 is success; the data object is passed on even if it is null.
                if (okResponse.getCode() == 0) {
                    message.obj = okResponse.getData();
                    message.what = HANDLER_NOTIFY_DATA;
                } else {
                    // Other codes show the server's msg as the toast.
                    message.obj = okResponse.getMsg();
                    message.what = HANDLER_LOAD_FAILURE;
                }
                mHandler.sendMessage(message);
            } else {
                // Parse problems reuse onFailure, so the user sees the generic text instead of the
                // exception.
                onFailure(new IOException("Service error"));
            }
        }
    }
    // 设置密码
    class SetPassWordCallback implements HttpCallback{
        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            // The password callbacks share this generic failure text.
            message.obj = "请求失败";
            mHandler.sendMessage(message);
        }
        @Override
        public void onResponse(String responseStr) {
            // Password replies are parsed into the same CashData type used by the cash-out flow.
            OkResponse<CashData> okResponse;
            try {
                okResponse = JSON.parseObject(responseStr,
                    new TypeReference<OkResponse<CashData>>() {
                    });
            } catch (JSONException e) {
                okResponse = null;
            }
            Message message = new Message();
            if (okResponse != null) {
                if (okResponse.getCode() == 0) {
                    // Success of a set-password request uses HANDLER_GET_WEB_OK.
                    message.what = HANDLER_GET_WEB_OK;
                    message.obj = okResponse.getData();
                } else {
                    message.obj = okResponse.getMsg();
                    message.what = HANDLER_LOAD_FAILURE;
                }
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("Service error"));
            }
        }
    }

    // 重置密码
    class ResetPassWordCallback implements HttpCallback{
        @Override
        public void onFailure(IOException e) {
            Message message = new Message();
            message.what = HANDLER_LOAD_FAILURE;
            message.obj = "请求失败";
            mHandler.sendMessage(message);
        }
        @Override
        public void onResponse(String responseStr) {
            OkResponse<CashData> okResponse;
            try {
                okResponse = JSON.parseObject(responseStr,
                    new TypeReference<OkResponse<CashData>>() {
                    });
            } catch (JSONException e) {
                okResponse = null;
            }
            Message message = new Message();
            if (okResponse != null) {
                if (okResponse.getCode() == 0) {
                    // Reset success has its own code, so the view can tell it apart from a
                    // set-password success.
                    message.what = HANDLER_RESET_PASSWORD_OK;
                    message.obj = okResponse.getData();
                } else {
                    message.obj = okResponse.getMsg();
                    message.what = HANDLER_LOAD_FAILURE;
                }
                mHandler.sendMessage(message);
            } else {
                onFailure(new IOException("Service error"));
            }
        }
    }
    /**
     * Static with a weak view reference, so pending messages don't keep the screen alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<IElectronicWalletView> mReference;
        MyHandler(IElectronicWalletView view) {
            mReference = new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            IElectronicWalletView view = mReference.get();
            // Once the view has been collected, every message is dropped, including failures.
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_NOTIFY_DATA ://钱包数据
                    // Here the dialog closes before the data is set; the password cases close it
                    // after calling the view.
                    view.dismissProgressDialog();
                    view.setData((ElectronicWalletData)msg.obj);
                    break;
                case HANDLER_LOAD_FAILURE://失败
                    view.dismissProgressDialog();
                    // obj is either the fixed failure text or the server's msg.
                    Toast.makeText(view.getActivity(), (String)msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case HANDLER_GET_WEB_OK:// 设置密码成功
                    view.setPassWord((CashData)msg.obj);
                    view.dismissProgressDialog();
                    break;
                case HANDLER_RESET_PASSWORD_OK :// 重置密码
                    view.resetPassWord((CashData)msg.obj);
                    view.dismissProgressDialog();
                    break;
            }
        }
    }
}
