package com.torrovan.hxim.util;

import android.util.Log;

import com.hyphenate.EMCallBack;

class DemoHelper$8 implements EMCallBack {
    final DemoHelper helper;
    final EMCallBack callback;

    DemoHelper$8(DemoHelper helper, EMCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Log.d("DemoHelper", "logout: onSuccess");
        helper.reset();
        if (callback != null) {
            callback.onSuccess();
        }

    }

    @Override
    public void onProgress(int progress, String status) {
        if (callback != null) {
            callback.onProgress(progress, status);
        }
    }

    @Override
    public void onError(int code, String error) {
        Log.d("DemoHelper", "logout: onError");
        helper.reset();
        if (callback != null) {
            callback.onError(code, error);
        }
    }
}
