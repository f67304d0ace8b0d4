/*
 * Guides the user through photographing the front and back of an ID card, then a bank card, and
 * gathers the data the presenter returns for them in realNameData. Each image slot opens a bottom
 * dialog to pick from the gallery or take a photo. The chosen file is previewed and uploaded
 * through the presenter, which answers with setPositive, setBack, setBankcard or OCRError to fill
 * or clear the matching part of realNameData. next_bt requires both ID sides before switching to
 * the bank card step. next_2_bt requires the card before passing realNameData as JSON to
 * RealNameAuthentication2Activity, whose result is relayed to this activity's caller.
 */
package com.torrovan.anydoor.frame.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortator.storm.glide.GlideUtils;
import com.example.cameralibrary.camera.CameraActivity;
import com.google.gson.Gson;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.RealNameAuthenticationPresenter;
import com.torrovan.anydoor.frame.activity.view.IRealNameAuthenticationView;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.frame.common.util.FileUtils;
import com.torrovan.anydoor.frame.dialog.BottomSlideDialog;
import com.torrovan.anydoor.frame.entity.RealNameData;

public class RealNameAuthenticationActivity extends BaseMVPActivity<RealNameAuthenticationPresenter> implements IRealNameAuthenticationView {

    /**
     * Slot ids shared with the presenter: upDataPhoto receives one to say which image was
     * uploaded, and OCRError hands one back to say which slot failed.
     */
    public static final int TYPE_BACK = 1;
    public static final int TYPE_POSITIVE = 0;
    public static final int TYPE_BANK_CARD = 2;
    /**
     * Gallery picks come back under this code, camera results under 19 and the second step's reply
     * under 1002.
     */
    private static final int REQUEST_CODE_SELECT_PHOTO = 1001;
    private static final String KEY_TYPE = "type";
    /**
     * The slot the pending pick or photo is for, set when an image view is tapped; -1 matches no
     * slot, so a result arriving with it fills nothing.
     */
    private int type = -1;
    private LinearLayout idCardLayout;
    private LinearLayout bankCardLayout;
    private ImageView idCardBackIv;
    private ImageView idCardPositiveIv;
    private ImageView idBankCardIv;

    private RealNameData realNameData = new RealNameData();
    private TextView positiveErrorTv;
    private TextView backErrorTv;
    private TextView bankcardErrorTv;
    /**
     * Result key shared with RealNameAuthentication2Activity: that screen stores its outcome here,
     * and this one passes it on under the same key.
     */
    public static final String DATA = "data";
    /**
     * Intent key under which realNameData travels as JSON to the second step.
     */
    public static final String INTENT_DATA = "INTENT_DATA";
    /**
     * Returned to the caller by the back button on the ID step; there it is still "0", because the
     * 1002 branch finishes the activity as soon as it assigns a new value.
     */
    private String is_auth = "0";
    private BottomSlideDialog mDialog;
    private ScrollView scrollView;
    private LinearLayout reauthLl;
    /**
     * Local paths of the last image chosen for each slot, passed on for preview and upload.
     */
    private String positiveImagePath;
    private String backImagePath;
    private String bankCardImagePath;
    private LinearLayout okLl;
    private LinearLayout failLl;

    @Override
    protected int onContentView() {
        return R.layout.activity_real_name_authentication;
    }

    @Override
    protected RealNameAuthenticationPresenter createPresenter() {
        return new RealNameAuthenticationPresenter(this);
    }

