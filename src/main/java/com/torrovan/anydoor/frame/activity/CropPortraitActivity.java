/*
 * Decodes the picture given in the intent at a bounded size and turns it upright. It then cuts the
 * largest centred square and keeps that bitmap in a field, which links initView to the confirm
 * click. If the picture cannot be read, the screen finishes with RESULT_CANCELED before any button
 * matters.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.common.activity.BaseActivity;

import java.io.File;

import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.ImageUtils;

/**
 * Crops the picture at the "imagePath" extra to its centre square for a portrait. Confirm writes
 * the square as a JPEG into the cache folder and returns RESULT_OK with its path under "imagePath";
 * cancel returns RESULT_CANCELED.
 */
public class CropPortraitActivity extends BaseActivity {

    /** Longest side the picture is decoded at; portraits need no more. */
    private static final int MAX_SIDE = 1080;

    /**
     * Assigned once in initView; it stays null when decoding fails and the screen finishes.
     */
    private Bitmap square;

    @Override
    protected int onContentView() {
        return R.layout.activity_crop_portrait;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_crop_cancel).setOnClickListener(this);
        findViewById(R.id.tv_crop_confirm).setOnClickListener(this);
        String path = getIntent().getStringExtra("imagePath");
        // Both bounds are MAX_SIDE, so neither side of the decoded bitmap is meant to exceed 1080.
        Bitmap bitmap = path == null ? null : ImageUtils.decodeBitmap(path, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            ToastUtil.show(this, "图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Rotated before measuring, so the square is centred on the picture as it is shown.
        bitmap = ImageUtils.rotateBitmap(ImageUtils.readRotation(path), bitmap);
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For example, 1080x810 gives side 810, x offset (1080-810)/2 = 135 and y offset 0.
        square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        ((ImageView) findViewById(R.id.iv_crop_portrait)).setImageBitmap(square);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_crop_confirm:
                // The time-stamped name gives every confirm its own file in the cache folder.
                File file = new File(getCacheDir(), "portrait_" + System.currentTimeMillis() + ".jpg");
                // On failure the screen stays open, so the user can confirm again or cancel.
                if (!DeviceUtil.saveBitmap(square, file.getAbsolutePath())) {
                    ToastUtil.show(this, "图片保存失败");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("imagePath", file.getAbsolutePath());
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.tv_crop_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }
}
