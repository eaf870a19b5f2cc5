/*
 * Plays a guide page in a WebView, loading the URL passed in the intent extra "VideoGuideUrl". A
 * nested WebChromeClient shows a loading dialog while page progress is below 100 and handles
 * full-screen video. It swaps the WebView for the player view inside frameLayout and requests
 * landscape, then undoes both when the player leaves full screen. onConfigurationChanged hides or
 * restores the title bar and the full-screen window flags to match the orientation. The lifecycle
 * overrides forward pause, resume and destroy to the WebView.
 */
package com.norvatro.smartcampus_t.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

public class VideoGuideDetailActivity extends TitleActivity {

    private FrameLayout frameLayout;
    private WebView webView;

    /**
     * Null if the launching intent carries no "VideoGuideUrl" extra; init reads it before initView
     * loads it.
     */
    private String videoGuideUrl;

    /**
     * Shown and dismissed by the chrome client as progress changes, and dismissed again in
     * onDestroy if it is still visible.
     */
    private Dialog loadingDialog;

    private void init() {
        videoGuideUrl = getIntent().getStringExtra("VideoGuideUrl");
    }

    private void initView() {
        setTitle(getResources().getString(R.string.video_guide_detail));
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);

        webView = (WebView) findViewById(R.id.web_view);
        // Built before the chrome client is set, since onProgressChanged uses it without a null
        // check.
        loadingDialog = DialogUtil.buildLoadingDialog(this);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setAllowFileAccess(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        // LOAD_NO_CACHE makes the WebView fetch from the network each time instead of using cached
        // content.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        InsideWebChromeClient insideWebChromeClient = new InsideWebChromeClient();
        webView.setWebChromeClient(insideWebChromeClient);
        // Loading starts only after the chrome client is set, so the first progress callbacks
        // reach it.
        webView.loadUrl(videoGuideUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each case clears the opposite window flag before adding its own, so this method never
        // leaves FULLSCREEN and FORCE_NOT_FULLSCREEN set together.
        switch (newConfig.orientation) {
            //竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                getTitleLayout().setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            //横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                getTitleLayout().setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_guide_detail);

        init();
        initView();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    private class InsideWebChromeClient extends WebChromeClient {
        /**
         * Kept from onShowCustomView so onHideCustomView can tell the WebView that the player view
         * is gone; null until the first full-screen show.
         */
        private CustomViewCallback customViewCallback;

        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            //全屏播放结束后，恢复webView，移除视频播放view
            webView.setVisibility(View.VISIBLE);
            frameLayout.removeAllViews();
            frameLayout.setVisibility(View.GONE);
            // 切换为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        //显示webView中的加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtil.i("onProgressChanged newProgress: " + newProgress);
            // Called repeatedly as loading proceeds, and the isShowing checks make repeated calls
            // harmless. For example, progress 10 shows the dialog, 60 leaves it shown and 100
            // dismisses it.
            if (newProgress == 100) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            //在webView中播放的时候隐藏原来的内容，显示视频播放的视图
            webView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            // While in full screen, frameLayout holds only the player view; onHideCustomView
            // clears it with removeAllViews.
            frameLayout.addView(view);
            customViewCallback = callback;
            //切换为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            super.onShowCustomView(view, callback);
        }

    }

}
