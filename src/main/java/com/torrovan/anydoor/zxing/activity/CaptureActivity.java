/*
 * setupViews wires the retry and cancel buttons and opens the camera at once; onActivityResult
 * decodes the returned photo and, when a code is found, submits it through the presenter. The
 * presenter answers through onScanResultSubmit, which either returns the text to the caller or
 * shows the failure panel. The scanned field carries the text from submission to that answer, and
 * retry starts the cycle again from the camera.
 */
package com.torrovan.anydoor.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.example.cameralibrary.camera.CameraActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.mvp.present.ScanResultPresent;
import com.torrovan.anydoor.mvp.view.ScanResultView;

import net.meltefen.base.BaseActivity;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.tips.ToastUtil;

/**
 * Scans a QR code: takes a photo with the camera and decodes the code in it, then hands it to
 * ScanResultPresent (/user/scan) with the caller's "scanType" extra. Once the server takes it, its
 * text goes back in the "result" extra; when the photo holds none, or the server refuses the code,
 * the user may take another or give up.
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener, ScanResultView {

    private View failView;
    private TextView tvMessage;
    /**
     * Set just before submitting, and returned to the caller only when the server accepts it.
     */
    private String scanned;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_capture;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return new ScanResultPresent(context, this);
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle(getString(R.string.wallet_scan_title));
        failView = findViewById(R.id.ll_capture_fail);
        tvMessage = (TextView) findViewById(R.id.tv_capture_message);
        findViewById(R.id.btn_capture_retry).setOnClickListener(this);
        findViewById(R.id.btn_capture_cancel).setOnClickListener(this);
        // Opens the camera as soon as the screen is built, with no tap needed.
        takePhoto();
    }

    private void takePhoto() {
        // Hidden before each attempt so a message from the last try is not left on screen.
        failView.setVisibility(View.GONE);
        CameraActivity.navToCamera(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CameraActivity.REQUEST_CODE) {
            return;
        }
        // Leaving the camera without a photo cancels the whole scan instead of showing the retry
        // panel.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String text = decode(data.getStringExtra("photoPath"));
        // No readable code: the panel offers another photo without contacting the server.
        if (text == null) {
            tvMessage.setText(R.string.wallet_scan_not_found);
            failView.setVisibility(View.VISIBLE);
            return;
        }
        // Kept for onScanResultSubmit; scanType is 0 when the caller set no such extra.
        scanned = text;
        ((ScanResultPresent) mPresent).submitScanResult(text, getIntent().getIntExtra("scanType", 0));
    }

    @Override
    public void onScanResultSubmit(String msg, String code) {
        // Only code "0" counts as accepted; any other code, null included, shows the server's
        // message and keeps the screen open for retry or cancel.
        if (!"0".equals(code)) {
            tvMessage.setText(msg);
            failView.setVisibility(View.VISIBLE);
            return;
        }
        ToastUtil.showSuccess(this, getString(R.string.referral_scan_done));
        Intent result = new Intent();
        result.putExtra("result", scanned);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The text of the QR code in the picture at path, or null when there is none.
     */
    private static String decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, the form RGBLuminanceSource takes: a 1000 x 800 photo needs
        // 800,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(image).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view falls through and does nothing.
        switch (v.getId()) {
            case R.id.btn_capture_retry:
                takePhoto();
                break;
            case R.id.btn_capture_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }
}
