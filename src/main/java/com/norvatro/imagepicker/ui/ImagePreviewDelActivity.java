/*
 * Adds a delete button, a back button and a page listener on top of the base pager, and the
 * listener keeps mCurrentPosition and the counter in step with swipes. A delete asks for
 * confirmation, removes the item at mCurrentPosition from the shared list, clamps the position and
 * makes the adapter rebuild its pages. The back button and the removal of the final picture both
 * go through onBackPressed, which puts the remaining list into the result before finishing.
 */
package com.norvatro.imagepicker.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.smartcampus_t.R;

/**
 * Preview of the chosen pictures with a delete button (hidden when "extra_is_show_delete_btn" is false).
 * Leaving returns result 1005 with the remaining pictures under "extra_image_items".
 */
public class ImagePreviewDelActivity extends ImagePreviewBaseActivity implements View.OnClickListener {

    /**
     * Set as the result code in place of RESULT_OK.
     */
    private static final int RESULT_IMAGE_ITEMS = 1005;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View btnDel = findViewById(R.id.btn_del);
        // The button shows by default; only an explicit false hides it.
        if (getIntent().getBooleanExtra("extra_is_show_delete_btn", true)) {
            btnDel.setVisibility(View.VISIBLE);
            btnDel.setOnClickListener(this);
        } else {
            btnDel.setVisibility(View.GONE);
        }
        topBar.findViewById(R.id.btn_back).setOnClickListener(this);
        // The base class sets the counter only once; this keeps it and mCurrentPosition, the index
        // a delete removes, current as the user swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mTitleCount.setText((mCurrentPosition + 1) + "/" + mImageItems.size());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_del) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("要删除这张照片吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // int overload: removes by index, the picture on screen.
                            mImageItems.remove(mCurrentPosition);
                            // With nothing left to show, the activity returns the empty list at
                            // once.
                            if (mImageItems.isEmpty()) {
                                onBackPressed();
                                return;
                            }
                            // Removing the final page leaves the index one past the end: with 3
                            // pictures at index 2, size drops to 2 and the index is clamped to 1.
                            if (mCurrentPosition >= mImageItems.size()) {
                                mCurrentPosition = mImageItems.size() - 1;
                            }
                            // Same list object as before; notifyDataSetChanged together with
                            // POSITION_NONE makes every page rebuild without the removed picture.
                            mAdapter.setData(mImageItems);
                            mAdapter.notifyDataSetChanged();
                            // Re-selects the page after the rebuild, without animation, so the
                            // pager and the counter agree.
                            mViewPager.setCurrentItem(mCurrentPosition, false);
                            mTitleCount.setText((mCurrentPosition + 1) + "/" + mImageItems.size());
                        }
                    })
                    .show();
        } else if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onImageSingleTap() {
        // Toggles the whole top bar, hiding or restoring the back and delete buttons.
        topBar.setVisibility(topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The current list is returned even if nothing was deleted, so the caller always gets the
        // remaining pictures.
        Intent intent = new Intent();
        intent.putExtra("extra_image_items", mImageItems);
        setResult(RESULT_IMAGE_ITEMS, intent);
        finish();
    }
}
