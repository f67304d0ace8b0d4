/*
 * Lets the user choose a new head image, either from the camera after a camera permission check or
 * from the image grid. The image is cropped in CropPortraitActivity, the crop is uploaded, and the
 * uploaded URL and local path go back to the caller. Request code 101 is the camera result, 0 the
 * picker and 1 the crop; both sources start the crop with code 1 and the image path under
 * "imagePath". afterCut shows the progress dialog and starts the upload with this activity as
 * callback, and handleAction hands a successful URL to submitHead, which finishes with RESULT_OK.
 */
package com.torrovan.anydoor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.frame.activity.CropPortraitActivity;
import com.torrovan.anydoor.frame.common.BaseConstants;
import com.torrovan.anydoor.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.frame.common.util.StatusBarUtil;
import com.torrovan.anydoor.mvp.present.MyInfoPresenter;
import com.torrovan.anydoor.mvp.view.MyInfoView;
import com.torrovan.anydoor.oss.ImageBean;
import com.torrovan.anydoor.oss.OssUtil;
import com.torrovan.hxim.util.DemoHelper;

import java.io.File;
import java.util.ArrayList;

import net.meltefen.base.BaseActivity;
import net.meltefen.callback.ActionCallback;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.image.ImageLoader;
import net.meltefen.imagepick.ImageGridActivity;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.util.ViewUtil;

/**
 * 更改头像页面
 */
public class EditHeadActivity extends BaseActivity implements MyInfoView, ActionCallback<ImageBean> {
    @BindView(R.id.im_edit_head)
    ImageView mImEditHead;
    /**
     * Progress dialog created on the first crop result and reused; dismissed on upload failure or
     * when the result is returned.
     */
    private Dialog mDialog;
    private String mHeadPath;
    /**
     * Path of the cropped file reported by the crop activity; returned to the caller alongside the
     * URL.
     */
    private String imageFilePath;
    /**
     * Request code for the camera capture, distinct from 0 (picker) and 1 (crop).
     */
    private static final int RESULT_CODE_CAMERA = 101;
    /**
     * Capture destination chosen in camera(); it must survive until the code-101 result so it can
     * be sent on to cropping.
     */
    private String mImagePath;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_head;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void handleAction(ImageBean imageBean) {
        String imgPath = imageBean.img_path;
        String imgUrl = imageBean.img_big_url;
        // Updates without both a local path and a big-image URL are dropped.
        if (imgPath == null || imgUrl == null) {
            return;
        }
        // 2: upload succeeded, 3: upload failed
        if (imageBean.updateStatus == 2) {
            submitHead(imageBean.img_big_url);
        } else if (imageBean.updateStatus == 3) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * The profile is not saved here; the caller receives the URL under "url" and the cropped file
     * under "path".
     */
    private void submitHead(String headUrl) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("url", headUrl);
        intent.putExtra("path", imageFilePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void setupViews() {
        int screenWidth = DeviceUtil.getScreenWidth((Context) this);
        int screenHeight = ViewUtil.scale(screenWidth, 1.0F);
        ViewUtil.setSize(screenWidth, screenHeight, mImEditHead);
        ImageLoader.loadImage(this, MyApplication.getInstance().getCurrentUser().head_img, mImEditHead);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
    }


    @Override
    protected BasePresent createPresent(Context context) {
        return new MyInfoPresenter(context, this);
    }

    @OnClick({R.id.tv_edit_take, R.id.tv_edit_choose, R.id.tv_edit_save, R.id.tv_edit_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_take:
                // The camera opens only when the permission callback grants; refusal does nothing.
                PermissionManager permissionManager = new PermissionManager();
                permissionManager.setCallback(new CameraPermissionCallback());
                permissionManager.checkPermission(this, Manifest.permission.CAMERA);
                break;
            case R.id.tv_edit_choose:
                ImageGridActivity.start(this, 1, 0);
                break;
            case R.id.tv_edit_save:
                break;
            case R.id.tv_edit_cancel:
                removeFragment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                savePhoto(resultCode, data);
                break;
            case 1:
                // The intent is read only on RESULT_OK, so a cancelled crop is ignored before
                // imagePath is read.
                if (resultCode == RESULT_OK) {
                    imageFilePath = data.getStringExtra("imagePath");
                    afterCut(imageFilePath);
                }
                break;
            case RESULT_CODE_CAMERA:
                // The returned intent is not read, because the capture was written to mImagePath.
                if (resultCode == RESULT_OK) {
                    Intent i = new Intent();
                    i.setClass(getApplicationContext(), CropPortraitActivity.class);
                    i.putExtra("imagePath", mImagePath);
                    startActivityForResult(i, 1);
                }
                break;
        }
    }


    private void afterCut(String url) {
        // An empty crop path stops before any dialog or upload.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mDialog == null) {
            mDialog = TipDialog.showTipView(EditHeadActivity.this, null);
        }
        mDialog.show();
        // The preview loads the cropped path directly while the upload runs.
        Glide.with(this)
                .load(url)
                .into(mImEditHead);
        // Passes this activity as the upload callback, so handleAction receives the status
        // updates.
        OssUtil.getInstance().uploadImg(this, url, 100, this);
    }


    /**
     * 裁剪从相册选中的第一张图片
     */
    private void savePhoto(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> listPath = data.getStringArrayListExtra("data");
            if (listPath != null && listPath.size() > 0) {
                // Only the first picked path is used; an empty list or an empty first path leaves
                // nothing to crop.
                String imagePath = listPath.get(0);
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                startPhotoZoom(imagePath);
            }
        }
    }

    private void startPhotoZoom(String imagePath) {
        // In this class request code 1 is only used to start CropPortraitActivity, so case 1
        // always handles its result.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), CropPortraitActivity.class);
        intent.putExtra("imagePath", imagePath);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onErrorCallBack() {

    }


    @Override
    public void showDate(User user) {
        // Updates the chat contact avatar for the current user, when the helper has that contact,
        // and closes with RESULT_OK but no URL extras.
        DemoHelper.getInstance().setUpdateTime();
        String username = MyApplication.getInstance().getCurrentUser().im_info.username;
        EaseUser easeUser = DemoHelper.getInstance().getContact(username);
        if (easeUser != null) {
            easeUser.setAvatar(user.head_img);
            DemoHelper.getInstance().saveContact(easeUser);
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 呼出系统默认相机
     */
    private void camera() {
        File file = new File(BaseConstants.IMAGE_PATH);
        // Creates the image directory if absent; the result of mkdirs is not checked.
        file.mkdirs();
        // A time-stamped name keeps each capture distinct, for example IMG_12345.jpg.
        mImagePath = BaseConstants.IMAGE_PATH + "IMG_" + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(mImagePath);
        Uri imageFileUri;
        // At SDK 23 and below a file URI is passed; above that, a content URI from the app's
        // ".provider" authority is used.
        if (Build.VERSION.SDK_INT <= 23) {
            imageFileUri = Uri.fromFile(imageFile);
        } else {
            imageFileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning it
        // in the result intent.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        startActivityForResult(takePictureIntent, RESULT_CODE_CAMERA);
    }

    /**
     * Bridges the permission check to camera(): a grant launches the capture and a refusal is
     * ignored.
     */
    class CameraPermissionCallback implements PermissionManager.PermissionCallback {
        @Override
        public void grant() {
            camera();
        }

        @Override
        public void refuse() {

        }
    }

}
