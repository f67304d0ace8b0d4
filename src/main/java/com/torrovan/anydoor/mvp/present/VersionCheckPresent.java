/*
 * Checks the server for a newer app build, shows an update prompt, downloads the package and hands
 * it to the system installer. checkVersion posts the installed version name. A reply naming a
 * different version is passed through a Handler to the thread that built this object, where the
 * prompt dialog is built or reused. Taps on the prompt and on the download dialog all go to the
 * single onClick. The update button asks for storage permission before the download dialog is
 * built and the download starts. The shared dialog and view fields are filled only by showDialog
 * and the permission grant, so onClick relies on that order. Before any install, the downloaded
 * file must carry this app's package name and signatures.
 */
package com.torrovan.anydoor.mvp.present;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.model.impl.VersionCheckModel;
import com.torrovan.anydoor.frame.common.BaseConstants;
import com.torrovan.anydoor.frame.common.entity.OkResponse;
import com.torrovan.anydoor.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.frame.common.net.DownloadManager;
import com.torrovan.anydoor.frame.common.net.HttpCallback;
import com.torrovan.anydoor.frame.common.util.ScreenUtils;
import com.torrovan.anydoor.frame.entity.VersionCheckData;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.meltefen.util.DeviceUtil;
import net.meltefen.util.TipDialog;

public class VersionCheckPresent implements View.OnClickListener {
    private static final String SP_NAME = "sp_name";
    private static final String RE_DOWNLOAD ="";
    private PermissionManager mPermissionManager;
    private VersionCheckCallback callback;
    private Activity activity;
    private SharedPreferences sp;
    private Dialog dialog, downloadDialog;
    private boolean isAutoCheck;
    private CheckBox checkbox;
    private Button updateBt,cancelBt;
    private TextView contentTv = null;
    private TextView titleTv = null;
    private ProgressBar progressBar;
    private TextView percentTv,sizeTv,quitBt,okBt;
    private LinearLayout controlLayout;

    public VersionCheckPresent(Activity activity) {
        this.activity = activity;
        sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void setPermissionManager(PermissionManager mPermissionManager) {
        this.mPermissionManager = mPermissionManager;
    }

    /**
     * Nothing is sent while either dialog is showing, so a second check cannot stack a prompt on
     * top of a visible one. The callback is stored even then, so later dialog events report to the
     * newest caller.
     */
    public void checkVersion(boolean isAutoCheck, VersionCheckCallback callback) {
        this.callback = callback;
        if(dialog==null||!dialog.isShowing()){
            if (downloadDialog == null || !downloadDialog.isShowing()) {
                this.isAutoCheck = isAutoCheck;
                String versionNum="";
                try {
                     versionNum = DeviceUtil.getVersionName(activity);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // If the installed version name cannot be read, the check ends without calling
                    // the callback.
                    return;
                }
                execute(versionNum, callback);
            }
        }
    }

    /**
     * Built with the no-argument constructor, it is bound to the Looper of the thread that creates
     * this object. handleMessage therefore runs there, whatever thread onResponse runs on.
     */
    private MyHandler handler=new MyHandler();

    class MyHandler extends android.os.Handler {

        private MyHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            VersionCheckData data= (VersionCheckData) msg.obj;
            // A force_update of 0 counts as "no update". Only a manual check shows the tip; an
            // automatic one stays silent.
            if (data.getForce_update() == 0) {
                callback.noData();
                if(!isAutoCheck)
                    TipDialog.showMessage(activity,"\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c");
            } else
                showDialog(data.getVersion_num(), data.getVersion_info(), data.getDownload_url(), data.getForce_update());
        }
    }

