/*
 * Downloads a PDF from the "url" extra, renders it, and can let the user commit it. initView reads
 * the extras, decides whether to show the commit button, and checks storage write permission. On
 * grant the download starts, and its listener posts a message to mHandler. The handler closes the
 * progress dialog and either renders the file or reports the failure. A commit sends url, type and
 * id through the presenter. ok() then hides the button, sets RESULT_OK and downloads the file
 * again for display.
 */
package com.torrovan.anydoor.frame.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.activity.presenter.PDFPresenter;
import com.torrovan.anydoor.frame.activity.view.IPDFDView;
import com.torrovan.anydoor.frame.common.BaseConstants;
import com.torrovan.anydoor.frame.common.activity.BaseMVPActivity;
import com.torrovan.anydoor.frame.common.manager.PermissionManager;
import com.torrovan.anydoor.frame.common.net.DownloadManager;

import java.io.File;

import net.meltefen.util.StringUtil;

public class PDFViewActivity extends BaseMVPActivity<PDFPresenter> implements IPDFDView {
    public static final String ELECTRONIC_CONTRACT = "劳动合同";// 电子合同
    public static final String TRANSPORT_AGREEMENT = "人力输送协议";
    public static final String AGENCY_AGREEMENT = "任一门推广协议";
    /**
     * Message codes that MyHandler switches on.
     */
    private static final int HANDLER_LOAD_FAILURE = 0x01;// 加载pdf失败
    /**
     * 通知刷新数据
     */
    private static final int HANDLER_NOTIFY_DATA = 0x02;
    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there.
     * The download callbacks post to it rather than touching views themselves.
     */
    private final MyHandler mHandler = new MyHandler();
    /**
     * 确认签字的id
     */
    private String sign_id;
    /**
     * Sent with the commit request, and left in the returned intent for the caller.
     */
    private String id;
    private String type;
    private PDFView pdfView;
    private Button commit_bt;
    /**
     * The same address is used for the download and for the commit request.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected PDFPresenter createPresenter() {
        return new PDFPresenter(this);
    }

    @Override
    protected int onContentView() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        sign_id = intent.getStringExtra("sign_id");
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");

        ((ImageButton) findViewById(R.id.back_ib)).setOnClickListener(this);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText(title);
        commit_bt = (Button) findViewById(R.id.commit_bt);
        commit_bt.setOnClickListener(this);
        // An empty or "0" sign_id shows the commit button; any other value hides it.
        if (StringUtil.isEmpty(sign_id) || "0".equals(sign_id)) {
            commit_bt.setVisibility(View.VISIBLE);
        } else {
            commit_bt.setVisibility(View.GONE);
        }
        // These two fixed agreement URLs (the login screen's, opened without a type) never offer
        // commit. The check runs after the sign_id test, so it overrides it.
        if (("http://api.service.example/Public/bank_agrt.pdf").equals(url) || ("http://api.service.example/Public/bank_agreement.pdf").equals(url)) {
            commit_bt.setVisibility(View.GONE);
        }
        // Only grant() starts the download. refuse() does nothing, so a refused permission leaves
        // the screen empty with no progress dialog.
        MyPermissionCallback myPermissionCallback = new MyPermissionCallback();
        mPermissionManager.setCallback(myPermissionCallback);
        mPermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Assigning this after the permission check still works, because setPdfView runs only
        // after a queued handler message, once initView has returned.
        pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfView.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * path is the local file reported by the download listener.
     */
    private void setPdfView(final String path) {
        // The progress dialog was shown before the download, so it is closed before rendering.
        // Rendering starts at page 0, with 10 passed to spacing() and fit set to FitPolicy.BOTH.
        dismissProgressDialog();
        pdfView.fromFile(new File(path)).defaultPage(0).onPageChange(new MyOnPageChangeListener()).enableAnnotationRendering(true).onLoad(new MyOnLoadCompleteListener())
                .scrollHandle(new DefaultScrollHandle(this)).spacing(10).onPageError(new MyOnPageErrorListener()).pageFitPolicy(FitPolicy.BOTH).load();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ib:
                finish();
                break;
            case R.id.commit_bt:
                showProgressDialog();
                // The dialog shown here is closed by handleMessage after ok() starts its second
                // download.
                mPresenter.postData(url, type, id);
                break;
        }
    }

    @Override
    public void ok(String msg) {
        // Hiding the button stops a second commit.
        commit_bt.setVisibility(View.GONE);
        // Signed: the caller (the contract list) marks the contract with the "id" extra signed.
        setResult(RESULT_OK, getIntent());
        // Appending "?a=a" makes this request address differ from the first download. The result
        // goes through the same listener and is rendered again.
        DownloadManager.get().download(url+"?a=a", BaseConstants.ROOT_PATH, new MyOnDownloadListener());
    }

    class MyPermissionCallback implements PermissionManager.PermissionCallback {

        @Override
        public void grant() {
            showProgressDialog();
            // Saves under BaseConstants.ROOT_PATH. The dialog closes in handleMessage on success
            // or failure.
            DownloadManager.get().download(url, BaseConstants.ROOT_PATH,
                    new MyOnDownloadListener());
        }

        @Override
        public void refuse() {

        }
    }

    /**
     * Dialog saying storage permission was not obtained. The confirm button opens the app settings
     * but does not dismiss the dialog; only cancel does.
     */
    public void openLocationDialog() {
        final Activity activity = this.getActivity();
        final Dialog dialog = new Dialog(activity, R.style.ProgressDialog);
        View view = View.inflate(getActivity(), R.layout.dialog_confirmation, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout);//获取整体布局
        // The dialog is 70% of the screen width; on a 1080 px wide screen that is 756 px.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText("未获取到储存权限");
        Button cancel_bt = (Button) view.findViewById(R.id.cancel_bt);
        cancel_bt.setOnClickListener(new View.OnClickListener() {//取消按钮
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button ok_bt = (Button) view.findViewById(R.id.ok_bt);
        ok_bt.setText("去开启");
        ok_bt.setOnClickListener(new View.OnClickListener() {//去开启按钮
            @Override
            public void onClick(View v) {
                mPermissionManager.goToAppSetting(PDFViewActivity.this);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 用于处理消息
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // The dialog closes first, whatever the outcome.
            dismissProgressDialog();
            switch (msg.what) {
                case HANDLER_LOAD_FAILURE:
                    String exceptionStr = (String) msg.obj;
                    // A message containing "Permission" opens the settings dialog. Any other
                    // message, null included, shows the network toast.
                    if (exceptionStr != null && exceptionStr.contains("Permission")) {
                        openLocationDialog();
                    } else {
                        Toast.makeText(getContext(), "下载失败,请检查网络链接", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case HANDLER_NOTIFY_DATA:
                    String path = (String) msg.obj;
                    setPdfView(path);
                    break;
            }
        }
    }

    /**
     * 下载监听
     */
    class MyOnDownloadListener implements DownloadManager.OnDownloadListener {

        @Override
        public void onDownloadSuccess(String url, String path) {
            // The saved file path travels to the handler in obj.
            Message message = new Message();
            message.obj = path;
            message.what = HANDLER_NOTIFY_DATA;
            mHandler.sendMessage(message);
        }

        @Override
        public void onDownloadFailed(Exception e, String url, String path) {
            Message message = new Message();
            // getMessage() may be null; handleMessage checks for that.
            message.obj = e.getMessage();
            message.what = HANDLER_LOAD_FAILURE;
            mHandler.sendMessage(message);
        }

        @Override
        public void onDownloading(String url, String path, int progress,
                                  long total, long current) {

        }
    }

    /**
     * pdf加载完成时的监听
     */
    class MyOnLoadCompleteListener implements OnLoadCompleteListener {
        @Override
        public void loadComplete(int nbPages) {

        }
    }

    /**
     * pdf加载失败时的监听
     */
    class MyOnPageErrorListener implements OnPageErrorListener {
        @Override
        public void onPageError(int page, Throwable t) {
            Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    class MyOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageChanged(int page, int pageCount) {

        }
    }
}