    /**
     * type is saved because the activity can be recreated while the camera or gallery is in front,
     * and the returning image must still reach the slot that was tapped.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE, type);
    }

    /**
     * Falls back to -1, the no-slot value, when nothing was saved.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        type = savedInstanceState.getInt(KEY_TYPE, -1);
    }

    /**
     * The ID step and the bank card step are two layouts on the same screen, switched by
     * visibility; the three image views open the selection dialog.
     */
    @Override
    protected void initView() {

        idCardLayout = (LinearLayout) findViewById(R.id.id_card_layout);
        bankCardLayout = (LinearLayout) findViewById(R.id.bank_card_layout);
        ImageButton back_ib = (ImageButton) findViewById(R.id.back_ib);
        back_ib.setOnClickListener(this);
        idCardBackIv = (ImageView) findViewById(R.id.id_card_back_iv);
        idCardBackIv.setOnClickListener(this);
        idCardPositiveIv = (ImageView) findViewById(R.id.id_card_positive_iv);
        idCardPositiveIv.setOnClickListener(this);
        idBankCardIv = (ImageView) findViewById(R.id.id_bank_card_iv);
        idBankCardIv.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        reauthLl = (LinearLayout) findViewById(R.id.reauth_ll);
        okLl = (LinearLayout) findViewById(R.id.ok_ll);
        failLl = (LinearLayout) findViewById(R.id.fail_ll);
        positiveErrorTv = (TextView) findViewById(R.id.positive_error_tv);
        backErrorTv = (TextView) findViewById(R.id.back_error_tv);
        bankcardErrorTv = (TextView) findViewById(R.id.bank_card_error_tv);


        Button next_bt = (Button) findViewById(R.id.next_bt);
        next_bt.setOnClickListener(this);
        Button next_2_bt = (Button) findViewById(R.id.next_2_bt);
        next_2_bt.setOnClickListener(this);

    }

    /**
     * Builds the dialog once and reuses it; its three buttons route to this activity's onClick,
     * which tells them apart by view id like the screen's own buttons.
     */
    public void showSelectDialog() {
        if (mDialog == null) {
            //获取Dialog布局
            View view = View.inflate(getApplicationContext(), R.layout.dialog_select_id_card, null);
            //获取自定义Dialog布局中的控件
            Button album_selection_bt = (Button) view.findViewById(R.id.album_selection_bt);
            album_selection_bt.setOnClickListener(this);
            Button camera_bt = (Button) view.findViewById(R.id.camera_bt);
            camera_bt.setOnClickListener(this);

            Button cancel_bt = (Button) view.findViewById(R.id.cancel_bt);
            cancel_bt.setOnClickListener(this);


            mDialog = new BottomSlideDialog(this, R.style.ActionSheetDialogStyle);
            mDialog.setContentView(view);
        }
        mDialog.show();

    }

    /**
     * Passed to mPermissionManager for gallery access; on grant it opens the picker and dismisses
     * the dialog, and a refusal does nothing, so the user can choose again.
     */
    class SelectPhotoPermissionCallback implements PermissionManager.PermissionCallback {

        @Override
        public void grant() {
            choosePhoto();
            mDialog.dismiss();
        }

        @Override
        public void refuse() {

        }
    }

