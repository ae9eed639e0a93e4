package com.zenviro.net.myservice;

import android.annotation.SuppressLint;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenviro.base.Screen;
import com.zenviro.net.R;
import com.zenviro.widget.StatusBarHelper;

import app.click.DebouncedClickListener;

/**
 * Web page screen on Tencent X5's WebView. Started with the String extras "title" (toolbar
 * title) and "url" (the page). When the X5 core is not installed, X5's WebView runs on the
 * system WebView by itself, so nothing here depends on the core.
 */
public class TencentX5WebActivity extends Screen {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    private WebView webView;
    private String url;

    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_tencent_x5_web);
        webView = findViewById(R.id.web_view);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        setTitleText(title == null ? "" : title);
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setup(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadPage();
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        // The toolbar arrow steps back through the page history before it closes the screen.
        toolbar.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            // Links open in this WebView, not in the phone's browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
