/*
 * Wraps Glide image loading into an ImageView with a fixed set of RequestOptions presets:
 * center-crop, circle crop, and rounded corners of radius 20 or 10 pixels. Each preset shows a
 * placeholder both while loading and on error, and loads at normal priority. Each preset lives in
 * a static field that its private getter builds on first use and returns on later calls. Each
 * public load method picks one getter and passes its result through
 * Glide.with(context).load(...).apply(...).into(imageView). Presets without a placeholder argument
 * use the bundled drawables; the others take a drawable resource id from the caller.
 */
package com.norvatro.treelistview.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvatro.treelistview.R;

public class PictureLoader {
    /**
     * One preset per getter; each field stays null until its getter first runs.
     */
    private static RequestOptions defaultOptions;
    private static RequestOptions simpleOptions;
    private static RequestOptions circleOptions;
    private static RequestOptions simpleCircleOptions;
    private static RequestOptions roundCornerOptionsDegree20;
    private static RequestOptions commonRoundCornerOptions;
    private static RequestOptions simpleRoundCornerOptions;


    /**
     * Center-crop preset using the general placeholder drawable for both the loading and the error
     * image.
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
     * Center-crop preset whose loading and error image is the drawable resource id passed in.
     */
    private static RequestOptions getRequestOptions(int placeHolderDraw) {
        if (simpleOptions == null) {
            simpleOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeHolderDraw)
                    .error(placeHolderDraw)
                    .priority(Priority.NORMAL);
        }
        return simpleOptions;
    }

    /**
     * Circle-crop preset using the avatar placeholder drawable for loading and error.
     */
    private static RequestOptions getCircleOptions() {
        if (simpleCircleOptions == null) {
            simpleCircleOptions = new RequestOptions()
                    .centerCrop().transform(new CircleCrop())
                    .placeholder(R.drawable.img_avatar_place_holder)
                    .error(R.drawable.img_avatar_place_holder)
                    .priority(Priority.NORMAL);
        }
        return simpleCircleOptions;
    }

    /**
     * Circle-crop preset whose loading and error image comes from the caller's drawable resource
     * id.
     */
    private static RequestOptions getCircleOptions(int placeHolderDraw) {
        if (circleOptions == null) {
            circleOptions = new RequestOptions()
                    .centerCrop().transform(new CircleCrop())
                    .placeholder(placeHolderDraw)
                    .error(placeHolderDraw)
                    .priority(Priority.NORMAL);
        }
        return circleOptions;
    }

    /**
     * RoundedCorners(20) rounds each corner with a 20-pixel radius. Unlike the center-crop
     * presets, this one applies no crop before rounding.
     */
    private static RequestOptions getRoundCornerOptionsDegree20() {
        if (roundCornerOptionsDegree20 == null) {
            roundCornerOptionsDegree20 = new RequestOptions()
                    .transform(new RoundedCorners(20))
                    .placeholder(R.drawable.img_index_normal_place_holder)
                    .error(R.drawable.img_index_normal_place_holder)
                    .priority(Priority.NORMAL);
        }
        return roundCornerOptionsDegree20;
    }

    /**
     * Same as the radius-20 preset but with a 10-pixel corner radius.
     */
    private static RequestOptions getCommonRoundCornerOptions() {
        if (commonRoundCornerOptions == null) {
            commonRoundCornerOptions = new RequestOptions()
                    .transform(new RoundedCorners(10))
                    .placeholder(R.drawable.img_index_normal_place_holder)
                    .error(R.drawable.img_index_normal_place_holder)
                    .priority(Priority.NORMAL);
        }
        return commonRoundCornerOptions;
    }

    private static RequestOptions getCommonRoundCornerOptions(int placeHolderDraw) {
        if (simpleRoundCornerOptions == null) {
            simpleRoundCornerOptions = new RequestOptions()
                    .transform(new RoundedCorners(10))
                    .placeholder(placeHolderDraw)
                    .error(placeHolderDraw)
                    .priority(Priority.NORMAL);
        }
        return simpleRoundCornerOptions;
    }

    /**
     * Glide.with(context) ties the request to that context's lifecycle, so the load is dropped
     * when the context goes away.
     */
    public static void simpleLoad(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(getRequestOptions()).into(imageView);
    }

    public static void simpleLoad(Context context, String url, int placeHolderDraw, ImageView imageView) {
        Glide.with(context).load(url).apply(getRequestOptions(placeHolderDraw)).into(imageView);
    }

    public static void circleLoad(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(getCircleOptions()).into(imageView);
    }

    public static void circleLoad(Context context, String url, int placeHolderDraw, ImageView imageView) {
        Glide.with(context).load(url).apply(getCircleOptions(placeHolderDraw)).into(imageView);
    }

    public static void roundCornerDegree20Load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(getRoundCornerOptionsDegree20()).into(imageView);
    }

    public static void commonRoundCornerLoad(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(getCommonRoundCornerOptions()).into(imageView);
    }

    /**
     * Same radius-10 preset, but the source is a local drawable resource id rather than a URL
     * string.
     */
    public static void commonRoundCornerLoad(Context context, int drawLocal, ImageView imageView) {
        Glide.with(context).load(drawLocal).apply(getCommonRoundCornerOptions()).into(imageView);
    }

    /**
     * Radius-10 rounded load whose placeholder and error image come from the caller.
     */
    public static void simpleRoundCornerLoad(Context context, String url, int placeHolderDraw, ImageView imageView) {
        Glide.with(context).load(url).apply(getCommonRoundCornerOptions(placeHolderDraw)).into(imageView);
    }
}
