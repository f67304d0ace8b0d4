/*
 * Lets the user replace their profile head image by taking a photo or picking one from the image
 * grid, cropping it with the system crop activity, uploading it, and saving the new URL to the
 * user profile. Results arrive through onActivityResult: request code 0 is the picker, 10 the
 * camera, and 1 the crop, whose output goes to the file path kept in mHeadPath. afterCut shows a
 * progress dialog and starts the upload with this activity as callback. handleAction then posts
 * the URL through submitHead, whose success asks the presenter to reload, and showDate copies the
 * result into the current user and closes.
 */
package com.torrovan.anydoor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.domain.EaseUser;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.bean.User;
import com.torrovan.anydoor.mvp.present.MyInfoPresenter;
import com.torrovan.anydoor.mvp.view.MyInfoView;
import com.torrovan.anydoor.oss.ImageBean;
import com.torrovan.anydoor.oss.OssUtil;
import com.torrovan.hxim.util.DemoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

import net.meltefen.base.BaseActivity;
import net.meltefen.http.JsonRequest;
import net.meltefen.callback.ActionCallback;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.image.ImageLoader;
import net.meltefen.imagepick.ImageGridActivity;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.TipDialog;
import net.meltefen.util.ViewUtil;

/**
 * Acts as both the presenter's view and the upload callback, so presenter results and upload
 * status updates land on the same instance.
 */
public class EditActivity extends BaseActivity implements MyInfoView, ActionCallback<ImageBean> {

    @BindView(R.id.im_edit_head)
    ImageView mImEditHead;

    /**
     * Progress dialog created lazily in afterCut and shared by the upload, save and reload steps,
     * each of which dismisses it when it ends.
     */
    Dialog mDialog;
    /**
     * Camera output file kept between the camera launch and its result under request code 10.
     */
    private File photoFile;
    /**
     * Destination of the crop output; set by startPhotoZoom and read again in afterCut, so
     * afterCut only proceeds after a crop was started in this instance.
     */
    private String mHeadPath;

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
        // Updates lacking a local path or a big-image URL are dropped here without touching the
        // dialog.
        if (imgPath == null || imgUrl == null) {
            return;
        }
        // 2: upload succeeded, 3: upload failed
        if (imageBean.updateStatus == 2) {
            submitHead(imageBean.img_big_url);
            Log.d("", imageBean.img_big_url);
        } else if (imageBean.updateStatus == 3) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

