/*
 * Shows one web page under a title bar, building its layout in code: start() packs the title and
 * address into the intent, and onCreate reads them back by the same keys.
 */
package net.meltefen.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import net.meltefen.http.HttpClient;
import net.meltefen.widget.TitleBar;

/**
 * A web page with a title bar.
 */
public class WebActivity extends AppCompatActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The back arrow closes the screen instead of stepping back through page history.
        TitleBar titleBar = new TitleBar(this, null);
        titleBar.setId(R.id.titleBar);
        titleBar.setBackgroundResource(R.color.c_theme);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = new WebView(this);
        webView.setId(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.title_bar_height)));
        // Height 0 with weight 1 lets the page fill whatever space the fixed-height title bar
        // leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        String url = getIntent().getStringExtra("url");
        // The address goes through HttpClient.url before loading; with no address, the page stays
        // blank.
        if (url != null) {
            webView.loadUrl(HttpClient.url(url));
        }
    }
}
