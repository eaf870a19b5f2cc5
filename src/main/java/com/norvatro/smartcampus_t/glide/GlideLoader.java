/*
 * Adapts Glide to the image picker's ImageLoader interface, loading thumbnails and previews the
 * same way with one set of request options built lazily.
 */
package com.norvatro.smartcampus_t.glide;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvatro.imagepicker.loader.ImageLoader;
import com.norvatro.smartcampus_t.R;

public class GlideLoader implements ImageLoader {
    /**
     * Built on first use by getRequestOptions and shared by every later load.
     */
    private static RequestOptions defaultOptions;

    private static RequestOptions getRequestOptions() {
        if (defaultOptions == null) {
            // Separate placeholder and error drawables; DiskCacheStrategy.ALL keeps both the
            // source data and the transformed result on disk.
            defaultOptions = new RequestOptions()
                    .placeholder(R.drawable.img_index_normal_place_holder)
                    .error(R.drawable.img_index_error_place_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);
        }
        return defaultOptions;
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // A null or empty path returns without a request, leaving whatever the view already shows;
        // width and height are not used.
        if (path == null || path.isEmpty()) {
            return;
        }
        // Glide.with(activity) ties the request to that activity's lifecycle.
        Glide.with(activity)
                .load(path)
                .apply(getRequestOptions())
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Same guard and request as displayImage; previews get no different sizing or options.
        if (path == null || path.isEmpty()) {
            return;
        }
        Glide.with(activity)
                .load(path)
                .apply(getRequestOptions())
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {

    }
}
