/*
 * Plays one video in a VideoView. onCreate picks the title and address from the intent according
 * to the skip flag, then the static play method wires up media controls and an error toast and
 * starts playback. Because play is static and package-visible, other activities in this package
 * can reuse it for any VideoView. Playback is paused in onPause and stopped in onDestroy.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.CourseFileResult;
import com.norvatro.smartcampus_t.bean.response.GuideResourceResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.ToastUtil;

/**
 * 视频播放：plays a guide video (SkipVideoFlag 1), a course file video (2) or a plain url (99) with
 * VideoView and the platform's media controls.
 */
public class VideoActivity extends TitleActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoView = (VideoView) findViewById(R.id.video_view);

        Intent intent = getIntent();
        String title = "视频";
        String url = null;
        // A missing flag reads as 0 and matches no case, so url stays null and play only shows the
        // empty-address toast; flag 99 keeps the default title.
        switch (intent.getIntExtra(Intents.EXTRA_SKIP_VIDEO_FLAG, 0)) {
            case 1: {
                GuideResourceResult guideResource = (GuideResourceResult) intent.getSerializableExtra(Intents.EXTRA_VIDEO_DATA);
                // A missing bean keeps the default title and leaves url null.
                if (guideResource != null) {
                    title = guideResource.getResourceTitle();
                    url = guideResource.getResourceUrl();
                }
                break;
            }
            case 2: {
                CourseFileResult.ListBean courseFile = (CourseFileResult.ListBean) intent.getSerializableExtra(Intents.EXTRA_VIDEO_DATA);
                if (courseFile != null) {
                    title = courseFile.getName();
                    url = courseFile.getFilepath();
                }
                break;
            }
            case 99:
                url = intent.getStringExtra(Intents.EXTRA_VIDEO_URL);
                break;
        }
        setTitle(title);
        play(this, videoView, url);
    }

    /**
     * Starts url in videoView with media controls; an empty url or a playback error only shows a toast.
     */
    static void play(final TitleActivity activity, VideoView videoView, String url) {
        if (url == null || url.isEmpty()) {
            ToastUtil.shortToast(activity, "视频地址为空");
            return;
        }
        MediaController mediaController = new MediaController(activity);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // the toast is the only feedback.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.shortToast(activity, "视频无法播放");
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
        // start may be called before the media is prepared, because VideoView defers the start
        // until preparation finishes.
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the underlying media player, and it comes before super.onDestroy
        // so playback ends before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
