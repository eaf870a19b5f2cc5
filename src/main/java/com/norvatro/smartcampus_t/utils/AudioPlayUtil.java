/*
 * Static fields hold the one live MediaPlayer and the image bound to it. playVoice always calls
 * stop() first, which releases that player and resets its image, and only then decides whether to
 * start a new one. The completion and error callbacks call stop() only while their own player is
 * still the current one.
 */
package com.norvatro.smartcampus_t.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * 语音播放工具类：one voice at a time. The image is selected (and its frame animation runs, if
 * it has one) while its voice plays. A tap on the image that is playing stops it; a new voice
 * stops the one before.
 */
public class AudioPlayUtil {

    private static MediaPlayer mediaPlayer;
    private static ImageView playingImg;

    public static void playVoice(String filePath, final ImageView voiceImg) {
        // This is read before stop() clears the fields. A second tap on the image that is playing
        // therefore ends playback instead of restarting it.
        boolean sameImg = mediaPlayer != null && playingImg == voiceImg;
        stop();
        // A null path only stops whatever was playing.
        if (sameImg || filePath == null) {
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        playingImg = voiceImg;
        setImgPlaying(voiceImg, true);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The identity check keeps a callback from a player that has since been replaced
                // from stopping the newer voice.
                if (mediaPlayer == player) {
                    stop();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e("playVoice() error: " + what + ", " + extra);
                if (mediaPlayer == player) {
                    stop();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(filePath);
            // prepare() blocks the calling thread until the source is ready. Any exception here,
            // including a bad path, goes to stop(), so the image does not stay selected.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    private static void stop() {
        if (mediaPlayer != null) {
            try {
                // stop() throws IllegalStateException when the player never reached a prepared or
                // started state, for example after a failed prepare. release() still runs
                // afterwards.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingImg != null) {
            setImgPlaying(playingImg, false);
            playingImg = null;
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