    private void submitHead(String headUrl) {
        JsonRequest rc = new JsonRequest(this) {
            @Override
            public void rightCallBack(JSONObject obj) {
                // On success the dialog is not dismissed here; it stays up until the reload
                // reaches showDate.
                mPresent.loadData();

            }

            @Override
            public void errCallBack(int reason, String msg) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                ToastUtil.show(EditActivity.this, "");
            }
        };
        // The current user must be set, since its job_seeking_city is read below.
        User user = MyApplication.getInstance().getCurrentUser();
        HashMap<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("head_img", headUrl);
        // A null job_seeking_city is sent as an empty string.
        params.put("job_seeking_city", user.job_seeking_city == null ? "" : user.job_seeking_city);
        rc.excute("https://api.service.example/user/my_info_save", params, this);
    }

    @Override
    protected void setupViews() {
        int screenWidth = DeviceUtil.getScreenWidth((Context) this);
        // The height is derived from the screen width with a factor of 1.0, then both are applied
        // to the head preview before the current head image is loaded into it.
        int screenHeight = ViewUtil.scale(screenWidth, 1.0F);
        ViewUtil.setSize(screenWidth, screenHeight, mImEditHead);
        ImageLoader.loadImage(this, MyApplication.getInstance().getCurrentUser().head_img, mImEditHead);
    }


    @Override
    protected BasePresent createPresent(Context context) {
        return new MyInfoPresenter(context, this);
    }

    @OnClick({R.id.tv_edit_take, R.id.tv_edit_choose, R.id.tv_edit_save, R.id.tv_edit_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_take:
                // The returned file is kept so the result for the same request code 10 can be
                // cropped.
                photoFile = DeviceUtil.takePhoto(this, 10);
                break;
            case R.id.tv_edit_choose:
                // Its result is handled under request code 0 by savePhoto, which reads the picked
                // paths from the result's data list.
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
        // Crop results (code 1) go to afterCut regardless of resultCode; afterCut checks only the
        // intent and mHeadPath.
        switch (requestCode) {
            case 0:
                savePhoto(resultCode, data);
                break;
            case 1:
                afterCut(data);
                break;
            case 10:
                // A null photoFile or a cancelled capture skips cropping.
                if (photoFile != null && resultCode == RESULT_OK) {
                    startPhotoZoom(photoFile.getPath());
                }
        }
    }


    private void afterCut(Intent data) {
        // Stops when the crop returned no intent or no crop target was set.
        if (data == null || TextUtils.isEmpty(mHeadPath)) {
            return;
        }
        if (mDialog == null) {
            mDialog = TipDialog.showTipView(EditActivity.this, null);
        }
        mDialog.show();
        // The preview shows the cropped local file at once, before the upload finishes.
        Glide.with(this)
                .load(new File(mHeadPath))
                .into(mImEditHead);
        if (!TextUtils.isEmpty(mHeadPath)) {
            // Passes this activity as the upload callback, so handleAction receives the status
            // updates.
            OssUtil.getInstance().uploadImg(this, mHeadPath, 100, this);
        }
    }


    /**
     * 裁剪从相册选中的第一张图片
     */
    private void savePhoto(int resultCode, Intent data) {
        // Only the first picked path is used; an empty list or an empty first path leaves nothing
        // to crop.
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> listPath = data.getStringArrayListExtra("data");
            if (listPath != null && listPath.size() > 0) {
                String imagePath = listPath.get(0);
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                startPhotoZoom(imagePath);
            }
        }
    }

    private void startPhotoZoom(String imagePath) {

        // Each crop writes to a new file named with the current time in milliseconds, for example
        // 12345crop.jpeg under the local images directory.
        mHeadPath = DeviceUtil.getLocalPath(this, DeviceUtil.LocalPathType.images)
                + System.currentTimeMillis() + "crop.jpeg";
        Uri uri1;
        Uri uri2;
        //解决7.0以上不能识别uri的异常
        if (Build.VERSION.SDK_INT <= 23) {
            uri1 = Uri.fromFile(new File(imagePath));
            uri2 = Uri.fromFile(new File(mHeadPath));
        } else {
            uri1 = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                    new File(imagePath));
            uri2 = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                    new File(mHeadPath));
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        // These grants let the crop activity read the source URI and write to the output URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri1, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // A 5:3 aspect with a 500 by 300 output; the two agree, since 500/300 reduces to 5/3.
        intent.putExtra("aspectX", 5);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("retur-data", false);
        // The crop writes into uri2, the file at mHeadPath that afterCut later uploads.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri2);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        // Request code 1 routes the result to afterCut.
        startActivityForResult(intent, 1);
    }


    @Override
    public void onErrorCallBack() {

    }

    @Override
    public void showDate(User user) {
        // Only info_rate and head_img are copied into the stored user; every other field of the
        // current user is kept.
        User user2 = MyApplication.getInstance().getCurrentUser();
        user2.info_rate = user.info_rate;
        user2.head_img = user.head_img;
        MyApplication.getInstance().setUser(user2);
        System.out.println("---------------------showDate---------");
        DemoHelper.getInstance().setUpdateTime();
        String username = MyApplication.getInstance().getCurrentUser().im_info.username;
        // The chat contact for the current user also gets the new avatar, when the helper has that
        // contact.
        EaseUser easeUser = DemoHelper.getInstance().getContact(username);
        if (easeUser != null) {
            easeUser.setAvatar(user.head_img);
            DemoHelper.getInstance().saveContact(easeUser);
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // RESULT_OK tells the caller the head image changed.
        setResult(RESULT_OK);
        finish();
    }
}
