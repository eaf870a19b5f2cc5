/*
 * Loads the detail of one company news item by id and shows it as a web page. The id comes from
 * the launching intent and is sent in initModel. A successful response loads the returned page URL
 * into the ProgressWebView set up in initView.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.CompanyDynamicDetailResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.view.load.ProgressWebView;

/**
 * description ${企业动态详情页面}
 */

public class CompanyDynamicDetailActivity extends TitleActivity {
    /**
     * value
     */
    private String dynamicId;
    /**
     * UI
     */
    private ProgressWebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_news_detail);
        // init must read the id before initModel sends the request. The response callback uses
        // webView, which initView assigns afterwards, so it relies on the response arriving after
        // onCreate finishes.
        init();
        initModel();
        initView();
    }

    private void init() {
        // If the extra is absent, getStringExtra returns null and that null is what gets sent as
        // the id.
        dynamicId = getIntent().getStringExtra("CompanyNewsDetailId");
    }

    private void initModel() {
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.dynamic_detail));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the navigated URL itself instead of
                // handing it to another app.
                return false;
            }
        });
    }

    private void loadData() {
        ObserverOnNextListener<BaseResult<CompanyDynamicDetailResult>> observer = new ObserverOnNextListener<BaseResult<CompanyDynamicDetailResult>>() {
            @Override
            public void onNext(BaseResult<CompanyDynamicDetailResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // On an unsuccessful result nothing is loaded and the web view stays blank.
                    webView.loadUrl(result.getData().getWebPageUrl());
                }
            }
        };
        ApiMethods.getCompanyDynamicDetail(new LoadingObserver<>(this, observer), dynamicId);
    }

}
