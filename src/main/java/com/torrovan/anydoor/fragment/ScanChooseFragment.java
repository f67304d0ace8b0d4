/*
 * Lets the user choose between two QR scan modes. Each image tap sets scanType and then asks for
 * the camera. When the camera is available, BaseFragment calls onCanCamera, which starts
 * CaptureActivity with that type.
 */
package com.torrovan.anydoor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.zxing.activity.CaptureActivity;

import net.meltefen.base.BaseFragment;
import net.meltefen.mvp.present.BasePresent;

public class ScanChooseFragment extends BaseFragment {

    /**
     * Sent to CaptureActivity as "scanType": 1 scan to sign in, 2 scan to join a company.
     */
    public int scanType;

    @Override
    protected void initView(View v, Bundle bundle) {
        mTitleBar.setTitle("二维码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scanchoose;
    }

    /**
     * This page has no presenter.
     */
    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }

    @OnClick(R.id.img_scan_sign)
    public void scanSign() {
        // scanType must be set before requestCamera, because onCanCamera reads it once permission
        // is granted.
        scanType = 1;
        requestCamera();
    }

    @OnClick(R.id.img_scan_entry)
    public void scanEntry() {
        scanType = 2;
        requestCamera();
    }

    @Override
    protected void onCanCamera() {
        Intent intent= new Intent(mContext, CaptureActivity.class);
        intent.putExtra("scanType", scanType);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result with an intent only logs the "result" string with the request code; nothing
        // else is done with it.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String scanResult = data.getStringExtra("result");
            Logger.d("扫描结果：%1$s, request = %2$d", scanResult, requestCode);
        }
    }
}
