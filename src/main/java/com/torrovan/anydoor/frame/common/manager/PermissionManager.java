/*
 * Handles a runtime request for one permission at a time. checkPermission stores the permission,
 * builds a fallback dialog, and then either asks the system or grants at once. The host activity
 * must forward onRequestPermissionsResult and onActivityResult to this object. A plain denial is
 * asked again; otherwise the dialog offers the app settings screen, and returning from it rechecks
 * the permission. Below Android 6.0 permissions come at install time, so grant is called directly.
 */
package com.torrovan.anydoor.frame.common.manager;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PermissionManager {

    /**
     * The host should route permission results carrying this request code to
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * Request code for the settings screen started by goToAppSetting; the host matches it in its
     * onActivityResult.
     */
    public static final int RESULT_CODE = 1002;

    /**
     * Static, so startRequestPermission replaces it for every instance; this initial list is never
     * passed to a request.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
    };

    private AlertDialog dialog;
    PermissionCallback mCallback;
    String mPermission;

    public void setCallback(PermissionCallback callback) {
        this.mCallback = callback;
    }

    /**
     * setCallback must run first, because grant is called without a null check on the
     * already-granted and pre-6.0 paths.
     */
    public void checkPermission(final Activity activity, String permission) {
        this.mPermission = permission;
        // The dialog is rebuilt on each check so its buttons capture this activity, and
        // showDialogGoToAppSetting depends on it existing.
        createDialog(activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                //没有权限，去申请获取权限
                startRequestPermission(activity);
            } else {
                mCallback.grant();
            }
        }else{
            mCallback.grant();
        }
    }





    //创建对话框，告知用户必须开发的告权限
    private void createDialog(final Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("权限不可用")
                .setMessage("请在-应用设置-权限允许")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //跳转到应用设置界面
                        goToAppSetting(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel reports the current state rather than always refusing: refuse
                        // only if the permission is still missing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //检查权限
                            if (ContextCompat.checkSelfPermission(activity, mPermission) != PackageManager.PERMISSION_GRANTED) {
                                mCallback.refuse();
                            }else{
                                mCallback.grant();
                            }
                        }else{
                            mCallback.grant();
                        }

                    }
                })
                .setCancelable(false)
                .create();
    }

    // 开始提交请求权限
    private void startRequestPermission(Activity activity) {
        permissions = new String[]{mPermission};
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    // 用户权限 申请 的回调方法
    public void onRequestPermissionsResult(Activity activity, int[] grantResults) {
        // 系统回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only index 0 is read because each request carries exactly the one stored permission.
            // An empty array is reported as refuse.
            if (grantResults.length == 0) {
                // 请求被中断，按拒绝处理
                if (mCallback != null) {
                    mCallback.refuse();
                }
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                if (activity.shouldShowRequestPermissionRationale(mPermission)) {
                    // The rationale flag is true after a plain denial, so the system prompt is
                    // shown again. When it is false, the settings dialog is the only route left.
                    startRequestPermission(activity);
                } else {
                    showDialogGoToAppSetting();
                }
            } else {
                //权限获取成功调用回调函数
                if (mCallback != null) {
                    mCallback.grant();
                }
            }
        }else{
            //权限获取成功调用回调函数
            if (mCallback != null) {
                mCallback.grant();
            }
        }
    }

    /**
     * Call when the settings screen returns; below Android 6.0 this does nothing. On success it
     * dismisses the dialog if it is still visible, shows a toast and grants.
     */
    public void onActivityResult(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            if (ContextCompat.checkSelfPermission(context, mPermission) != PackageManager.PERMISSION_GRANTED) {
                showDialogGoToAppSetting();
            } else {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(context, "权限获取成功", Toast.LENGTH_SHORT).show();
                mCallback.grant();
            }
        }
    }

    // 提示用户去应用设置界面手动开启权限
    private void showDialogGoToAppSetting() {
        // This requires checkPermission to have built the dialog; show is skipped if the dialog is
        // already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    // 跳转到应用设置界面
    public void goToAppSetting(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Started for a result so that the host receives RESULT_CODE and can call onActivityResult
        // here.
        activity.startActivityForResult(intent, RESULT_CODE);
    }

    public interface PermissionCallback {
        void grant();
        void refuse();
    }
}
