/*
 * A WebView with a horizontal ProgressBar added as a child, driven by its own WebChromeClient. The
 * completed flag links the bar and the callback. loadUrl and any progress below 100 clear the
 * flag, and the first 100 after that sets it and fires onComplete. Setting another WebChromeClient
 * on this view replaces the one that does this.
 */
package com.norvatro.smartcampus_t.view.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带加载进度条的WebView
 * <p>
 * A thin horizontal bar along the top shows the page's loading progress; when a load reaches 100
 * the bar hides and OnLoadComplete is told once for that load.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

    private static final int PROGRESS_BAR_HEIGHT_DP = 3;

    private ProgressBar progressBar;
    private OnLoadComplete onLoadComplete;
    /**
     * 当前加载是否已通知完成
     */
    private boolean completed;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Converts dp to px with rounding: 3 dp at density 2 gives 6+0.5, which becomes 6 px.
        int height = (int) (PROGRESS_BAR_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        // WebView lays out its children as an AbsoluteLayout, so x=0, y=0 pins the bar to the top
        // edge.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can report 100 more than once per load. The flag lets only the first
                // report call onComplete.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                    if (!completed) {
                        completed = true;
                        if (onLoadComplete != null) {
                            onLoadComplete.onComplete();
                        }
                    }
                } else {
                    // A report below 100 means a load is running again, for example a redirect, so
                    // the next 100 notifies again.
                    completed = false;
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // The flag is also cleared here, so a new loadUrl notifies even when no progress below 100
        // is reported before 100.
        completed = false;
        super.loadUrl(url);
    }

    public void setOnLoadComplete(OnLoadComplete onLoadComplete) {
        this.onLoadComplete = onLoadComplete;
    }

    public interface OnLoadComplete {
        void onComplete();
    }
}
