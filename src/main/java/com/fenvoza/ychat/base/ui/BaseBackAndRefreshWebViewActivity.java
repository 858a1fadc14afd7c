/*
 * Base screen that shows a web page: initData() reads getUrl(), configures the bound WebView and
 * loads the page. A WebChromeClient drives the progress bar and ends the refresh spinner once
 * loading reaches 100. A WebViewClient hands links outside the two site words checked below, and
 * any .apk link, to an external ACTION_VIEW activity. The back key steps back through the WebView
 * history before leaving the screen.
 */
package com.fenvoza.ychat.base.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fenvoza.ychat.R;
import com.fenvoza.ychat.base.log.YLog;

public abstract class BaseBackAndRefreshWebViewActivity extends
        BaseBackAndRefreshActivity {

    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.base_activity_back_refresh_webview_wv_page)
    WebView base_activity_back_refresh_webview_wv_page;

    @BindView(R.id.base_activity_back_refresh_webview_pg_progress)
    ProgressBar base_activity_back_refresh_webview_pg_progress;
    /**
     * Filled from getUrl() once in initWebView(); loadUrl() loads whatever is stored here.
     */
    protected String url;

    @Override
    protected int getLayoutId() {
        // The layout must define every id bound by this class and its parents, since each binding
        // uses a required lookup.
        return R.layout.base_activity_back_refresh_webview;
    }

    @Override
    protected boolean isOptionEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        initWebView();
    }

    /**
     * Empty, so a pull starts no load and the spinner stops only when the WebView next reports
     * progress 100.
     */
    @Override
    protected void loadData(){

    }

    /**
     * 获取要显示的网页url
     */
    protected abstract String getUrl();

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        swiperefresh.setNestedScrollingEnabled(true);

        url = getUrl();
        WebSettings webSettings = base_activity_back_refresh_webview_wv_page
                .getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Appends a fixed suffix to the default user agent, so every request from this WebView
        // carries the extended string.
        String userAgent = webSettings.getUserAgentString();
        userAgent += "0123456789101112131415161718192021222324252627282930313233343536373839404142434445464748495051525354555657585960616263646566676869707172737475767778798081828384858687888990919293949596979899"
                + "100101102103104105106107108109110111112113114115116117118119"
                + "120121122123124125126127128129130131132133134135136137138139"
                + "140141142143144145146147148149150151152153154155156157158159"
                + "160161162163164165166167168169170171172173174175176177178179"
                + "180181182183184185186187188189190191192193194195196197198199";
        webSettings.setUserAgentString(userAgent);

        base_activity_back_refresh_webview_wv_page.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and the refresh spinner stopped; any lower value shows
                // the bar at that percentage, so the next page load brings it back.
                if (newProgress == 100) {
                    base_activity_back_refresh_webview_pg_progress
                            .setVisibility(View.GONE);
                    stopRefreshing();
                } else {
                    base_activity_back_refresh_webview_pg_progress
                            .setVisibility(View.VISIBLE);
                    base_activity_back_refresh_webview_pg_progress
                            .setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // 设置Web视图
        base_activity_back_refresh_webview_wv_page.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean returnVal = false;
                // 非本站链接或apk下载交给外部应用打开
                if (!url.contains("fenvoza") && !url.contains("ychat") || url.contains(".apk")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        launchActivity(intent, false);
                    } catch (Exception e) {
                        YLog.error("AboutActivity-->shouldOverrideUrlLoading-->出错="
                                + e.getMessage());
                    }
                    // True stops the WebView from loading the URL itself, even when starting the
                    // external activity failed; false lets the page load in place.
                    returnVal = true;
                }
                return returnVal;
            }
        });
        loadUrl();
    }

    protected void loadUrl() {
        base_activity_back_refresh_webview_wv_page.loadUrl(url);
    }

    @Override
    protected boolean isToolbarVisible() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only once there is no history left does the key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && base_activity_back_refresh_webview_wv_page.canGoBack()) {
            // 返回键退回
            base_activity_back_refresh_webview_wv_page.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
