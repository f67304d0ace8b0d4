/*
 * Shows a strategy web page in a WebView under a pull-to-refresh frame. The page loads once in
 * setupViews. A pull at the page top reloads it. The Chrome client drives a progress bar while
 * loading, and the page-finished or 100% progress callbacks hide the bar and end the refresh. The
 * progress bar is kept hidden during a pull refresh so the header alone shows progress.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.torrovan.anydoor.R;

import net.meltefen.base.BaseActivity;
import net.meltefen.http.HttpClient;
import net.meltefen.permission.PermissionManager;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.PtrHandler;
import net.meltefen.ptr.header.RefreshHeaderView;

public class StrategyActivity extends BaseActivity {

    protected PermissionManager mManager;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ptrFrame)
    PtrFrameLayout ptrFrame;

    private LocalBroadcastManager mBroadcastManager;
    String url = null;
    public static void startMe(Context context) {
        context.startActivity(new Intent(context, StrategyActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_strategy;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle("赚钱攻略");
        url = "http://api.sample-host.example/pages/standard_services/making_strategy";
        WebSettings settings = webView.getSettings();

        // 设置js可用
        settings.setJavaScriptEnabled(true);

        // 设置当前的缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 适应屏幕大小处理
        settings.setUseWideViewPort(true);

        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        webView.setWebViewClient(new MWebViewClient());
        webView.setWebChromeClient(new MWebChromeView());
        // Pulling the page down at its top loads it again.
        RefreshHeaderView header = new RefreshHeaderView(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width header as tall as its
        // content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // The header is given the frame and also registered as its UI handler, so it can follow
        // the pull state and draw it.
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a refresh only when the page cannot scroll further up (direction -1), so
                // a downward drag mid-page scrolls the page instead.
                return !webView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                webView.reload();
            }
        });

        // The page address goes through HttpClient.url before loading.
        webView.loadUrl(HttpClient.url(url));
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }


    /**
     * Hides the progress bar and ends a pull refresh once the page has finished.
     */
    private class MWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets this WebView load followed links itself instead of handing them
            // to another app.
            return false;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (pbLoading.isShown()) {
                pbLoading.setVisibility(View.GONE);
            }
            // Ends the refresh animation started by a pull; this is also called from
            // onProgressChanged at 100, so both paths end it.
            ptrFrame.refreshComplete();
        }
    }

    /**
     * Maps load progress onto the bar: below 100 it shows and updates the bar, and at 100 it hides
     * the bar and ends the refresh.
     */
    class MWebChromeView extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {

                if (pbLoading.isShown()) {
                    pbLoading.setVisibility(View.GONE);
                }
                ptrFrame.refreshComplete();
            } else if (newProgress < 100) {
                // Does not show the bar while the frame is refreshing, so a pull reload shows only
                // the header.
                if (!pbLoading.isShown() && !ptrFrame.isRefreshing()) {
                    pbLoading.setVisibility(View.VISIBLE);
                }
                pbLoading.setProgress(newProgress);
            }
        }
    }
}
