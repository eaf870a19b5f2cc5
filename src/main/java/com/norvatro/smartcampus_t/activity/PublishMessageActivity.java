/*
 * Screen for composing a message to the class passed in the launch intent: a title, body text, up
 * to three images and one optional voice clip, all sent together through
 * ApiMethods.publishMessage. Holding the record button starts a MediaRecorder on a single
 * background thread, and releasing it stops the recorder on that same thread. Outcomes come back
 * as numbered messages to mHandler on the main thread, which updates the UI and releases the
 * recorder. While recording, a Timer redraws the volume dialog from the recorder's amplitude.
 * Image picker and preview results update both selectedImgList and the grid adapter.
 */
package com.norvatro.smartcampus_t.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ImagePickerAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus_t.bean.adapter.ClassItemBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.view.dialog.ActionSheetDialog;
import com.norvatro.smartcampus_t.view.dialog.VolumeDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *  发布消息
 */
public class PublishMessageActivity extends TitleActivity {

    private EditText messageTitleEdit;
    private EditText messageContentEdit;

    private RecyclerView recyclerView;
    private Button recordBtn;
    private ImageView voiceImg;
    /**
     * Images chosen for the message, kept in step with the adapter's data; its size sets how many
     * more the picker may add under the cap of three.
     */
    private List<ImageItem> selectedImgList;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Class item read from the "ClassData" extra; its item id is the target passed to
     * publishMessage.
     */
    private ClassItemBean data;
    /**
     * Recreated lazily by setRecorder and set to null by releaseRecorder, so each recording runs
     * on a fresh instance.
     */
    private MediaRecorder mediaRecorder;
    /**
     * True while a finger is on the record button; a permission grant that arrives after release
     * then starts no recording.
     */
    private boolean recordTouching;
    /**
     * The single kept recording; starting a new one deletes it, and a failed or too-short
     * recording deletes it too. It is assigned on the executor thread.
     */
    private File audioFile;
    private VolumeDialog volumeDialog;
    /**
     * Set on the executor thread when recording starts and stops; their difference decides whether
     * the clip is long enough.
     */
    private long startTime;
    private long endTime;
    private MediaPlayer mediaPlayer;
    /**
     * Taken from voiceImg's drawable on each tap and stopped by mHandler when playback ends or
     * fails.
     */
    private AnimationDrawable playAnim;
    /**
     * Single-thread executor, so a press's start task always runs before the stop task queued on
     * release.
     */
    private ExecutorService executorService;
    private Timer updateVolumeTimer;
    private TimerTask updateVolumeTimerTask;
    /**
     * Amplitude divisor in updateVolume; amplitudes below twice this value draw the lowest level.
     */
    private int BASE = 600;
    /**
     * Period in milliseconds between volume refreshes while recording.
     */
    private int SPACE = 300;

