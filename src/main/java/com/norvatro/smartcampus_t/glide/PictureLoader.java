/*
 * Static helpers that load a path, URL or drawable id into an ImageView with Glide, each picking
 * one of several RequestOptions held in static fields: center-cropped, circle-cropped, or with
 * rounded corners of radius 10 or 20. Each variant uses either a default placeholder or one the
 * caller supplies, and that drawable doubles as the error image. pointCacheDirLoad also writes the
 * loaded bitmap as a JPEG into the app's external cache directory, named after the URL's last path
 * segment. It then reports the file path through one static callback shared by all calls.
 */
package com.norvatro.smartcampus_t.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片加载器
 */
public class PictureLoader {
    /**
     * Each field caches the options for its getter; being static, they are shared by every caller
     * in the process.
     */
    private static RequestOptions defaultOptions;
    private static RequestOptions simpleOptions;
    private static RequestOptions circleOptions;
    private static RequestOptions simpleCircleOptions;
    private static RequestOptions commonRoundCornerOptions;
    private static RequestOptions simpleRoundCornerOptions;
    private static RequestOptions roundCornerOptionsDegree20;
    /**
     * One slot for all pointCacheDirLoad calls: setting a callback replaces the previous one, and
     * null turns reporting off.
     */
    private static OnStorageFinishCallback onStorageFinishCallback;

