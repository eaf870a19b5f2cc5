/*
 * Shows the agreement clause page in a WebView under a titled screen, loading a fixed remote page
 * with JavaScript, zoom and cache-first settings. The back key first walks back through the
 * WebView's history and closes the activity only when there is no earlier page.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;

public class ShowClauseActivity extends TitleActivity {

    private WebView clauseWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_clause);
        initUI();
    }

    private void initUI() {
        setTitle(this.getResources().getString(R.string.agree_clause_name));
        clauseWebview = findViewById(R.id.clause_webview);
        clauseWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load each followed link itself, so navigation
                // stays inside this screen instead of going to an outside browser.
                return false;
            }
        });
        WebSettings webSettings = clauseWebview.getSettings();
        webSettings.setJavaScriptEnabled(true); //支持JS脚本
        //可以支持JS弹出新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //支持变焦
        webSettings.setSupportZoom(true);
        //使用宽视口
        webSettings.setUseWideViewPort(true);
        //自适应大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        //设置字体默认大小
        webSettings.setDefaultFontSize(12);
        // Because of LOAD_CACHE_ELSE_NETWORK set above, a cached copy of this page is shown even
        // if it is stale, and the network is used only when no cached copy exists.
        clauseWebview.loadUrl("http://school-host.example/smartCampus/others/privacy/privacy.html");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (clauseWebview.canGoBack()) {
                clauseWebview.goBack();// 返回前一个页面
                return true;
            } else {
                finish();
                return true;
            }
        }
        // Keys other than back return false without calling super, so this activity leaves them
        // unhandled.
        return false;
    }
}
