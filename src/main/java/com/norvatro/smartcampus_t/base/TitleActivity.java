/*
 * Wraps every subclass screen in a shared title bar. onCreate inflates the bar layout through the
 * superclass, finds its views and attaches click handlers. Subclasses then call setContentView,
 * which puts their own layout inside the bar's content area, so they must call super.onCreate
 * first. Clicks go to listeners that subclasses set; the back button finishes the screen when no
 * back listener is set.
 */
package com.norvatro.smartcampus_t.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.utils.StatusBarUtil;

public class TitleActivity extends BaseActivity {
    private LinearLayout titleSelectableLayout;
    private TextView titleText;
    private ImageView selectableImg;
    private RelativeLayout titleLayout;
    private Button backwardBtn;
    private Button forwardBtn;
    private Button forwardExtraBtn;
    private FrameLayout forwardLayout;
    private ImageView forwardImg;
    private FrameLayout contentLayout;

    private OnForwardBtnClickListener onForwardBtnClickListener;
    private OnBackwardBtnClickListener onBackwardBtnClickListener;
    private OnTitleSelectableLayoutClickListener onTitleSelectableLayoutClickListener;

    private void initView() {
        titleSelectableLayout = findViewById(R.id.title_selectable_layout);
        titleText = findViewById(R.id.title_text);
        selectableImg = findViewById(R.id.selectable_img);
        titleLayout = findViewById(R.id.title_layout);
        StatusBarUtil.setGradientColor(this, titleLayout);
        backwardBtn = findViewById(R.id.backward_btn);
        forwardBtn = findViewById(R.id.forward_btn);
        forwardExtraBtn = findViewById(R.id.forward_extra_btn);
        forwardLayout = findViewById(R.id.forward_layout);
        forwardImg = findViewById(R.id.forward_img);
        contentLayout = findViewById(R.id.content_layout);
    }

    private void setListener() {
        titleSelectableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the title does nothing.
                if (onTitleSelectableLayoutClickListener != null) {
                    onTitleSelectableLayoutClickListener.onClick(v);
                }
            }
        });

        backwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackwardBtnClickListener != null) {
                    onBackwardBtnClickListener.onClick(v);
                } else {
                    // Default back behaviour when no listener is set.
                    TitleActivity.this.finish();
                }
            }
        });

        forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onForwardBtnClickListener != null) {
                    onForwardBtnClickListener.onClick(v);
                }
            }
        });

        // The image area and the text forward button share one listener, so a subclass cannot tell
        // them apart except by the view passed in.
        forwardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onForwardBtnClickListener != null) {
                    onForwardBtnClickListener.onClick(v);
                }
            }
        });
    }

    protected void dismissForwardBtn() {
        // Uses INVISIBLE rather than GONE so the title bar keeps its layout spacing.
        forwardBtn.setVisibility(View.INVISIBLE);
    }

    protected void dismissForwardExtraBtn() {
        forwardExtraBtn.setVisibility(View.INVISIBLE);
    }

    protected void dismissForwardImg() {
        forwardLayout.setVisibility(View.INVISIBLE);
    }

    public Button getForwardBtn() {
        return forwardBtn;
    }

    public Button getForwardExtraBtn() {
        return forwardExtraBtn;
    }

    protected RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    protected TextView getTitleText() {
        return titleText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version directly, because this class's override would try to add
        // the bar into contentLayout, which is still null here.
        super.setContentView(R.layout.activity_title);
        initView();
        setListener();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against contentLayout without attaching gives the child layout params suited
        // to that container; the child is then added explicitly. Only the resource-id overload is
        // redirected this way.
        View view = LayoutInflater.from(this).inflate(layoutResID, contentLayout, false);
        contentLayout.addView(view);
    }

    protected void setForwardBtnText(String text) {
        forwardBtn.setText(text);
    }

    protected void setForwardExtraBtnText(String text) {
        forwardExtraBtn.setText(text);
    }

    public void setOnBackwardBtnClickListener(OnBackwardBtnClickListener onBackwardBtnClickListener) {
        this.onBackwardBtnClickListener = onBackwardBtnClickListener;
    }

    public void setOnForwardBtnClickListener(OnForwardBtnClickListener onForwardBtnClickListener) {
        this.onForwardBtnClickListener = onForwardBtnClickListener;
    }

    public void setOnTitleSelectableLayoutClickListener(OnTitleSelectableLayoutClickListener onTitleSelectableLayoutClickListener) {
        this.onTitleSelectableLayoutClickListener = onTitleSelectableLayoutClickListener;
    }

    protected void setTitle(String title) {
        titleText.setText(title);
    }

    protected void showForwardBtn() {
        forwardBtn.setVisibility(View.VISIBLE);
    }

    protected void showForwardBtn(String text) {
        forwardBtn.setVisibility(View.VISIBLE);
        forwardBtn.setText(text);
    }

    protected void showForwardExtraBtn() {
        forwardExtraBtn.setVisibility(View.VISIBLE);
    }

    protected void showForwardExtraBtn(String text) {
        forwardExtraBtn.setVisibility(View.VISIBLE);
        forwardExtraBtn.setText(text);
    }

    protected void showForwardImg(int resId) {
        // Shows the image container, which has its own click handler, and sets the icon from the
        // resource id.
        forwardLayout.setVisibility(View.VISIBLE);
        forwardImg.setImageResource(resId);
    }

    protected void showSelectableImg() {
        selectableImg.setVisibility(View.VISIBLE);
    }

    public interface OnBackwardBtnClickListener {
        void onClick(View view);
    }

    public interface OnForwardBtnClickListener {
        void onClick(View view);
    }

    public interface OnTitleSelectableLayoutClickListener {
        void onClick(View view);
    }

}
