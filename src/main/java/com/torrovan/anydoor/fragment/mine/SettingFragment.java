/*
 * Fills the settings screen from stored values when the view is built, then reacts to taps through
 * onViewClicked, which switches on the tapped view's id. setIsShowDetail and setIsNotice write the
 * two switches straight to PreferenceManager, the same store initView reads from. The cache figure
 * comes from a recursive walk over the internal and external cache folders. That walk runs again
 * after cleaning, so the row shows whatever could not be deleted. Logout sets a stored flag, logs
 * the IM out, then opens login as the only activity in a fresh task.
 */
package com.torrovan.anydoor.fragment.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.activity.LoginActivity;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.mvp.present.VersionCheckPresent;
import com.torrovan.anydoor.widget.ItemTextView;
import com.torrovan.hxim.util.DemoHelper;
import com.torrovan.hxim.util.PreferenceManager;

import java.io.File;
import java.util.Locale;

import net.meltefen.base.BaseFragment;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.AppManager;
import net.meltefen.util.DeviceUtil;
import net.meltefen.util.PreferenceUtil;
import net.meltefen.util.TipDialog;

/**
 * 设置: message notice and message-detail switches (kept in the IM settings), my phone number,
 * clearing the cache, about, checking for a new version and logging out.
 */
public class SettingFragment extends BaseFragment {

    CheckBox mCbDetail;
    CheckBox mCbNotice;
    ItemTextView mItemSettingPhone;
    ItemTextView mItemSettingClean;
    ItemTextView mItemSettingAbout;
    TextView mTvSettingLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("设置");
        // Set before the user touches them; the binding's listeners store the same values again.
        mCbDetail.setChecked(PreferenceManager.getInstance().getSettingShowDetail());
        mCbNotice.setChecked(PreferenceManager.getInstance().getSettingMsgNotification());
        mItemSettingPhone.setRightStr(MyApplication.getInstance().getCurrentUser().mobile_phone);
        // cacheSize adds both folders and formatSize shows megabytes with one decimal; for
        // example, 1572864 bytes is shown as "1.5M".
        mItemSettingClean.setRightStr(formatSize(cacheSize()));
        // getVersionName can throw NameNotFoundException; the row is then left empty, so the about
        // dialog shows only the app label and a space.
        try {
            mItemSettingAbout.setRightStr("v" + DeviceUtil.getVersionName(mContext));
        } catch (PackageManager.NameNotFoundException e) {
            mItemSettingAbout.setRightStr("");
        }
    }

    public void setIsShowDetail(boolean isShowDetail) {
        PreferenceManager.getInstance().setSettingShowDetail(isShowDetail);
    }

    public void setIsNotice(boolean isNotice) {
        PreferenceManager.getInstance().setSettingMsgNotification(isNotice);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_setting_phone:
                addFragment(EditPhoneFragment.newMe("手机号", MyApplication.getInstance().getCurrentUser().mobile_phone, 11));
                break;
            case R.id.item_setting_clean:
                // clearMemory drops only Glide's in-memory images; files on disk go through the
                // two deleteContents calls below.
                Glide.get(mContext).clearMemory();
                // The folders themselves are kept and only their contents are removed; a null
                // external cache folder is skipped inside deleteContents.
                deleteContents(mContext.getCacheDir());
                deleteContents(mContext.getExternalCacheDir());
                // The size is measured again rather than set to zero, so files that failed to
                // delete still count.
                mItemSettingClean.setRightStr(formatSize(cacheSize()));
                ToastUtil.showSuccess(mContext, "缓存已清除");
                break;
            case R.id.item_setting_about:
                // The message joins the app label with the text already on the about row, for
                // example the label followed by " v1.2.0".
                new TipDialog.Builder(mContext)
                        .setTitle("关于")
                        .setCancelable(true)
                        .setMessage(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager())
                                + " " + mItemSettingAbout.getRightStr())
                        .build()
                        .show();
                break;
            case R.id.tv_setting_logout:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Both callbacks are empty, so this screen does nothing with either outcome of the check.
     */
    public void checkUpdate() {
        new VersionCheckPresent(getHoldingActivity()).checkVersion(false, new VersionCheckPresent.VersionCheckCallback() {
            @Override
            public void upData() {
            }

            @Override
            public void noData() {
            }
        });
    }

    /**
     * Ends the session: the next start shows the login, the IM logs out, and every screen closes
     * behind the login screen.
     */
    private void logout() {
        PreferenceUtil.put(mContext, "logOut", true);
        DemoHelper.getInstance().logout(true, null);
        Intent intent = new Intent(mContext, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back from login
        // cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        AppManager.getInstance().logout(mContext);
    }

    private long cacheSize() {
        return size(mContext.getCacheDir()) + size(mContext.getExternalCacheDir());
    }

    /**
     * Null or missing paths count as 0 and files count as their length. Folders count as the sum
     * of their children, and a folder whose listFiles returns null adds nothing.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /**
     * Depth-first, so each child is emptied before it is deleted, because File.delete fails on a
     * non-empty folder. Delete results are ignored. Passing a plain file does nothing, since
     * listFiles returns null for it.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Locale.CHINA keeps '.' as the decimal mark; the float division by 1024 twice turns 0 bytes
     * into "0.0M".
     */
    private static String formatSize(long bytes) {
        return String.format(Locale.CHINA, "%.1fM", bytes / 1024f / 1024f);
    }
}