    /**
     * The dialog and its views are inflated once and reused, so later calls only update
     * visibility, tags and texts. updateControl 2 is the forced case: the cancel button and the
     * checkbox are hidden, so the only way out is to update.
     */
    private void showDialog(String version, String content, String url, int updateControl) {
        if (dialog == null) {
            View inflate = View.inflate(activity, R.layout.dialog_check_version, null);
            checkbox = (CheckBox) inflate.findViewById(R.id.checkbox);
            contentTv = (TextView) inflate.findViewById(R.id.content_tv);
            titleTv = (TextView) inflate.findViewById(R.id.title_tv);
            updateBt = (Button) inflate.findViewById(R.id.update_bt);
            updateBt.setOnClickListener(this);
            cancelBt = (Button) inflate.findViewById(R.id.cancel_bt);
            cancelBt.setOnClickListener(this);

            dialog = new Dialog(activity, R.style.ProgressDialog);
            dialog.setContentView(inflate);
            // Returning true consumes every key event, including Back, so the dialog closes only
            // through its buttons.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                //屏蔽返回按钮
                return true;
            });
        }
        if (updateControl == 2) {
            checkbox.setVisibility(View.GONE);
            cancelBt.setVisibility(View.GONE);
        } else {
            checkbox.setVisibility(View.VISIBLE);
            cancelBt.setVisibility(View.VISIBLE);
            // The preference key is the version string, written from the checkbox in onClick. On
            // an automatic check, a saved true for this version skips the prompt and reports
            // noData; a manual check always shows it.
            if (sp.getBoolean(version, false) && isAutoCheck) {
                callback.noData(); //不升级时通知回调
                return;
            }
            if (!isAutoCheck) checkbox.setVisibility(View.GONE);
        }
        if (!dialog.isShowing()) {
            // The URL and version ride on the views' tags; onClick reads them back from the update
            // button and the checkbox.
            updateBt.setTag(url);
            titleTv.setText("" + version + ")");
            contentTv.setText(content.replace("", "\n"));
            checkbox.setTag(version);
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Runs on every click, including the download dialog's buttons, storing the checkbox state
        // under the version tag set in showDialog.
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean((String) checkbox.getTag(), checkbox.isChecked()).apply();
        switch (v.getId()) {
            case R.id.cancel_bt:
                dialog.dismiss();
                callback.noData();
                break;
            case R.id.update_bt:
                // Once a download dialog exists, it is shown again rather than starting a second
                // download.
                if (downloadDialog != null) {
                    dialog.dismiss();
                    downloadDialog.show();
                    break;
                }
                // This local callback hides the VersionCheckCallback field within this block. The
                // URL comes from the update button's tag.
                MyPermissionCallback callback = new MyPermissionCallback((String) v.getTag());
                if (mPermissionManager == null) mPermissionManager = new PermissionManager();
                mPermissionManager.setCallback(callback);
                mPermissionManager.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.quit_bt:
                // Hides the download dialog and brings the prompt back; nothing here stops the
                // download.
                downloadDialog.dismiss();
                dialog.show();
                break;
            case R.id.ok_bt:
                // The branch depends on the button's text. Empty text downloads again, using the
                // tag as a URL, and hides the controls. Any other text installs the file whose
                // path is in the tag.
                if ("".equals(((TextView) v).getText().toString())) {
                    DownloadManager.get().download((String) v.getTag(), BaseConstants.ROOT_PATH, new MyOnDownloadListener());
                    controlLayout.setVisibility(View.GONE);
                } else installApk(new File((String) v.getTag()));
                break;
        }
    }

    class MyPermissionCallback implements PermissionManager.PermissionCallback {
        private String url;

        MyPermissionCallback(String url) {
            this.url = url;
        }

        @Override
        public void grant() {
            dialog.dismiss();
            // Each grant builds a fresh download dialog and assigns its views to the shared fields
            // that the download listener and onClick use.
            downloadDialog = new Dialog(activity, R.style.ProgressDialog);
            downloadDialog.setOnKeyListener((dialog, keyCode, event) -> {
                //进度条显示时，屏蔽返回按钮
                return true;
            });
            View inflate1 = View.inflate(activity, R.layout.dialog_dwonload, null);
            LinearLayout layout = (LinearLayout) inflate1.findViewById(R.id.layout);
            int screenWidth = ScreenUtils.getScreenWidth(activity);
            // The dialog content is 70% of the screen width; on a 1080-pixel-wide screen that is
            // 756 pixels.
            layout.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT));
            sizeTv = (TextView) inflate1.findViewById(R.id.size_tv);
            percentTv = (TextView) inflate1.findViewById(R.id.percent_tv);
            progressBar = (ProgressBar) inflate1.findViewById(R.id.progress_bar);
            controlLayout = (LinearLayout) inflate1.findViewById(R.id.control_layout);
            quitBt = (TextView) inflate1.findViewById(R.id.quit_bt);
            quitBt.setOnClickListener(VersionCheckPresent.this);
            okBt = (TextView) inflate1.findViewById(R.id.ok_bt);
            okBt.setOnClickListener(VersionCheckPresent.this);
            downloadDialog.setContentView(inflate1);
            downloadDialog.show();
            DownloadManager.get().download(url, BaseConstants.ROOT_PATH, new MyOnDownloadListener());
        }

        @Override
        public void refuse() {
        }
    }

    class MyOnDownloadListener implements DownloadManager.OnDownloadListener {
        @Override
        public void onDownloadSuccess(String url, String path) {
            // The install is started at once. The controls then show with the file path on okBt,
            // so the same file can be installed again from the dialog.
            installApk(new File(path));
            controlLayout.setVisibility(View.VISIBLE);
            okBt.setTag(path);
            okBt.setText("");
        }

        @Override
        public void onDownloading(String url, String path, int percent, long downloadSize, long totalSize) {
            progressBar.setProgress(percent);
            percentTv.setText(percent + "%");
            // Sizes are whole megabytes by integer division: 15,400,000 bytes shows as 15.
            sizeTv.setText(downloadSize / 1000000 + "" + totalSize / 1000000 + "");
            // Hidden on every progress update, so the buttons appear only after success or
            // failure.
            controlLayout.setVisibility(View.GONE);
        }

        @Override
        public void onDownloadFailed(Exception e, String url, String path) {
            // A failure message containing "Permission" picks the first toast; any other failure,
            // or a null message, picks the second.
            if(e.getMessage() != null && e.getMessage().contains("Permission")){
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }
            percentTv.setText("");
            // The URL goes on okBt so that the ok button can retry the download.
            okBt.setTag(url);
            okBt.setText("");
            controlLayout.setVisibility(View.VISIBLE);
        }
    }

    private void execute(String version, final VersionCheckCallback callback) {
        new VersionCheckModel().postData("http://api.service.example/client_version/get_latest_apk", version, new HttpCallback() {
            @Override
            public void onResponse(String response) {
                OkResponse<VersionCheckData> okResponse = JSON.parseObject(response,
                        new TypeReference<OkResponse<VersionCheckData>>() {
                        });
                VersionCheckData data = okResponse.getData();
                // An exact string match with the installed version name ends the check. Any other
                // value, older or newer, goes on to the Handler.
                if (version.equals(data.getVersion_num()) ) { //已是此版本 无需更新
                    callback.noData();
                    return;
                }

                Message msg = new Message();
                msg.obj = data;
                handler.sendMessage(msg);

                // upData is reported right after the message is queued, before the Handler decides
                // whether a prompt is shown.
                callback.upData();
            }

            @Override
            public void onFailure(IOException e) {
                callback.noData();
            }
        });
    }

    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // The file is rejected if the system cannot read it as a package, if it has no signatures,
        // or if its package name is not this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) return false;
            // The signatures are compared as sets, so order and duplicates do not matter. The file
            // must have exactly the installed signer set, no more and no fewer.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        // A file that fails the signature check is deleted and never offered to the installer.
        if (!isSignedAsThisApp(file)) {
            file.delete();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);//设置启动安装应用程序类别
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT > 23) {//7.0版本以后 需要用FileProvider开启文件访问权限
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");//设置打开文件为安装应用程序
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        // The activity is started only if some activity resolves the intent, which avoids
        // ActivityNotFoundException when no installer can handle it.
        List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
        if (list.size() > 0) {
            activity.startActivity(intent);
        }
    }

    /**
     * upData means a newer version was handed on to the dialog logic. noData is reported on the
     * "same version", failed-request, cancel and skipped-version paths.
     */
    public interface VersionCheckCallback {
        void upData();

        void noData();
    }
}
