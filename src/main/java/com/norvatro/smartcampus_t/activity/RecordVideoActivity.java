/*
 * Plays the video attached to one sign record: the record comes from the intent, its extraInfo
 * JSON is parsed with Gson to find the video path, and playback is handed to VideoActivity.play.
 * The screen pauses the video in onPause and stops it in onDestroy.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.SignExtraResult;
import com.norvatro.smartcampus_t.bean.response.SignResult;
import com.norvatro.smartcampus_t.common.Intents;

/**
 * 考勤记录视频：plays the video recorded with a sign record (the videoPath inside its extraInfo JSON).
 */
public class RecordVideoActivity extends TitleActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setTitle("记录视频");
        videoView = (VideoView) findViewById(R.id.video_view);

        SignResult.ListBean bean = (SignResult.ListBean) getIntent().getSerializableExtra(Intents.EXTRA_VIDEO_DATA);
        String videoPath = null;
        // With no record in the intent, or when Gson returns null for a null or empty extraInfo,
        // videoPath stays null and play receives null.
        if (bean != null) {
            SignExtraResult extraResult = new Gson().fromJson(bean.getExtraInfo(), SignExtraResult.class);
            if (extraResult != null) {
                videoPath = extraResult.getVideoPath();
            }
        }
        VideoActivity.play(this, videoView, videoPath);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the screen leaves the foreground; playback is not resumed here.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the player is released while the view still exists.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
