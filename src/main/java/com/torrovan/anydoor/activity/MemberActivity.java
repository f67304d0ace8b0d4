/*
 * Shows a remote page in a WebView with a progress bar and pull-to-refresh, plus a button that
 * leads on to BrokerActivity. setupViews sets up the WebView, installs the two inner client
 * classes, wires the pull header and then starts the first load. The two clients share pbLoading
 * and ptrFrame: each hides the bar and ends any pull refresh once loading completes, so whichever
 * callback arrives first does the cleanup and the second does no harm. During a pull refresh the
 * bar stays hidden and the header shows progress instead.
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
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrovan.anydoor.R;

import net.meltefen.base.BaseActivity;
import net.meltefen.http.HttpClient;
import net.meltefen.viewmanager.ViewManager;
import net.meltefen.mvp.present.BasePresent;
import net.meltefen.ptr.PtrFrameLayout;
import net.meltefen.ptr.PtrHandler;
import net.meltefen.ptr.header.RefreshHeaderView;

public class MemberActivity extends BaseActivity {

    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ptrFrame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.shenqing)
    Button shenqing;
    protected ViewManager mManager;
    private LocalBroadcastManager mBroadcastManager;
    /**
     * Set in setupViews and passed through HttpClient.url before loading; the url parameter of
     * onPageFinished shadows it inside MWebViewClient.
     */
    String url = null;

    /**
     * Starts this screen with a plain intent; it reads no extras.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, MemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void setupViews() {
        mTitleBar.setTitle("会员等级说明");

        url = "http://api.service-site.example/pages/standard_services/member_level";

        WebSettings mSettings = webView.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // Each load and each pull reload fetches the page from the network instead of the WebView
        // cache.
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Together with overview mode, the page is laid out at its own viewport width and zoomed
        // out to fit the screen width.
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new MWebViewClient());
        webView.setWebChromeClient(new MWebChromeView());
        // Pulling the page down at its top loads it again.
        RefreshHeaderView header = new RefreshHeaderView(this);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, so the header spans the full
        // width at its natural height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPtrFrameLayout(ptrFrame);
        ptrFrame.setHeaderView(header);
        // Registered as a UI handler so the header is told how far the pull has gone and can
        // update itself.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Direction -1 means upward, so a pull starts a refresh only when the page is
                // already at its top; otherwise the gesture scrolls the page.
                return !webView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header keeps spinning until refreshComplete is called from onPageFinished or
                // from onProgressChanged at 100.
                webView.reload();
            }
        });
        webView.loadUrl(HttpClient.url(url));
    }

    @Override
    protected BasePresent createPresent(Context context) {
        return null;
    }


    private class MWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets this WebView load every followed link itself instead of passing
            // it to another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (pbLoading.isShown()) {
                pbLoading.setVisibility(View.GONE);
            }
            ptrFrame.refreshComplete();
        }
    }

    class MWebChromeView extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                if (pbLoading.isShown()) {
                    pbLoading.setVisibility(View.GONE);
                }
                ptrFrame.refreshComplete();
            } else if (newProgress < 100) {
                // The bar only reappears when it is hidden and ptrFrame.isRefreshing() returns false.
                if (!pbLoading.isShown() && !ptrFrame.isRefreshing()) {
                    pbLoading.setVisibility(View.VISIBLE);
                }
                // The value is updated even while the bar is hidden, so it is current whenever the
                // bar is shown again.
                pbLoading.setProgress(newProgress);
            }
        }
    }

    @OnClick(R.id.shenqing)
    public void onViewClicked() {
        // finish removes this screen, so Back from BrokerActivity does not return here.
        BrokerActivity.startMe(this);
        finish();
    }

}