    @Override
    public void onClick(View v) {
        // One Intent serves as the result for the back branch and as the launch intent for
        // next_2_bt; the other branches leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.cancel_bt: {
                mDialog.dismiss();
            }
            break;
            case R.id.back_ib: {
                //返回
                if (idCardLayout.getVisibility() == View.GONE) {
                    idCardLayout.setVisibility(View.VISIBLE);
                    bankCardLayout.setVisibility(View.GONE);
                } else {
                    intent.putExtra(DATA, is_auth);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            break;
            case R.id.id_card_back_iv: {
                // Each image view records its slot in type before the dialog opens, so the camera
                // and gallery branches, and the result that follows, know which slot to fill.
                type = TYPE_BACK;
                showSelectDialog();
            }
            break;
            case R.id.id_card_positive_iv: {
                type = TYPE_POSITIVE;
                showSelectDialog();
            }
            break;
            case R.id.id_bank_card_iv: {
                type = TYPE_BANK_CARD;
                showSelectDialog();
            }
            break;
            //下一步提交身份证照片
            case R.id.next_bt: {
                // These checks read realNameData, which the presenter callbacks fill and OCRError
                // marks empty, so the step advances only after both sides have been processed
                // successfully.
                if (realNameData.isPositiveEmpty()) {
                    Toast.makeText(getApplicationContext(), "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (realNameData.isBackEmpty()) {
                    Toast.makeText(getApplicationContext(), "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                idCardLayout.setVisibility(View.GONE);
                bankCardLayout.setVisibility(View.VISIBLE);
            }
            break;
            //下一步提交身份信息
            case R.id.next_2_bt: {
                // The whole realNameData goes as JSON, including the URLs and dates the next
                // screen does not display; its reply arrives in onActivityResult under 1002.
                if (realNameData.isBankcardEmpty()) {
                    Toast.makeText(getApplicationContext(), "请上传银行卡照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                Gson gson = new Gson();
                String json = gson.toJson(realNameData);
                intent.putExtra(RealNameAuthenticationActivity.INTENT_DATA, json);
                intent.setClass(this, RealNameAuthentication2Activity.class);
                startActivityForResult(intent, 1002);
            }
           break;
            case R.id.camera_bt: {
                // The camera codes are the slot ids plus one: front 0 goes as 1, back 1 as 2, bank
                // card 2 as 3. With type -1 no photo is taken, but the dialog still closes.
                switch (type) {
                    case TYPE_BANK_CARD:
                        takePhoto(3);
                        break;
                    case TYPE_BACK:
                        takePhoto(2);
                        break;
                    case TYPE_POSITIVE:
                        takePhoto(1);
                        break;
                }
                mDialog.dismiss();
            }
            break;
            case R.id.album_selection_bt: {
                // The dialog is dismissed right after the check starts, whatever the outcome; on
                // grant the callback opens the gallery.
                SelectPhotoPermissionCallback selectPhotoPermissionCallback = new SelectPhotoPermissionCallback();
                mPermissionManager.setCallback(selectPhotoPermissionCallback);
                mPermissionManager.checkPermission(RealNameAuthenticationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                mDialog.dismiss();
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Each branch that receives an image previews it in its slot with Glide, uploads it with
        // its slot id and shows the progress dialog, which the presenter callbacks dismiss.
        switch (requestCode) {
            case REQUEST_CODE_SELECT_PHOTO: {
                // Gallery results count only with RESULT_OK; the content URI is turned into a file
                // path before preview and upload.
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    switch (type) {
                        case TYPE_POSITIVE: {
                            positiveImagePath = FileUtils.getFilePath(getApplicationContext(), uri);
                            GlideUtils.loadImage(getApplicationContext(), positiveImagePath, idCardPositiveIv, 0, 0);
                            mPresenter.upDataPhoto(positiveImagePath, TYPE_POSITIVE);
                        }
                        break;
                        case TYPE_BACK: {
                            backImagePath = FileUtils.getFilePath(getApplicationContext(), uri);
                            GlideUtils.loadImage(getApplicationContext(), backImagePath, idCardBackIv, 0, 0);
                            mPresenter.upDataPhoto(backImagePath, TYPE_BACK);
                        }
                        break;
                        case TYPE_BANK_CARD: {
                            bankCardImagePath = FileUtils.getFilePath(getApplicationContext(), uri);
                            GlideUtils.loadImage(getApplicationContext(), bankCardImagePath, idBankCardIv, 0, 0);
                            mPresenter.upDataPhoto(bankCardImagePath, TYPE_BANK_CARD);
                        }
                        break;
                    }
                    showProgressDialog();
                }
                break;
            }
            // result from CameraActivity
            case 19: {
                // The camera branch does not look at resultCode; it uses any result whose intent
                // carries a non-empty "photoPath" extra.
                if (intent != null) {
                    String path = intent
                            .getStringExtra("photoPath");
                    if (!TextUtils.isEmpty(path)) {
                        switch (type) {
                            case TYPE_POSITIVE: {
                                positiveImagePath = path;
                                GlideUtils.loadImage(getApplicationContext(), path, idCardPositiveIv, 0, 0);
                                mPresenter.upDataPhoto(positiveImagePath, TYPE_POSITIVE);
                            }
                            break;
                            case TYPE_BACK: {
                                backImagePath = path;
                                GlideUtils.loadImage(getApplicationContext(), path, idCardBackIv, 0, 0);
                                mPresenter.upDataPhoto(backImagePath, TYPE_BACK);
                            }
                            break;
                            case TYPE_BANK_CARD: {
                                bankCardImagePath = path;
                                GlideUtils.loadImage(getApplicationContext(), bankCardImagePath, idBankCardIv, 0, 0);
                                mPresenter.upDataPhoto(bankCardImagePath, TYPE_BANK_CARD);
                            }
                            break;
                        }
                        showProgressDialog();
                    }
                }
            }
            break;
            case 1002: {
                // A reply without an intent, as when the second step finishes without setting a
                // result, leaves this screen open on the bank card step. Otherwise the value under
                // DATA is copied into this activity's result and the activity finishes.
                if (intent != null) {
                    is_auth = intent.getStringExtra(DATA);
                    Intent intent1 = new Intent();
                    intent1.putExtra(DATA, is_auth);
                    setResult(RESULT_OK, intent1);
                    finish();
                }
            }
            break;

        }

    }

    /**
     * Opens the system picker over external images, limited to the JPEG MIME type; the result
     * returns under REQUEST_CODE_SELECT_PHOTO.
     */
    private void choosePhoto() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO);
    }

    /**
     * A missing storage permission is only requested, and the camera still opens if camera
     * permission is held. A missing camera permission is requested under code 18 and the method
     * returns, so the user must tap the camera button again after granting it.
     */
    private void takePhoto(int photoType) {

        //判断是否有读写权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        //判断是否有拍照权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //申请摄像头权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
            return;
        } else {
            CameraActivity.navToCamera(this, photoType);
        }
    }

    @Override
    public void setPositive(String idNo, String name, String address, String gender, String birth, String race, String positiveUrl) {
        positiveErrorTv.setVisibility(View.INVISIBLE);
        realNameData.setIdNo(idNo);
        realNameData.setName(name);
        realNameData.setAddress(address);
        realNameData.setGender(gender);
        realNameData.setBirth(birth);
        realNameData.setRace(race);
        realNameData.setPositiveURL(positiveUrl);
        dismissProgressDialog();
    }

    @Override
    public void setBack(String issuedBy, String backUrl, String issuingDate, String expiryDate) {
        // Spaces are removed from the issuing authority before it is stored, as the second screen
        // does with its fields.
        issuedBy = issuedBy.replace(" ", "");
        backErrorTv.setVisibility(View.INVISIBLE);
        realNameData.setIssuedby(issuedBy);
        realNameData.setBackURL(backUrl);
        realNameData.setIssuingDate(issuingDate);
        realNameData.setExpiryDate(expiryDate);
        dismissProgressDialog();
    }

    @Override
    public void setBankcard(String cardNum) {
        bankcardErrorTv.setVisibility(View.INVISIBLE);
        realNameData.setCardNum(cardNum);
        dismissProgressDialog();
    }

    /**
     * The parameter type shadows the field, so the slot the presenter reports is cleared, not the
     * one last tapped. Marking it empty blocks the matching next-step check until a new image is
     * processed.
     */
    @Override
    public void OCRError(int type) {
        switch (type) {
            case TYPE_POSITIVE: {
                positiveErrorTv.setVisibility(View.VISIBLE);
                realNameData.setPositiveEmpty();
            }
            break;
            case TYPE_BACK: {
                backErrorTv.setVisibility(View.VISIBLE);
                realNameData.setBackEmpty();
            }
            break;
            case TYPE_BANK_CARD: {
                bankcardErrorTv.setVisibility(View.VISIBLE);
                realNameData.setBankcardEmpty();
            }
            break;
        }
        dismissProgressDialog();
    }
}
