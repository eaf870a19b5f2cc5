package com.norvatro.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads a picture (local path or URL) into a view; the app supplies it through ImagePicker.setImageLoader.
 */
public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
