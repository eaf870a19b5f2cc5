/*
 * Shows a loading dialog with an animated image that cannot be cancelled, and starts the animation
 * each time it is shown. Each constructor records the context as the owner activity when it is an
 * Activity.
 */
package com.norvatro.smartcampus_t.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.norvatro.smartcampus_t.R;

public class LoadingDialog extends Dialog {

    private AnimationDrawable animation;

    public LoadingDialog(Context context) {
        super(context);
        if(context instanceof Activity){
            setOwnerActivity((Activity) context);
        }
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        if(context instanceof Activity){
            setOwnerActivity((Activity) context);
        }

    }

    protected LoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        if(context instanceof Activity){
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        ImageView imageView = findViewById(R.id.loading_anim_img);
        // The layout's image drawable must be an AnimationDrawable, or this cast throws.
        animation = (AnimationDrawable) imageView.getDrawable();
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so calling it before start guarantees that
        // animation is already assigned.
        super.show();
        animation.start();
    }
}