    /**
     * Every options object below is built once on first use and then shared by all later loads,
     * except getRequestOptions(int), which is rebuilt when a different placeholder is passed in.
     */
    private static RequestOptions getRequestOptions() {
        if (defaultOptions == null) {
            defaultOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.img_index_normal_place_holder)
                    .error(R.drawable.img_index_normal_place_holder)
                    .priority(Priority.NORMAL);
        }
        return defaultOptions;
    }

    /**
     * The options are created on the first call and rebuilt whenever a different placeholder is
     * passed in.
     */
    private static RequestOptions getRequestOptions(int placeHolderResId) {
        // With placeholders A, A, B, A in turn, the options are built on calls 1, 3 and 4, since
        // only the most recent set is kept.
        if (simpleOptions == null || simpleOptions.getPlaceholderId() != placeHolderResId) {
            simpleOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeHolderResId)
                    .error(placeHolderResId)
                    .priority(Priority.NORMAL);
        }
        return simpleOptions;
    }

    private static RequestOptions getCircleOptions() {
        if (simpleCircleOptions == null) {
            simpleCircleOptions = new RequestOptions()
                    .centerCrop()
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.img_avatar_place_holder)
                    .error(R.drawable.img_avatar_place_holder)
                    .priority(Priority.NORMAL);
        }
        return simpleCircleOptions;
    }

    private static RequestOptions getCircleOptions(int placeHolder) {
        if (circleOptions == null) {
            circleOptions = new RequestOptions()
                    .centerCrop()
                    .transform(new CircleCrop())
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .priority(Priority.NORMAL);
        }
        return circleOptions;
    }

    private static RequestOptions getCommonRoundCornerOptions() {
        if (commonRoundCornerOptions == null) {
            // Radius 10 pixels; unlike getRequestOptions(), the rounded-corner chains here have no
            // centerCrop.
            commonRoundCornerOptions = new RequestOptions()
                    .transform(new RoundedCorners(10))
                    .placeholder(R.drawable.img_index_normal_place_holder)
                    .error(R.drawable.img_index_normal_place_holder)
                    .priority(Priority.NORMAL);
        }
        return commonRoundCornerOptions;
    }

    private static RequestOptions getCommonRoundCornerOptions(int placeHolderId) {
        if (simpleRoundCornerOptions == null) {
            simpleRoundCornerOptions = new RequestOptions()
                    .transform(new RoundedCorners(10))
                    .placeholder(placeHolderId)
                    .error(placeHolderId)
                    .priority(Priority.NORMAL);
        }
        return simpleRoundCornerOptions;
    }

    private static RequestOptions getRoundCornerOptionsDegree20() {
        if (roundCornerOptionsDegree20 == null) {
            // Same as getCommonRoundCornerOptions() but with radius 20.
            roundCornerOptionsDegree20 = new RequestOptions()
                    .transform(new RoundedCorners(20))
                    .placeholder(R.drawable.img_index_normal_place_holder)
                    .error(R.drawable.img_index_normal_place_holder)
                    .priority(Priority.NORMAL);
        }
        return roundCornerOptionsDegree20;
    }

    /**
     * 简单加载
     */
    public static void simpleLoad(Context context, String path, ImageView imageView) {
        // Unlike GlideLoader, there is no null or empty check: the path goes straight to Glide.
        Glide.with(context).load(path).apply(getRequestOptions()).into(imageView);
    }

    /**
     * 简单加载
     */
    public static void simpleLoad(Context context, String path, int placeHolderResId, ImageView imageView) {
        // The passed resource is both placeholder and error drawable; getRequestOptions(int)
        // decides when the options are rebuilt.
        Glide.with(context).load(path).apply(getRequestOptions(placeHolderResId)).into(imageView);
    }

    /**
     * 圆形加载
     */
    public static void circleLoad(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).apply(getCircleOptions()).into(imageView);
    }

    /**
     * 圆形加载
     */
    public static void circleLoad(Context context, String path, int placeHolderResId, ImageView imageView) {
        Glide.with(context).load(path).apply(getCircleOptions(placeHolderResId)).into(imageView);
    }

    /**
     * 圆形加载
     */
    public static void circleLoad(Context context, int id, ImageView imageView) {
        // Loads a drawable resource by id through the same circle options as the path overload.
        Glide.with(context).load(id).apply(getCircleOptions()).into(imageView);
    }

    /**
     * 圆角加载
     */
    public static void commonRoundCornerLoad(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).apply(getCommonRoundCornerOptions()).into(imageView);
    }

    /**
     * 圆角加载
     */
    public static void commonRoundCornerLoad(Context context, int id, ImageView imageView) {
        // Resource-id counterpart of the path overload above, with the same radius-10 options.
        Glide.with(context).load(id).apply(getCommonRoundCornerOptions()).into(imageView);
    }

    /**
     * 圆角加载
     */
    public static void simpleRoundCornerLoad(Context context, String url, int placeHolderId, ImageView imageView) {
        Glide.with(context).load(url).apply(getCommonRoundCornerOptions(placeHolderId)).into(imageView);
    }

    /**
     * 图片圆角为20的加载
     */
    public static void roundCornerDegree20Load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(getRoundCornerOptionsDegree20()).into(imageView);
    }

    public static void setOnStorageFinishCallback(OnStorageFinishCallback callback) {
        // Stored statically, so the callback stays referenced until it is replaced.
        onStorageFinishCallback = callback;
    }

    /**
     * Receives the absolute path of the cached file, both when it was just written and when it
     * already existed.
     */
    public interface OnStorageFinishCallback {
        void onFinish(String filePath);
    }

    /**
     * 加载图片并将其保存到应用的外部缓存目录
     *
     * 使用SimpleTarget
     * @param context context
     * @param url url
     * @param errorId 占位及错误情况下的图片引用
     */
    public static void pointCacheDirLoad(Context context, String url, int errorId, ImageView imageView) {
        // errorId goes through getRequestOptions(int), so it serves as placeholder and error image
        // and shares the cached simpleOptions with simpleLoad.
        Glide.with(context)
                .load(url)
                .apply(getRequestOptions(errorId))
                .into(new SimpleTarget<Drawable>() {
                    // Called only when a load succeeds, on the main thread; the drawable goes to
                    // this target, not into the view, so the view is set by hand and may be null
                    // when only caching is wanted.
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if (imageView != null) {
                            imageView.setImageDrawable(resource);
                        }

                        // 按照url组织图片名称
                        String fileName = url.substring(url.lastIndexOf("/") + 1);
                        // fileName is the text after the URL's last '/', so "a/b/photo.jpg" gives
                        // "photo.jpg" and a URL without '/' is used whole; URLs ending in the same
                        // name share one file.
                        File fileNew = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), fileName);
                        // The path is reported only once the file exists.
                        // 存在记录直接返回
                        File[] files = FileUtil.getExternalCacheAppDir(context).listFiles();
                        // listFiles returns null when the directory is missing or unreadable, and
                        // the empty array then falls through to writing.
                        for (File file : files != null ? files : new File[0]) {
                            if (fileName.equals(file.getName())) {
                                if (onStorageFinishCallback != null) {
                                    onStorageFinishCallback.onFinish(fileNew.getAbsolutePath());
                                }
                                // Returning here means an existing file is never rewritten, even
                                // if the image behind the URL has changed.
                                return;
                            }
                        }
                        // Non-bitmap drawables are still shown but neither saved nor reported.
                        if (!(resource instanceof BitmapDrawable)) {
                            return;
                        }

                        LogUtil.i("缓存图片File: " + fileName);
                        // try-with-resources closes the stream on both paths; JPEG at quality 100
                        // drops any transparency, and the write runs on this same thread.
                        try (FileOutputStream outStream = new FileOutputStream(fileNew)) {
                            ((BitmapDrawable) resource).getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        } catch (IOException exception) {
                            exception.printStackTrace();
                            // A partly written file is deleted so the name scan above won't report
                            // it as cached later.
                            fileNew.delete();
                            return;
                        }
                        // Reached only after a successful write; the path is the same file the
                        // scan will find on later calls.
                        if (onStorageFinishCallback != null) {
                            onStorageFinishCallback.onFinish(fileNew.getAbsolutePath());
                        }
                    }
                });
    }
}
