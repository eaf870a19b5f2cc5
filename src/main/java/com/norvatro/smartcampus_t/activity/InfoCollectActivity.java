/*
 * Opens the information-collection menu. Of its three entries, only face-picture capture is
 * visible, since initView hides the face-feature and info-lock entries. Each entry's tap starts
 * its screen through an Intents helper. onCreate sets the layout, then finds the views, then
 * attaches the listeners.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.common.Intents;

public class InfoCollectActivity extends TitleActivity {

    private RelativeLayout facePictureCollectLayout;

    private LinearLayout faceFeatureCollectLayout;

    private LinearLayout studentInfoLockLayout;

    private void initView() {
        setTitle(getResources().getString(R.string.info_collect));
        facePictureCollectLayout = (RelativeLayout) findViewById(R.id.face_picture_collect_layout);
        faceFeatureCollectLayout = (LinearLayout) findViewById(R.id.face_feature_collect_layout);
        // Hidden at setup but still given a click listener. If the entry is made visible, it opens
        // face-feature collection.
        faceFeatureCollectLayout.setVisibility(View.GONE);
        studentInfoLockLayout = (LinearLayout) findViewById(R.id.student_info_lock_layout);
        studentInfoLockLayout.setVisibility(View.GONE);
    }

    private void setListener() {
        facePictureCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only entry that can be tapped with the current visibility settings.
                Intents.launchFacePictureTakePhoto(InfoCollectActivity.this);
            }
        });
        faceFeatureCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchFaceFeatureCollect(InfoCollectActivity.this);
            }
        });
        // Hidden like the face-feature entry. Its listener starts the lock-info screen.
        studentInfoLockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchLockInfo(InfoCollectActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_collect);
        initView();
        setListener();
    }
}