    @SuppressLint("HandlerLeak")
    private final Handler updateVolumeHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            updateVolume(volumeDialog);
        };
    };

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Success: the voice icon appears so the user can replay the clip.
                    voiceImg.setVisibility(View.VISIBLE);
                    releaseRecorder();
                    break;
                case 101:
                    recordBtn.setText(R.string.press_start_record);
                    voiceImg.setVisibility(View.GONE);
                    // Deletes the partial file before the recorder is released, so publishing
                    // finds no audio.
                    recordFail();
                    releaseRecorder();
                    Toast.makeText(PublishMessageActivity.this, PublishMessageActivity.this.getResources().
                            getString(R.string.record_fail), Toast.LENGTH_SHORT).show();
                    break;
                case 102:
                    recordBtn.setText(R.string.press_start_record);
                    voiceImg.setVisibility(View.GONE);
                    recordFail();
                    releaseRecorder();
                    Toast.makeText(PublishMessageActivity.this, PublishMessageActivity.this.getResources().
                            getString(R.string.time_too_short), Toast.LENGTH_SHORT).show();
                    break;
                case 103:
                    // playAnim was set by the voice icon tap that started playback.
                    playAnim.stop();
                    Toast.makeText(PublishMessageActivity.this, PublishMessageActivity.this.getResources().
                            getString(R.string.play_over), Toast.LENGTH_SHORT).show();
                    break;
                case 104:
                    playAnim.stop();
                    Toast.makeText(PublishMessageActivity.this, PublishMessageActivity.this.getResources().
                            getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_message);

        // Order matters: init and initView create the executor, views and dialog, initModel and
        // initCtrl create the list and adapter, and setListener then wires all of them.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(imagePickerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the volume timer and frees the recorder and player if the screen closes
        // mid-recording or mid-playback.
        releaseRecorder();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Interrupts any queued start or stop task so none runs after the activity is gone.
        executorService.shutdownNow();
    }

    private void init() {
        Intent intent = getIntent();
        data = (ClassItemBean) intent.getSerializableExtra("ClassData");

        // Builds the first recorder up front; later recordings rebuild it in the start task.
        setRecorder();

        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * ui初始化
     */
    private void initView() {
        setTitle(getResources().getString(R.string.publish_message));
        showForwardBtn(getResources().getString(R.string.publish));

        messageTitleEdit = (EditText) findViewById(R.id.message_title_edit);
        messageContentEdit = (EditText) findViewById(R.id.message_content_edit);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Four images per row in the picker grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);

        recordBtn = (Button) findViewById(R.id.record_btn);
        voiceImg = (ImageView) findViewById(R.id.voice_img);

        volumeDialog = new VolumeDialog(this, R.style.BaseDialog);
    }

    /**
     * 业务初始化
     */
    private void initCtrl() {
        imagePickerAdapter = new ImagePickerAdapter(this);
    }

    /**
     * 数据模型初始化
     */
    private void initModel() {
        selectedImgList = new ArrayList<>();
    }

    private void setListener() {
        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event consumes ACTION_DOWN, which keeps the later UP
                // and CANCEL events coming to this listener.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.i("Action: ACTION_DOWN");
                        recordTouching = true;
                        recordBtn.setBackground(getResources().
                                getDrawable(R.drawable.shape_record_voice_press));

                        // From Android M on, permissions are checked at runtime first; a grant
                        // delivered later starts the recording in onRequestPermissionsResult.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            permissionForAudio();
                        } else {
                            startRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // A cancelled gesture, such as the finger sliding off, stops recording the
                    // same way as a release.
                    case MotionEvent.ACTION_CANCEL:
                        LogUtil.i("Action: ACTION_UP");
                        recordTouching = false;
                        recordBtn.setBackground(getResources().
                                getDrawable(R.drawable.shape_record_voice_normal));
                        stopRecord();
                        break;
                }
                return true;
            }
        });

        voiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's drawable must be an AnimationDrawable, or this cast throws.
                playAnim = (AnimationDrawable) voiceImg.getDrawable();
                playAnim.start();

                startPlay(audioFile);
            }
        });

        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // A position of -1 opens the photo source chooser; any other position opens the
                // preview of the current images at that index.
                if (position != -1) {
                    Intent intent = new Intent(PublishMessageActivity.this, ImagePreviewDelActivity.class);
                    LogUtil.i("getData(): " + imagePickerAdapter.getData().size());
                    // The preview gets the adapter's list and returns a possibly shortened one,
                    // handled under result code 1005 in onActivityResult.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getData());
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                } else {
                    List<ActionSheetBean> datas = new ArrayList<>();

                    // The type 0 entry is the title row of the sheet; types 1 to 3 are camera,
                    // album and cancel.
                    ActionSheetBean bean = new ActionSheetBean();
                    bean.setType(0);
                    bean.setContent(getResources().getString(R.string.please_choose_pic_source));
                    datas.add(bean);

                    bean = new ActionSheetBean();
                    bean.setType(1);
                    bean.setContent(getResources().getString(R.string.take_photo));
                    datas.add(bean);

                    bean = new ActionSheetBean();
                    bean.setType(2);
                    bean.setContent(getResources().getString(R.string.choose_from_album));
                    datas.add(bean);

                    bean = new ActionSheetBean();
                    bean.setType(3);
                    bean.setContent(getResources().getString(R.string.cancel));
                    datas.add(bean);

                    final ActionSheetDialog actionSheetDialog = (ActionSheetDialog) DialogUtil.buildActionSheetDialog(PublishMessageActivity.this, datas);
                    actionSheetDialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Positions 1 and 2 match the camera and album entries added above;
                            // any other position just closes the sheet.
                            switch (position) {
                                case 1:
                                    // Caps the picker at the remaining slots: with one image
                                    // chosen, up to two more can be picked.
                                    ImagePicker.getInstance().setSelectLimit(3 - selectedImgList.size());

                                    Intent intent = new Intent(PublishMessageActivity.this, ImageGridActivity.class);
                                    // Asks the picker to open the camera directly instead of the
                                    // album grid.
                                    intent.putExtra("TAKE", true); // 是否是直接打开相机
                                    startActivityForResult(intent, Intents.REQUEST_IMAGE_SELECT_CODE);
                                    break;
                                case 2:
                                    ImagePicker.getInstance().setSelectLimit(3 - selectedImgList.size());

                                    Intent intent2 = new Intent(PublishMessageActivity.this, ImageGridActivity.class);
                                    startActivityForResult(intent2, Intents.REQUEST_IMAGE_SELECT_CODE);
                                    break;
                            }

                            actionSheetDialog.dismiss();
                        }
                    });
                    actionSheetDialog.show();
                }
            }
        });

        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so text made only of spaces counts as empty and blocks
                // publishing.
                String messageTitle = messageTitleEdit.getText().toString().trim();
                String messageContent = messageContentEdit.getText().toString().trim();
                if (messageTitle.isEmpty()) {
                    Toast.makeText(PublishMessageActivity.this, "消息标题不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (messageContent.isEmpty()) {
                    Toast.makeText(PublishMessageActivity.this, "消息内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                ObserverOnNextListener publishMessageListener = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        LogUtil.i("result: " + result.toString());
                        // Only a successful result shows the tip dialog; closing it returns
                        // RESULT_OK to the caller and ends the screen. A failure is only logged
                        // and leaves the form as it was.
                        if (result.isRequestSuccess()) {
                            DialogUtil.showTipDialog(PublishMessageActivity.this, "发布成功",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            PublishMessageActivity.this.setResult(Activity.RESULT_OK);
                                            PublishMessageActivity.this.finish();
                                        }
                                    });

                        } else {
                            LogUtil.i("请求错误");
                        }
                    }
                };

                // The audio path stays null unless a recording file exists on disk, so a deleted
                // or failed clip is never sent.
                String audioFilePath = null;
                if (audioFile != null && audioFile.exists()) {
                    audioFilePath = audioFile.getAbsolutePath();
                }

                List<String> imgList = new ArrayList<>();
                for (ImageItem image : selectedImgList) {
                    imgList.add(image.path);
                }

                int recordTime = imgList.size();
                // LoadingObserver wraps the listener, and its onNext reports the server's answer.
                ApiMethods.publishMessage(new LoadingObserver<BaseResult>(PublishMessageActivity.this, publishMessageListener),
                        data.getItemId(), PreferenceUtil.getUserId(), messageTitle, messageContent, imgList, audioFilePath);
            }
        });

    }

    private void permissionForAudio() {
        // Recording needs both microphone and storage access; if either is missing, both are
        // requested together and nothing records now.
        if (ContextCompat.checkSelfPermission(PublishMessageActivity.this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(PublishMessageActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    Intents.REQUEST_PERMISSIONS_FOR_AUDIO);
        } else {
            startRecord();
        }
    }

    private void setRecorder() {
        // Only builds a recorder when none exists, so repeated calls reuse an unreleased one.
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MPEG-4 container with AAC audio at 44100 Hz and 96 kbps, matching the .m4a file name
            // used in startRecord.
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioEncodingBitRate(96000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // REQUEST_PERMISSIONS_FOR_AUDIO matches permissionForAudio. Recording starts only when the
        // first result, RECORD_AUDIO, is granted and the button is still held.
        if (requestCode == Intents.REQUEST_PERMISSIONS_FOR_AUDIO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && recordTouching) {
                startRecord();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void startRecord() {
        // Hides the replay icon until a new recording succeeds.
        voiceImg.setVisibility(View.GONE);

        // Removes the previous clip, so at most one recording is kept.
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
            audioFile = null;
        }

        // The dialog opens at the lowest level, and the timer then refreshes it every SPACE ms
        // until releaseRecorder stops it.
        volumeDialog.show();
        volumeDialog.updateVolume(R.drawable.img_volume_1);
        startUpdateVolumeTimer();

        recordBtn.setText(R.string.release_stop_record);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Rebuilds the recorder, because releaseRecorder nulls it after every recording.
                setRecorder();
                // File name is the current time in milliseconds with an .m4a suffix, in the app's
                // external cache directory.
                audioFile = new File(FileUtil.getExternalCacheAppDir(PublishMessageActivity.this),
                        System.currentTimeMillis() + ".m4a");
                LogUtil.i("prepared audioFile: " + audioFile.getAbsolutePath());
                mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                try {
                    startTime = System.currentTimeMillis();
                    LogUtil.i("startTime: " + DateUtil.calendarToDateString
                            (DateUtil.millisToCalendar(startTime)));
                    LogUtil.i("prepare()");
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                } catch (Exception e) {
                    LogUtil.i("record fail exception");
                    // A prepare or start failure sends 101, which deletes the file, resets the
                    // button and releases the recorder on the main thread.
                    mHandler.sendEmptyMessage(101);
                }
            }
        });
    }

    private void stopRecord() {
        recordBtn.setText(R.string.press_start_record);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    endTime = System.currentTimeMillis();
                    LogUtil.i("endTime: " + DateUtil.calendarToDateString(DateUtil.millisToCalendar(endTime)));

                    // Whole seconds, truncated: 1999 ms gives 1 and counts as too short, while
                    // 2000 ms gives 2 and is kept.
                    int recordTime = (int) ((endTime - startTime) / 1000);
                    LogUtil.i("record time: " + recordTime);

                    // Stop is called before the length check, so even a short clip is finalized
                    // before mHandler deletes it.
                    mediaRecorder.stop();

                    if (recordTime >= 2) {
                        mHandler.sendEmptyMessage(100);
                    } else { // 如果录音时长小于2秒则删除该录音文件
                        LogUtil.i("record too short");
                        mHandler.sendEmptyMessage(102);
                    }
                } catch (RuntimeException e) {
                    LogUtil.i("record fail");
                    mHandler.sendEmptyMessage(101);
                }
            }
        });
    }

    private void recordFail() {
        LogUtil.i("recordFail()");

        if (audioFile != null) {
            LogUtil.i("prepare delete audioFile: " + audioFile.getAbsolutePath());
            audioFile.delete();
            audioFile = null;
        }
    }

    private void releaseRecorder() {
        // Stops the timer first so no queued tick reads from a recorder that is about to be
        // released.
        stopUpdateVolumeTimer();
        volumeDialog.dismiss();

        if (mediaRecorder != null) {
            // Reset before release returns the recorder to its idle state, and nulling it makes
            // setRecorder build a new one next time.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void startPlay(File audioFile) {
        try {
            // Releases any earlier player, so a second tap restarts playback from the beginning.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playEndOrFail(true);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so the completion listener is not
                    // also called.
                    playEndOrFail(false);
                    return true;
                }
            });
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setLooping(false);
            // Synchronous prepare; an IOException here goes to the failure path, which stops the
            // animation.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            playEndOrFail(false);
        }
    }

    private void playEndOrFail(boolean isEnd) {
        if (isEnd) {
            // Animation and toast are left to mHandler, since this can run on a MediaPlayer
            // callback thread.
            mHandler.sendEmptyMessage(103);
        } else {
            mHandler.sendEmptyMessage(104);
        }

        if (mediaPlayer != null) {
            // Listeners are detached before release so no late callback reaches a player that has
            // been freed.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            // Stop is called only after normal completion; on error the player goes straight to
            // reset.
            if (isEnd) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 comes back from the picker (REQUEST_IMAGE_SELECT_CODE) and appends. 1005 comes back
        // from the preview (REQUEST_IMAGE_PREVIEW_CODE) and replaces the list, because the preview
        // may have removed items.
        if (resultCode == 1004) {
            if (data != null && requestCode == Intents.REQUEST_IMAGE_SELECT_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selectedImgList.addAll(images);
                    // The adapter receives the same new items as selectedImgList, so the two stay
                    // in step.
                    imagePickerAdapter.addData(images, 3);
                }
            }
        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == Intents.REQUEST_IMAGE_PREVIEW_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Replaced instead of appended, so items removed in the preview disappear from
                    // both lists.
                    selectedImgList.clear();
                    selectedImgList.addAll(images);
                    imagePickerAdapter.setData(images, 3);
                }
            }
        }
    }

    private void startUpdateVolumeTimer() {
        LogUtil.i("startUpdateVolumeTimer()");
        // Cancels any earlier timer so only one runs, even if recording restarts.
        stopUpdateVolumeTimer();

        updateVolumeTimer = new Timer();
        updateVolumeTimerTask = new TimerTask() {
            @Override
            public void run() {
                updateVolumeHandler.sendEmptyMessage(0);
            }
        };
        // First tick fires at once and then every SPACE ms; each tick only posts an empty message,
        // and the drawing happens on the main thread.
        updateVolumeTimer.schedule(updateVolumeTimerTask, 0, SPACE);
    }

    private void stopUpdateVolumeTimer() {
        if (updateVolumeTimer != null) {
            updateVolumeTimer.cancel();
            updateVolumeTimer = null;
        }

        if (updateVolumeTimerTask != null) {
            updateVolumeTimerTask.cancel();
            updateVolumeTimerTask = null;
        }
    }

    private void updateVolume(VolumeDialog volumeDialog) {
        LogUtil.i("updateVolume()");

        // Ticks that arrive after the recorder is released are ignored.
        if (mediaRecorder == null || volumeDialog == null) {
            return;
        }

        int volume = 0;
        // Integer division makes amplitudes from 0 to 1199 give a ratio of at most 1 and volume 0.
        // Ratio 3 gives 20·log10(3) ≈ 9.5, truncated to 9.
        int ratio = mediaRecorder.getMaxAmplitude() / BASE;
        if (ratio > 1)
            volume = (int) (20 * Math.log10(ratio));
        // Dividing by 4 maps the decibel-like value into levels: 9 becomes level 2, the third
        // image, and ratio 10 gives 20, which becomes 5, the sixth image.
        volume /= 4; // 音量需要转化为6级

        int level = 1;
        switch (volume) {
            case 0:
                level = R.drawable.img_volume_1;
                break;
            case 1:
                level = R.drawable.img_volume_2;
                break;
            case 2:
                level = R.drawable.img_volume_3;
                break;
            case 3:
                level = R.drawable.img_volume_4;
                break;
            case 4:
                level = R.drawable.img_volume_5;
                break;
            case 5:
                level = R.drawable.img_volume_6;
                break;
            // Values of 6 or more, reached from a ratio of 16 and up, return early, so the dialog
            // keeps its previous image.
            default:
                return;
        }

        volumeDialog.updateVolume(level);
    }
}
