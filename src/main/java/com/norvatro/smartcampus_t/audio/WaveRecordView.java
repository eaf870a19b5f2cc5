/*
 * Records microphone audio and draws a live level meter. startRecord creates a new file and
 * recorder and starts the sampler, which every SAMPLE_MILLIS writes the latest peak into a 40-slot
 * ring buffer and redraws. onDraw reads that ring from oldest to newest. stopRecord ends the take
 * and hands the file to the listener, while release, which also runs on detach, discards a take
 * without any callback.
 */
package com.norvatro.smartcampus_t.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.io.File;

/**
 * 录音波形控件
 * <p>
 * Records the microphone with MediaRecorder (AAC in an .m4a file under the app's external cache
 * directory) and draws the recent loudness as a row of bars. stopRecord hands the file to the
 * OnRecordStopListener.
 */
public class WaveRecordView extends View {

    private static final int BAR_COUNT = 40;
    private static final long SAMPLE_MILLIS = 100;
    private static final float MAX_AMPLITUDE = 32767f;

    /**
     * Ring buffer of normalized levels from 0 to 1. newest is the slot written last; it stays -1
     * until the first sample, and until then every bar is drawn at minimum height.
     */
    private final float[] levels = new float[BAR_COUNT];
    private int newest = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private MediaRecorder mediaRecorder;
    private File audioFile;
    private OnRecordStopListener onRecordStopListener;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null) {
                return;
            }
            int amplitude = 0;
            try {
                // getMaxAmplitude returns the peak since its previous call, so each bar covers
                // about one sampling period; a failure counts as silence.
                amplitude = mediaRecorder.getMaxAmplitude();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            newest = (newest + 1) % BAR_COUNT;
            // For example, a peak of 16384 gives about 0.5, and the min caps the value at 1.
            levels[newest] = Math.min(1f, amplitude / MAX_AMPLITUDE);
            invalidate();
            postDelayed(this, SAMPLE_MILLIS);
        }
    };

    public WaveRecordView(Context context) {
        this(context, null);
    }

    public WaveRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(ContextCompat.getColor(context, R.color.primaryColor));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setOnRecordStopListener(OnRecordStopListener onRecordStopListener) {
        this.onRecordStopListener = onRecordStopListener;
    }

    /**
     * 开始录音
     */
    public void startRecord() {
        release();
        audioFile = new File(FileUtil.getExternalCacheAppDir(getContext()),
                "record_" + System.currentTimeMillis() + ".m4a");
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            LogUtil.e("startRecord() failed: " + e);
            // After a failure the recorder is released, but audioFile still names the attempted
            // file, and no sampling starts.
            release();
            return;
        }
        // The bars are zeroed only after a successful start, so a failed attempt leaves the
        // previous meter unchanged; newest keeps its index, which only shifts where the ring
        // starts.
        for (int i = 0; i < BAR_COUNT; i++) {
            levels[i] = 0;
        }
        post(sampler);
    }

    /**
     * 结束录音。When a recording was running and stopped cleanly, its file goes to the listener;
     * a failed (e.g. too short) take is deleted.
     */
    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        removeCallbacks(sampler);
        boolean stopped;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, as
            // happens with a very short take.
            mediaRecorder.stop();
            stopped = true;
        } catch (RuntimeException e) {
            LogUtil.e("stopRecord() failed: " + e);
            stopped = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        File file = audioFile;
        if (!stopped) {
            if (file != null) {
                file.delete();
            }
            return;
        }
        if (onRecordStopListener != null) {
            onRecordStopListener.onStopRecord(file);
        }
    }

    /**
     * 释放录音器（未结束的录音被丢弃）
     */
    public void release() {
        removeCallbacks(sampler);
        if (mediaRecorder != null) {
            try {
                mediaRecorder.reset();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * 界面恢复时重绘，录音中则继续采样
     */
    public void onResume() {
        if (mediaRecorder != null) {
            // Removing the sampler first avoids running two sampler chains if one was still
            // queued.
            removeCallbacks(sampler);
            post(sampler);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // With a content area 400 px wide and 80 px high: slot is 10, the bar width is 5 and
        // centred with 2.5 px on each side, the minimum half-height is 2, and a level of 0.5 draws
        // a bar 40 px tall.
        float slot = (float) width / BAR_COUNT;
        float barWidth = slot / 2;
        float centerY = getPaddingTop() + height / 2f;
        float minHalf = Math.max(1f, height / 40f);
        // Oldest on the left, newest on the right.
        for (int i = 0; i < BAR_COUNT; i++) {
            // The index (newest + 1 + i) % 40 starts just after the newest slot, which holds the
            // oldest sample, and reaches newest at i = 39.
            float level = newest < 0 ? 0 : levels[(newest + 1 + i) % BAR_COUNT];
            float half = Math.max(minHalf, level * height / 2f);
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, paint);
        }
    }

    public interface OnRecordStopListener {
        void onStopRecord(File audiofile);
    }
}
