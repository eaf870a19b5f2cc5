/*
 * Reads the picture list and start index from the launching intent, with an empty list when the
 * extra is missing, binds them to a ViewPager through ImagePageAdapter and writes a one-based
 * "n/total" counter into the title. The adapter holds the very list object the activity holds, so
 * a subclass that edits mImageItems only has to call setData and notifyDataSetChanged to refresh
 * the pages. Every page is a new ImageView whose click calls onImageSingleTap, which leaves the
 * tap behaviour to subclasses. The fields are protected so subclasses can use the bar, counter and
 * pager once super.onCreate has run.
 */
package com.norvatro.imagepicker.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;

import java.util.ArrayList;

/**
 * Full-screen pager over the pictures passed in "extra_image_items", opened at "selected_image_position".
 * Subclasses decide what a single tap does and what the top bar offers.
 */
public abstract class ImagePreviewBaseActivity extends AppCompatActivity {

    /**
     * The same list object the adapter pages over; subclasses edit it in place.
     */
    protected ArrayList<ImageItem> mImageItems;
    /**
     * Index of the page on screen, set from the intent here and kept current by subclasses.
     */
    protected int mCurrentPosition = 0;
    protected TextView mTitleCount;
    protected View topBar;
    protected ViewPager mViewPager;
    protected ImagePageAdapter mAdapter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_image_preview);

        // Unchecked cast; a missing extra becomes an empty list, so size() below and the adapter's
        // getCount() never see null.
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        if (mImageItems == null) {
            mImageItems = new ArrayList<>();
        }
        mCurrentPosition = getIntent().getIntExtra("selected_image_position", 0);

        topBar = findViewById(R.id.top_bar);
        mTitleCount = (TextView) findViewById(R.id.tv_des);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mAdapter = new ImagePageAdapter(this, mImageItems);
        mViewPager.setAdapter(mAdapter);
        // false jumps straight to the page without the scroll animation.
        mViewPager.setCurrentItem(mCurrentPosition, false);
        // One-based counter: opening at index 2 of 5 pictures shows "3/5".
        mTitleCount.setText((mCurrentPosition + 1) + "/" + mImageItems.size());
    }

    /**
     * A tap on the shown picture.
     */
    public abstract void onImageSingleTap();

    /**
     * One page per picture, loaded with the ImagePicker's image loader.
     */
    public static class ImagePageAdapter extends PagerAdapter {
        /**
         * Used both as the Context for new ImageViews and to forward taps back to the activity.
         */
        private final ImagePreviewBaseActivity activity;
        private ArrayList<ImageItem> images;

        public ImagePageAdapter(ImagePreviewBaseActivity activity, ArrayList<ImageItem> images) {
            this.activity = activity;
            this.images = images;
        }

        /**
         * Only swaps the reference; the caller must still call notifyDataSetChanged for the pager
         * to rebuild.
         */
        public void setData(ArrayList<ImageItem> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The screen size in pixels is handed to the loader as the target size of the preview.
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            // With no loader set the page stays an empty ImageView, but it is still added and
            // still reacts to taps.
            if (ImagePicker.getInstance().getImageLoader() != null) {
                ImagePicker.getInstance().getImageLoader().displayImagePreview(activity,
                        images.get(position).path, imageView, width, height);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onImageSingleTap();
                }
            });
            // The view must be in the container before it is returned; the pager only keeps the
            // returned key.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the ImageView that instantiateItem added, so removing it undoes that add.
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt after every change, so a removed picture does not stay on screen.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every live page is destroyed and built again on each change, which reloads its
            // image.
            return POSITION_NONE;
        }
    }
}
