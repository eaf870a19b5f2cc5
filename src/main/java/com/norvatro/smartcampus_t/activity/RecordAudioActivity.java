/*
 * Records up to three minutes of audio and returns the file path and duration to the calling
 * activity. A tap on recordImg asks for the record-audio permission and then starts or stops
 * recording, with the view's selected state standing for "recording". While recording,
 * recordHandler gets timer messages, counts seconds and drives the circular progress bar and the
 * length label. When WaveRecordView reports that it has stopped, the file path and the second
 * count are put into the result and the activity closes. The selected state also blocks closing by
 * an outside tap or the back key while recording, and recording is stopped in onPause.
 */
package com.norvatro.smartcampus_t.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.audio.WaveRecordView;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.io.File;

public class RecordAudioActivity extends BaseActivity {
    private CircleProgressBar circleProgressBar;
    private WaveRecordView waveRecordView;
    private ImageView recordImg;
    private TextView recordTipText, recordLengthText;

    private int recordSecond = 0;
    /**
     * The limit is 180 seconds. initView gives the progress bar the same maximum, so one second
     * fills one step.
     */
    private static int MAX_RECORD_LENGTH = 60 * 3;

    @SuppressLint("HandlerLeak")
    private final Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (recordSecond < MAX_RECORD_LENGTH) {
                recordSecond++;
                circleProgressBar.setProgress(recordSecond);
                recordLengthText.setText(DateUtil.getDurationTimeString(recordSecond));
            } else {
                finishRecord();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_audio);
        initView();
        setListener();
    }

    /**
     * The order is timer first, then the recorder: stopping the timer first means no further tick
     * can update the count or the UI while the recorder stops and is released.
     */
    private void finishRecord() {
        stopTimer();
        waveRecordView.stopRecord();
        waveRecordView.release();
    }

    private void initView() {
        recordImg = findViewById(R.id.record_img);
        waveRecordView = findViewById(R.id.wave_record_view);
        recordTipText = findViewById(R.id.record_tip_text);
        recordLengthText = findViewById(R.id.record_length_text);
        circleProgressBar = findViewById(R.id.circle_progress_bar);
        circleProgressBar.setMax(MAX_RECORD_LENGTH);
    }

    private void setListener() {
        waveRecordView.setOnRecordStopListener(new WaveRecordView.OnRecordStopListener() {
            @Override
            public void onStopRecord(File audiofile) {
                Intent intent = new Intent();
                intent.putExtra("RecordAudioFilePath", audiofile.getAbsolutePath());
                // The duration is the number of timer messages counted, not a length measured from
                // the file, and it is passed as a String.
                intent.putExtra("RecordAudioDuration", String.valueOf(recordSecond));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        recordImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission(Manifest.permission.RECORD_AUDIO, 3, new OnPermissionGrantedListener() {
                    @Override
                    public void onGranted(boolean isShouldShowRequestPermissionRationale) {
                        LogUtil.i("onGranted(): " + isShouldShowRequestPermissionRationale);
                        // The tap only toggles recording when no rationale needs to be shown.
                        // Otherwise the tap does nothing.
                        if (!isShouldShowRequestPermissionRationale) {
                            if (recordImg.isSelected()) {
                                recordImg.setSelected(false);
                                recordTipText.setText("点击开始录音");
                                finishRecord();
                            } else {
                                recordImg.setSelected(true);
                                recordTipText.setText("点击完成录音");
                                circleProgressBar.setVisibility(View.VISIBLE);
                                // The timer starts before the recorder so the second count begins
                                // with the recording.
                                startTimer(recordHandler, 1000);
                                waveRecordView.startRecord();
                            }
                        }
                    }
                });
            }
        });

        findViewById(R.id.outside_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap outside the panel closes the activity only while no recording is in
                // progress.
                if (!recordImg.isSelected()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation is used, and the panel slides out at the bottom.
        overridePendingTransition(0, R.anim.from_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (recordImg.isSelected()) {
                // Returning false here skips super.onKeyDown, so the default back handling does
                // not run and back is ignored while recording.
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while recording stops and releases the recorder in the same way as a
        // second tap, but the button state and tip text are left as they were.
        if (recordImg.isSelected()) {
            finishRecord();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        waveRecordView.onResume();
    }
}
