/*
 * Shows a dialog holding a single image that cannot be cancelled; callers swap the picture through
 * updateVolume.
 */
package com.norvatro.smartcampus_t.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.norvatro.smartcampus_t.R;

public class VolumeDialog extends Dialog {

    private ImageView volumeImg;

    public VolumeDialog(Context context) {
        super(context);
    }

    public VolumeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VolumeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_volume);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        volumeImg = findViewById(R.id.volume_img);
    }

    /**
     * Takes a drawable or mipmap resource id, not a level. The dialog must first have been created
     * by show, because volumeImg is assigned in onCreate.
     */
    public void updateVolume(int mipmapRes){
        volumeImg.setImageResource(mipmapRes);
    }
}
