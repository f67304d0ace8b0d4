package com.torrovan.anydoor.zxing.activity;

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

import net.meltefen.base.BaseActivity;

/**
 * Scans a QR code: takes a photo with the camera and decodes the code in it. Its text goes back in
 * the "result" extra; when the photo holds none the user may take another or give up. The
 * caller's "scanType" extra (what the code is for) is the caller's business.
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    private View failView;
    private TextView tvMessage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_capture;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle(getString(R.string.wallet_scan_title));
        failView = findViewById(R.id.ll_capture_fail);
        tvMessage = (TextView) findViewById(R.id.tv_capture_message);
        findViewById(R.id.btn_capture_retry).setOnClickListener(this);
        findViewById(R.id.btn_capture_cancel).setOnClickListener(this);
        takePhoto();
    }

    private void takePhoto() {
        failView.setVisibility(View.GONE);
        CameraActivity.navToCamera(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CameraActivity.REQUEST_CODE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String text = decode(data.getStringExtra("photoPath"));
        if (text == null) {
            tvMessage.setText(R.string.wallet_scan_not_found);
            failView.setVisibility(View.VISIBLE);
            return;
        }
        Intent result = new Intent();
        result.putExtra("result", text);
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
