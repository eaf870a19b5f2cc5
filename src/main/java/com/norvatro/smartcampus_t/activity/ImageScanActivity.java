/*
 * Shows a swipeable full-screen preview of an image list, built on the image picker's preview
 * base, with a counter of the current position against the total. Launch extras decide whether a
 * "view original" button and a "view video" button appear. Their taps go to static listeners that
 * the launching code registers beforehand. Deleting through a confirm dialog updates the list.
 * Back returns the current list with result code 1005, and the result comes back even when every
 * image was deleted.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.imagepicker.ui.ImagePreviewBaseActivity;
import com.norvatro.imagepicker.util.NavigationBarChangeListener;
import com.norvatro.smartcampus_t.R;

import java.io.File;

public class ImageScanActivity extends ImagePreviewBaseActivity implements View.OnClickListener {

    private LinearLayout lookOriginImageLayout;

    private Button lookVideoBtn;

    /**
     * Static, so the listener stays for later instances until it is replaced. Callers must set it
     * before the button is tapped.
     */
    public static void setOnLookOriginClickListener(OnLookOriginClickListener onLookOriginClickListener) {
        ImageScanActivity.onLookOriginClickListener = onLookOriginClickListener;
    }

    private static OnLookOriginClickListener onLookOriginClickListener;

    /**
     * Works the same way as the view-original listener: it is static and read only when the video
     * button is tapped.
     */
    public static void setOnLookVideoClickListener(OnLookVideoClickListener onLookVideoClickListener) {
        ImageScanActivity.onLookVideoClickListener = onLookVideoClickListener;
    }

    private static OnLookVideoClickListener onLookVideoClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both buttons stay hidden unless the launching intent asks for them. A hidden button gets
        // no click listener.
        boolean isShowLookOrigin = intent.getBooleanExtra("extra_is_show_look_origin", false);
        lookOriginImageLayout = (LinearLayout) findViewById(R.id.look_origin_image_layout);
        if (isShowLookOrigin) {
            lookOriginImageLayout.setVisibility(View.VISIBLE);
            lookOriginImageLayout.setOnClickListener(this);
        }else {
            lookOriginImageLayout.setVisibility(View.GONE);
        }
        boolean isShowLookVideo = intent.getBooleanExtra("extra_is_show_look_video", false);
        lookVideoBtn = (Button) findViewById(R.id.look_video_btn);
        if (isShowLookVideo) {
            lookVideoBtn.setVisibility(View.VISIBLE);
            lookVideoBtn.setOnClickListener(this);
        }else {
            lookVideoBtn.setVisibility(View.GONE);
        }
        // Back on the top bar goes through onBackPressed, so the list is returned the same way as
        // with the system back key.
        topBar.findViewById(R.id.btn_back).setOnClickListener(this);
        // The position is shown 1-based. For example, index 0 of 3 images gives the arguments 1
        // and 3.
        mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mCurrentPosition in step with the pager, because delete removes the item
                // at that index.
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
            }
        });
        NavigationBarChangeListener.with(this, 2).setListener(new NavigationBarChangeListener.OnSoftInputStateChangeListener() {
            @Override
            public void onNavigationBarShow(int orientation, int navigationBarHeight) {
                // Pads the right side of the top bar by the navigation bar's height while the bar
                // is shown, and removes the padding when it hides.
                topBar.setPadding(0, 0, navigationBarHeight, 0);
            }

            @Override
            public void onNavigationBarHide(int orientation) {
                topBar.setPadding(0, 0, 0, 0);
            }
        });
    }

    @Override
    public void onImageSingleTap() {
        // A single tap toggles the top bar, using the out animation when hiding it and the in
        // animation when showing it.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            topBar.setVisibility(View.GONE);
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除图片操作
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the page being viewed, then refreshes the pager and the counter if any
                // images remain.
                mImageItems.remove(mCurrentPosition);
                if (mImageItems.size() > 0) {
                    mAdapter.setData(mImageItems);
                    mAdapter.notifyDataSetChanged();
                    mTitleCount.setText(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size()));
                } else {
                    //没有图片了，直接关闭当前页面
                    onBackPressed();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Sends back the list as it is now, including deletions, under result code 1005. The
        // caller matches that code to replace its own selection.
        Intent intent = new Intent();
        intent.putExtra("extra_image_items", mImageItems);
        setResult(1005, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_del) {
            showDeleteDialog();
        } else if (v.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.look_origin_image_layout) {
            TextView lookOriginText = (TextView) findViewById(R.id.look_origin_text);
            // The view-original action is left to the registered listener. The callback below then
            // swaps the first item's path for the downloaded file and redraws.
            if (ImageScanActivity.onLookOriginClickListener != null) {
                ImageScanActivity.onLookOriginClickListener.onClick(lookOriginText, lookOriginImageLayout);
            }
            GroupChatActivity.setOnOriginImageCompleteCallback(new GroupChatActivity.OnOriginImageCompleteCallback() {
                @Override
                public void onComplete(File file) {
                    // Always updates the first item, whichever page is on screen.
                    mImageItems.get(0).path = file.getAbsolutePath();
                    mAdapter.setData(mImageItems);
                    mAdapter.notifyDataSetChanged();
                }
            });
        } else if (v.getId() == R.id.look_video_btn) {
            // Does nothing when no listener has been registered.
            if (ImageScanActivity.onLookVideoClickListener != null) {
                ImageScanActivity.onLookVideoClickListener.onClick(lookVideoBtn);
            }
        }
    }

    public interface OnLookOriginClickListener {
        void onClick(View lookOriginText, View lookOriginImageLayout);
    }

    public interface OnLookVideoClickListener {
        void onClick(View view);
    }

}
