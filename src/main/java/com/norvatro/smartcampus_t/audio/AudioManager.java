/*
 * Ties a single MediaPlayer to the play image and the duration text of the item being played.
 * startPlay always releases the previous player first, so at most one plays at a time. release is
 * the teardown shared by startPlay and finishPlayOrPlayFail, and it restores the image and the
 * saved text. A countdown runnable on the main looper refreshes the text every TICK_MILLIS for as
 * long as the player exists.
 */
package com.norvatro.smartcampus_t.audio;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.io.File;

/**
 * 语音播放管理（全局唯一）
 * <p>
 * Plays one voice file at a time with MediaPlayer. While it plays, the play image is selected
 * (its frame animation runs, if it has one) and the duration text counts down the time left;
 * both are restored when playing ends. The end is reported to the caller's Handler as an empty
 * message: {@link #PLAY_OVER} when the file played to its end, {@link #PLAY_ERROR} when it could
 * not be played, or the code given to {@link #finishPlayOrPlayFail(int, Handler)}.
 */
public class AudioManager {

    /**
     * 播放结束
     */
    public static final int PLAY_OVER = 103;
    /**
     * 播放出错
     */
    public static final int PLAY_ERROR = 104;

    private static final long TICK_MILLIS = 200;

    private static AudioManager instance;

    /**
     * Bound to the main looper, so the countdown runnable updates its views on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MediaPlayer mediaPlayer;
    /**
     * 最近一次播放的图标，结束后仍保留，供isSelfPlayImg判断
     */
    private ImageView playImg;
    private TextView durationText;
    private CharSequence durationTextBefore;

    private final Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) {
                return;
            }
            if (durationText != null) {
                // For a 5000 ms file at position 3200 the text shows 1800 ms left; the clamp keeps
                // the value from going negative near the end.
                long left = mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition();
                durationText.setText(DateUtil.getDurationTimeString(Math.max(0, left)));
            }
            mainHandler.postDelayed(this, TICK_MILLIS);
        }
    };

    private AudioManager() {
    }

    public static synchronized AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    public boolean isPlaying() {
        // True from the moment startPlay creates a player, even before prepare finishes, until
        // release clears it.
        return mediaPlayer != null;
    }

    /**
     * 是否为最近一次播放所用的图标
     */
    public boolean isSelfPlayImg(ImageView imageView) {
        return imageView != null && imageView == playImg;
    }

    /**
     * 播放语音文件；正在播放的会先被停止（不发消息）
     */
    public void startPlay(File voiceFile, ImageView voicePlayImg, TextView voiceDurationText, final Handler handler) {
        release();
        playImg = voicePlayImg;
        durationText = voiceDurationText;
        // Saved so that release can put back the text the view showed before the countdown began.
        durationTextBefore = voiceDurationText == null ? null : voiceDurationText.getText();

        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Callbacks from a player that has since been replaced are ignored, so they cannot
                // end a newer playback.
                if (mediaPlayer == player) {
                    finishPlayOrPlayFail(PLAY_OVER, handler);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e("startPlay() error: " + what + ", " + extra);
                if (mediaPlayer == player) {
                    finishPlayOrPlayFail(PLAY_ERROR, handler);
                }
                // Returning true tells MediaPlayer the error is handled, so no completion callback
                // follows it.
                return true;
            }
        });
        try {
            // A null file throws here and, like a bad path or format, ends in the catch with
            // PLAY_ERROR; prepare is synchronous, so the file is fully prepared before start runs.
            player.setDataSource(voiceFile.getAbsolutePath());
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            finishPlayOrPlayFail(PLAY_ERROR, handler);
            return;
        }
        setImgPlaying(voicePlayImg, true);
        mainHandler.post(countDown);
    }

    /**
     * 停止播放（或播放失败），恢复图标与时长文字，并把code发给handler（可为null）
     */
    public void finishPlayOrPlayFail(int code, Handler handler) {
        release();
        if (handler != null) {
            handler.sendEmptyMessage(code);
        }
    }

    private void release() {
        mainHandler.removeCallbacks(countDown);
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException when the player never reached a prepared
                // state, for example after a failed setDataSource; catching it lets the rest of
                // release still run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // playImg is not cleared here, so isSelfPlayImg still matches the last image after playing
        // ends.
        setImgPlaying(playImg, false);
        if (durationText != null) {
            durationText.setText(durationTextBefore);
            durationText = null;
        }
    }

    private static void setImgPlaying(ImageView img, boolean playing) {
        if (img == null) {
            return;
        }
        img.setSelected(playing);
        Drawable drawable = img.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            if (playing) {
                ((AnimationDrawable) drawable).start();
            } else {
                ((AnimationDrawable) drawable).stop();
                ((AnimationDrawable) drawable).selectDrawable(0);
            }
        }
    }
}
