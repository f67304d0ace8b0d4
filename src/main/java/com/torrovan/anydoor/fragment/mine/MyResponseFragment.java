/*
 * Runs the feedback form as a small state machine around mSubmitting. mImages is the list shared
 * with the grid adapter; each ImageBean's img_big_url stays empty until its upload succeeds. clic
 * checks the text, locks the button and starts uploading only if some picture still lacks a url.
 * Upload results arrive on other threads and are posted to the main thread. There, a failure stops
 * the whole attempt, and a success fills in urls until none is empty. submit then posts the text
 * and the joined urls, and failed unlocks the form for another try.
 */
package com.torrovan.anydoor.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.adapter.ImagePublishGridAdapter;
import com.torrovan.anydoor.base.MyApplication;
import com.torrovan.anydoor.oss.ImageBean;
import com.torrovan.anydoor.oss.OssUtil;
import com.torrovan.anydoor.widget.GridViewInView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meltefen.base.BaseFragment;
import net.meltefen.callback.ActionCallback;
import net.meltefen.http.JsonRequest;
import net.meltefen.imagepick.ImageGridActivity;
import net.meltefen.tips.ToastUtil;

/**
 * 意见反馈: a description and up to MAX_IMAGES pictures. Submitting uploads the pictures to OSS
 * (suggestions_path) first, then sends the text with the uploaded keys joined by "|". The title
 * bar's "反馈记录" opens the list of earlier feedback.
 */
public class MyResponseFragment extends BaseFragment implements ImagePublishGridAdapter.ImagePublicCallBack,
        ActionCallback<ImageBean> {

    /**
     * Caps both the adapter's grid and the picker's selection.
     */
    private static final int MAX_IMAGES = 4;
    /**
     * Only shown as the limit in the character counter.
     */
    private static final int MAX_TEXT = 200;
    /**
     * onActivityResult accepts picker results only under this code, so the adapter must send it
     * back as msg.what.
     */
    private static final int REQUEST_IMAGES = 21;

    EditText des;
    GridViewInView grid;
    Button btn;
    TextView count_tv;

    /**
     * The adapter gets this same list, so what it shows and what gets uploaded come from one
     * place.
     */
    private final List<ImageBean> mImages = new ArrayList<>();
    private ImagePublishGridAdapter mAdapter;
    /**
     * Tied to the main looper so upload callbacks can touch views.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** True from the press of the button until the feedback is sent or a step fails. */
    private boolean mSubmitting;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_response;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTitleBar.setTitle("意见反馈");
        mTitleBar.setRightText("反馈记录");
        count_tv.setText("0/" + MAX_TEXT);
        des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated after every edit; 37 typed characters show "37/200".
                count_tv.setText(s.length() + "/" + MAX_TEXT);
            }
        });
        mAdapter = new ImagePublishGridAdapter(mContext, mImages, MAX_IMAGES, REQUEST_IMAGES, this);
        grid.setAdapter(mAdapter);
    }

    @Override
    protected void onRightClick(View view) {
        addFragment(new ResponseListFragment());
    }

    /**
     * A cell of the grid was tapped: the picker opens with the pictures chosen so far.
     */
    @Override
    public void back(Message msg) {
        // The paths chosen so far go to the picker so it opens with them already selected.
        ArrayList<String> paths = new ArrayList<>();
        for (ImageBean bean : mImages) {
            paths.add(bean.img_path);
        }
        // msg.what becomes the request code, which onActivityResult then compares with
        // REQUEST_IMAGES.
        ImageGridActivity.start(this, MAX_IMAGES, paths, true, msg.what);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, a missing intent or another request code leaves the current pictures
        // untouched.
        if (requestCode == REQUEST_IMAGES && resultCode == Activity.RESULT_OK && data != null) {
            List<ImageBean> beans = new ArrayList<>();
            for (String path : data.getStringArrayListExtra("data")) {
                // Fresh beans start with no uploaded url, so a newly picked set always needs
                // uploading.
                beans.add(new ImageBean(path, ""));
            }
            mAdapter.bindDatas(beans);
        }
    }

    public void clic(View view) {
        // Taps while a submission is running are dropped, so only one upload and request are in
        // flight at a time.
        if (mSubmitting) {
            return;
        }
        // Text that is only whitespace counts as empty.
        if (TextUtils.isEmpty(des.getText().toString().trim())) {
            ToastUtil.showTip(mContext, "请输入反馈内容");
            return;
        }
        mSubmitting = true;
        btn.setEnabled(false);
        // With no pictures the loop in allUploaded finds nothing empty, so the form goes straight
        // to submit. The same happens when every picture already has a url from an earlier
        // attempt.
        if (allUploaded()) {
            submit();
        } else {
            // Results come back one bean at a time through handleAction.
            OssUtil.getInstance().uploadImageBeanList(mContext, mImages, OssUtil.PathType.suggest, this);
        }
    }

    /**
     * One upload's news, from the upload's own thread.
     */
    @Override
    public void handleAction(final ImageBean result) {
        // Posting moves the handling to the main thread, where mImages and the views are used.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onUploadResult(result);
            }
        });
    }

    private void onUploadResult(ImageBean result) {
        // Results that arrive after a failure ended the attempt, or once btn is gone, are ignored.
        if (!mSubmitting || btn == null) {
            return;
        }
        // Status 3 ends the attempt through failed. Status 2 records the url. Any other status is
        // ignored here.
        if (result.updateStatus == 3) {
            failed("图片上传失败，请重试");
        } else if (result.updateStatus == 2) {
            // Every bean equal to the result gets the url, so duplicates of one picture are all
            // filled.
            for (ImageBean bean : mImages) {
                // The upload names its compressed copy after the picked file (see ImageBean.equals).
                if (bean.equals(result)) {
                    bean.img_big_url = result.img_big_url;
                }
            }
            // Only the result that fills the last empty url triggers submit; with three pictures,
            // that is the third success.
            if (allUploaded()) {
                submit();
            }
        }
    }

    private boolean allUploaded() {
        for (ImageBean bean : mImages) {
            if (TextUtils.isEmpty(bean.img_big_url)) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // The urls are joined in list order with '|'; urls a, b and c give "a|b|c", and no
        // pictures give "".
        StringBuilder images = new StringBuilder();
        for (ImageBean bean : mImages) {
            if (images.length() > 0) {
                images.append('|');
            }
            images.append(bean.img_big_url);
        }
        Map<String, String> params = new HashMap<>();
        params.put("ak", MyApplication.getInstance().getAk());
        params.put("contents", des.getText().toString().trim());
        params.put("images_url", images.toString());
        new JsonRequest(mContext) {
            @Override
            public void rightCallBack(JSONObject response) {
                // Reset before the fragment closes so no late upload result acts on it.
                mSubmitting = false;
                ToastUtil.showSuccess(mContext, "提交成功，感谢您的反馈");
                removeFragment();
            }

            @Override
            public void errCallBack(int code, String msg) {
                // A server error goes through the same path as a failed upload, unlocking the
                // button for a retry.
                failed(msg);
            }
        }.excuteLoading("http://api.app-host.example/suggestions/add", params, this);
    }

    private void failed(String msg) {
        // Clearing the flag lets clic run again and makes onUploadResult ignore any result still
        // on its way.
        mSubmitting = false;
        if (btn != null) {
            btn.setEnabled(true);
        }
        ToastUtil.showError(mContext, msg);
    }
}
