/*
 * Lets a user compose a school notice with a title, content, an optional press-and-hold voice clip
 * and up to three pictures, then publish it. Holding the record button prepares and starts a
 * MediaRecorder on a single-thread executor, while a Timer posts amplitude samples through a
 * Handler to a volume dialog. Releasing the button stops the recording, and every outcome returns
 * to the main thread as a numbered Handler message. Publishing chains the uploads: voice first,
 * then compressed pictures, then the publish call, each started from the previous step's success
 * callback, with URLs and duration carried in fields.
 */
package com.norvatro.smartcampus_t.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.norvatro.smartcampus_t.async.CompressPicAsync;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus_t.bean.adapter.ClassItemBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * State shared across asynchronous callbacks lives in fields. The upload listeners run after the
 * click handler has returned, so messageTitle, messageContent, voiceFileUrl and voiceDuration must
 * already hold their values by then.
 */
public class PublishSchoolMessageActivity extends TitleActivity {

    private ClassItemBean data;
    private EditText messageTitleEdit;
    private EditText messageContentEdit;
    private RecyclerView recyclerView;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Mirrors the adapter's items so the publish path can read the paths, and its size sets how
     * many more pictures the picker may return.
     */
    private List<ImageItem> selectedImgList;
    private MediaRecorder mediaRecorder;
    private Button recordBtn;
    /**
     * The current take. A non-null value at publish time makes the voice upload run first; it is
     * deleted by recordFail or replaced by the next startRecord.
     */
    private File audioFile;
    private ImageView voiceImg;
    private AnimationDrawable playAnim;
    private VolumeDialog volumeDialog;
    private Timer updateVolumeTimer;
    private TimerTask updateVolumeTimerTask;
    private ExecutorService executorService;
    private File voiceFile;
    /**
     * Stays empty until a voice upload succeeds, and is cleared again by recordFail; the empty
     * string is what publish receives when there is no voice.
     */
    private String voiceFileUrl = "";
    /**
     * Wall-clock milliseconds; stopRecord divides endTime minus startTime by 1000 to get whole
     * seconds for the take.
     */
    private long startTime;
    private long endTime;
    private String messageTitle;
    private String messageContent;
    private MediaPlayer mediaPlayer;
    /**
     * Whole seconds as a string, set only for takes of at least two seconds.
     */
    private String voiceDuration = "";
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, so a permission grant that arrives
     * after release does not start a recording.
     */
    private boolean recordBtnHeld;

    /**
     * Divisor for the raw amplitude before the decibel step. Any amplitude below twice this value
     * gives a ratio of 0 or 1 and so the lowest volume image.
     */
    private int BASE = 600;
    /**
     * Used as the period in milliseconds of the volume Timer, so the dialog refreshes about three
     * times a second.
     */
    private int SPACE = 300;// 间隔取样时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_school_message);
        // Order matters: init builds the recorder and executor, initView finds the views, and
        // initCtrl creates the adapter before setListener registers listeners on both.
        initModel();
        init();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(imagePickerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the volume timer, dismisses the dialog and frees the recorder. shutdown accepts no
        // new tasks but lets an already queued prepare/start task finish.
        releaseRecorder();
        executorService.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void init() {
        data = (ClassItemBean) getIntent().getSerializableExtra("ClassData");
        // Builds the first recorder with its format settings; its output file is assigned per take
        // in startRecord.
        setRecorder();
        // One worker thread, so the prepare/start tasks of successive takes run one at a time, in
        // submission order.
        executorService = Executors.newSingleThreadExecutor();
    }

    private void initCtrl() {
        imagePickerAdapter = new ImagePickerAdapter(this);
    }

    private void initModel() {
        selectedImgList = new ArrayList<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.publish_school_noticee));
        showForwardBtn(getResources().getString(R.string.publish));
        messageTitleEdit = findViewById(R.id.message_title_edit);
        messageContentEdit = findViewById(R.id.message_content_edit);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recordBtn = findViewById(R.id.record_btn);
        voiceImg = findViewById(R.id.voice_img);
        volumeDialog = new VolumeDialog(this, R.style.BaseDialog);
    }

    private void permissionForAudio() {
        // If a permission dialog has to be shown, this press does not record. Recording starts
        // later from onRequestPermissionsResult if the button is still held, which uses
        // REQUEST_PERMISSIONS_FOR_AUDIO as well.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // This request code routes the answer to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Intents.REQUEST_PERMISSIONS_FOR_AUDIO);
        } else {
            startRecord();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100: {
                    // On success audioFile and voiceDuration are kept, and the icon becomes
                    // visible so the take can be played back.
                    voiceImg.setVisibility(View.VISIBLE);
                    releaseRecorder();
                    break;
                }
                case 101: {
                    recordBtn.setText(R.string.press_start_record);
                    voiceImg.setVisibility(View.GONE);
                    // Both failure cases delete the file and clear the duration and URL, so a
                    // later publish skips the voice step.
                    recordFail();
                    releaseRecorder();
                    Toast.makeText(PublishSchoolMessageActivity.this, getResources().getString(R.string.record_fail), Toast.LENGTH_SHORT).show();
                    break;
                }
                case 102: {
                    recordBtn.setText(R.string.press_start_record);
                    voiceImg.setVisibility(View.GONE);
                    recordFail();
                    releaseRecorder();
                    Toast.makeText(PublishSchoolMessageActivity.this, getResources().getString(R.string.time_too_short), Toast.LENGTH_SHORT).show();
                    break;
                }
                case 103: {
                    // playAnim is assigned in the voiceImg click handler before playback starts,
                    // and 103 and 104 only arise from that playback, so it is set here.
                    playAnim.stop();
                    Toast.makeText(PublishSchoolMessageActivity.this, getResources().getString(R.string.play_over), Toast.LENGTH_SHORT).show();
                    break;
                }
                case 104: {
                    playAnim.stop();
                    Toast.makeText(PublishSchoolMessageActivity.this, getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    };

    /**
     * Posts the outcome message first, then tears the player down. Listeners are cleared so no
     * second callback arrives, and stop can throw IllegalStateException when the player never
     * reached a started or prepared state; it is caught so that reset and release still run.
     */
    private void playEndOrFail(boolean isSucc) {
        if (isSucc) {
            mHandler.sendEmptyMessage(103);
        } else {
            mHandler.sendEmptyMessage(104);
        }

        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Final step of every publish chain. picUrls may be empty and voiceUrl and voiceDuration may
     * be empty strings. On success a tip dialog is shown whose button closes the screen; a result
     * that is not a success leaves the screen open, with nothing shown by this listener.
     */
    private void publishData(String topic, String messageContent, String voiceUrl, String voiceDuration, List<String> picUrls) {
        ObserverOnNextListener<BaseResult> resultObserverOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    DialogUtil.showTipDialog(PublishSchoolMessageActivity.this, "发布成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        };
        ApiMethods.publishSchoolMessage(new LoadingObserver<>(this, resultObserverOnNextListener)
                , topic, messageContent, voiceUrl, voiceDuration, picUrls);
    }

    /**
     * After this runs, audioFile is null, so the publish handler takes the picture-only or
     * text-only branch.
     */
    private void recordFail() {
        LogUtil.i("recordFail()");
        if (audioFile != null) {
            LogUtil.i("prepare delete audioFile: " + audioFile.getAbsolutePath());
            audioFile.delete();
            audioFile = null;
        }
        voiceDuration = "";
        voiceFileUrl = "";
    }

    /**
     * Stops the timer first so no further sample messages are queued, then dismisses the dialog.
     * It resets and releases the recorder and nulls it so setRecorder builds a new one; calling it
     * again when everything is already null does nothing.
     */
    private void releaseRecorder() {
        stopUpdateVolumeTimer();
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }

        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void setListener() {
        // Returning true consumes every event, so this view keeps receiving the UP or CANCEL that
        // ends the take.
        recordBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtil.i("Action: ACTION_DOWN");
                        recordBtn.setBackground(getResources().getDrawable(R.drawable.shape_record_voice_press));
                        recordBtnHeld = true;
                        // Runtime permission checks exist only from API 23; on older versions the
                        // permissions are granted at install time, so recording starts directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            permissionForAudio();
                        } else {
                            startRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        LogUtil.i("Action: ACTION_UP");
                        recordBtn.setBackground(getResources().getDrawable(R.drawable.shape_record_voice_normal));
                        // The flag is cleared before stopRecord so a permission result arriving
                        // afterwards does not start a take.
                        recordBtnHeld = false;
                        stopRecord();
                        break;
                    default:
                        break;
                }

                return true;
            }
        });

        voiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image's drawable must be an AnimationDrawable for this cast. The icon is
                // only visible after message 100, so audioFile then refers to a kept take.
                playAnim = (AnimationDrawable) voiceImg.getDrawable();
                playAnim.start();
                startPlay(audioFile);
            }
        });

        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter reports -1 for its add button and a list index for a picture.
                if (position != -1) {
                    Intent intent = new Intent(PublishSchoolMessageActivity.this, ImagePreviewDelActivity.class);
                    LogUtil.i("getData(): " + imagePickerAdapter.getData().size());
                    // The cast requires the adapter's data to be an ArrayList; the preview gets
                    // the whole list plus the tapped index.
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getData());
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_from_items", true);
                    // The preview answers with result code 1005, which onActivityResult uses to
                    // replace the list.
                    startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                } else {
                    //按钮点击事件
                    List<ActionSheetBean> data = new ArrayList<>();

                    // Sheet types are 0 for the title, 1 for the camera, 2 for the album and 3 for
                    // cancel; only 1 and 2 open the picker.
                    ActionSheetBean title = new ActionSheetBean();
                    title.setType(0);
                    title.setContent(getResources().getString(R.string.please_choose_pic_source));
                    data.add(title);

                    ActionSheetBean takePhoto = new ActionSheetBean();
                    takePhoto.setType(1);
                    takePhoto.setContent(getResources().getString(R.string.take_photo));
                    data.add(takePhoto);

                    ActionSheetBean choose = new ActionSheetBean();
                    choose.setType(2);
                    choose.setContent(getResources().getString(R.string.choose_from_album));
                    data.add(choose);

                    ActionSheetBean cancel = new ActionSheetBean();
                    cancel.setType(3);
                    cancel.setContent(getResources().getString(R.string.cancel));
                    data.add(cancel);

                    ActionSheetDialog actionSheetDialog = (ActionSheetDialog) DialogUtil.buildActionSheetDialog(PublishSchoolMessageActivity.this, data);
                    actionSheetDialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int type) {
                            if (type == 1) {
                                // Remaining slots: with one picture already chosen, the picker
                                // allows 3 - 1 = 2 more.
                                ImagePicker.getInstance().setSelectLimit(3 - selectedImgList.size());
                                Intent intent = new Intent(PublishSchoolMessageActivity.this, ImageGridActivity.class);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, Intents.REQUEST_IMAGE_SELECT_CODE);
                            } else if (type == 2) {
                                ImagePicker.getInstance().setSelectLimit(3 - selectedImgList.size());
                                Intent intent = new Intent(PublishSchoolMessageActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent, Intents.REQUEST_IMAGE_SELECT_CODE);
                            }
                            // Any tapped item, the title and cancel included, closes the sheet.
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
                // Paths are gathered before validation; they are only used once both fields are
                // non-empty.
                List<String> picPaths = new ArrayList<>();
                for (ImageItem item : selectedImgList) {
                    picPaths.add(item.path);
                }

                messageTitle = messageTitleEdit.getText().toString().trim();
                messageContent = messageContentEdit.getText().toString().trim();
                // The title is checked before the content, so only the first empty field is
                // reported.
                if (messageTitle.isEmpty()) {
                    Toast.makeText(PublishSchoolMessageActivity.this, "消息标题不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (messageContent.isEmpty()) {
                        Toast.makeText(PublishSchoolMessageActivity.this, "消息内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // Chooses the chain: voice upload (then compression and picture upload, or
                        // publish); pictures only, uploaded uncompressed; or neither, publishing
                        // at once with empty voice fields and an empty list.
                        if (audioFile != null) {
                            uploadVoice(audioFile, picPaths);
                        } else {
                            if (picPaths.size() != 0) {
                                uploadPic(picPaths);
                            } else {
                                publishData(messageTitle, messageContent, "", "", new ArrayList<>());
                            }
                        }
                    }
                }
            }
        });
    }

    private void setRecorder() {
        // Only builds when null. MediaRecorder needs the source set before the format and the
        // encoder after it; this gives 44.1 kHz AAC at 96 kbps in an MPEG-4 container, matching
        // the .m4a file name.
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioEncodingBitRate(96000);
        }
    }

    private void startPlay(File audioFile) {
        // Releasing any earlier player first means a tap during playback restarts from the
        // beginning.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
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
                    playEndOrFail(false);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(false);
            // prepare is synchronous; an IOException from it or from setDataSource goes to the
            // error path and message 104.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            playEndOrFail(false);
        }

    }

    private void startRecord() {
        voiceImg.setVisibility(View.GONE);
        // Each new take discards the previous file, so at most one recording exists at a time.
        if (audioFile != null && audioFile.exists()) {
            audioFile.delete();
            audioFile = null;
        }

        // The dialog starts at the lowest level image; the timer then samples immediately and
        // every SPACE ms.
        volumeDialog.show();
        volumeDialog.updateVolume(R.drawable.img_volume_1);
        startUpdateVolumeTimer();
        recordBtn.setText(R.string.release_stop_record);
        // Every outcome message (100, 101, 102) releases the recorder and nulls it, so each take
        // builds a fresh one here, before its task is queued.
        setRecorder();
        // Named by the current milliseconds inside the app's external cache directory, so each
        // take gets a new file.
        audioFile = new File(FileUtil.getExternalCacheAppDir(PublishSchoolMessageActivity.this), System.currentTimeMillis() + ".m4a");
        LogUtil.i("prepared audioFile: " + audioFile.getAbsolutePath());
        // The output file must be set before prepare, which runs on the executor thread.
        mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
        // prepare and start run off the main thread; any exception is reported as message 101.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // startTime is taken on the worker just before prepare, so the measured
                    // duration starts there and not at the touch.
                    startTime = System.currentTimeMillis();
                    LogUtil.i("startTime: " + DateUtil.calendarToDateString(DateUtil.millisToCalendar(startTime)));
                    LogUtil.i("prepare()");
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                } catch (Exception e) {
                    LogUtil.i("record fail exception");
                    mHandler.sendEmptyMessage(101);
                }
            }
        });
    }

    /**
     * Stopping any running timer first keeps a single timer alive. The Timer thread only posts a
     * message; the recorder is sampled on the main thread by updateVolumeHandler.
     */
    private void startUpdateVolumeTimer() {
        LogUtil.i("startUpdateVolumeTimer()");
        stopUpdateVolumeTimer();
        updateVolumeTimer = new Timer();
        updateVolumeTimerTask = new TimerTask() {
            public void run() {
                updateVolumeHandler.sendEmptyMessage(0);
            }
        };
        updateVolumeTimer.schedule(updateVolumeTimerTask, 0, SPACE); // 开始Timer
    }

    /**
     * Duration uses integer division, which truncates: 1999 ms gives 1 and message 102, while 2500
     * ms gives 2 and is stored as "2". Any RuntimeException, including a failing stop on a
     * recorder that captured nothing or a null recorder, becomes message 101.
     */
    private void stopRecord() {
        recordBtn.setText(R.string.press_start_record);
        try {
            endTime = System.currentTimeMillis();
            LogUtil.i("endTime: "+DateUtil.calendarToDateString(DateUtil.millisToCalendar(endTime)));
            int time = (int) ((endTime - startTime)/1000);
            LogUtil.i("record time: "+time);
            // stop is called before the length check, so short takes are stopped too; release
            // happens later, in the handler.
            mediaRecorder.stop();
            if (time >= 2) {
                voiceDuration = String.valueOf(time);
                mHandler.sendEmptyMessage(100);
            } else {
                LogUtil.i("record too short");
                mHandler.sendEmptyMessage(102);
            }
        } catch (RuntimeException e) {
            LogUtil.i("record fail");
            mHandler.sendEmptyMessage(101);
        }
    }

    /**
     * Cancels both the Timer and its task and nulls them; a repeated call with both already null
     * does nothing.
     */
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

    @SuppressLint("HandlerLeak")
    private final Handler updateVolumeHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            updateVolume(volumeDialog);
        }
    };

    /**
     * ratio is the integer quotient of the maximum amplitude since the last call and BASE. The
     * decibel value is 20*log10(ratio), truncated, and db/4 picks one of six images. For example,
     * an amplitude of 3000 gives ratio 5, 13.98 truncated to 13, level 3 and img_volume_4; an
     * amplitude of 6000 gives ratio 10, db 20, level 5 and img_volume_6.
     */
    private void updateVolume(VolumeDialog volumeDialog) {
        LogUtil.i("updateVolume()");
        if (mediaRecorder != null && volumeDialog != null) {
            int ratio = mediaRecorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }
            // Levels above 5, such as 32767 / 600 = 54, 34 dB and level 8, match no case and leave
            // the previous image in place.
            switch (db / 4) {
                case 0: {
                    volumeDialog.updateVolume(R.drawable.img_volume_1);
                    break;
                }
                case 1: {
                    volumeDialog.updateVolume(R.drawable.img_volume_2);
                    break;
                }
                case 2: {
                    volumeDialog.updateVolume(R.drawable.img_volume_3);
                    break;
                }
                case 3: {
                    volumeDialog.updateVolume(R.drawable.img_volume_4);
                    break;
                }
                case 4: {
                    volumeDialog.updateVolume(R.drawable.img_volume_5);
                    break;
                }
                case 5: {
                    volumeDialog.updateVolume(R.drawable.img_volume_6);
                    break;
                }
            }
        }
    }

    /**
     * Sends every picture in one multipart form under the same "file" key. On success each
     * returned path is prefixed with the fixed server base in the order returned, and the notice
     * is published together with whatever voice URL and duration the fields hold.
     */
    private void uploadPic(List<String> picPath) {
        List<File> files = new ArrayList<>();
        for (String s : picPath) {
            files.add(new File(s));
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);
        //追加文件
        for (File file : files) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            //参数分别为 请求key 文件名 RequestBody
            builder.addFormDataPart("file", file.getName(), imageBody);
        }
        //生成requestBody
        MultipartBody requestBody = builder.build();
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    List<String> picUrls = new ArrayList<>();
                    // The cast expects the result data to be an UploadManyFileResult.
                    for (String fileUrl : ((UploadManyFileResult) result.getData()).getFileUrlList()) {
                        picUrls.add("http://campus-server.example:8888/smart-campus-tool/" + fileUrl);
                    }
                    // When no voice was uploaded, voiceFileUrl and voiceDuration are empty strings,
                    // either initially or reset by recordFail.
                    publishData(messageTitle, messageContent, voiceFileUrl, voiceDuration, picUrls);
                }
            }
        };
        ApiMethods.uploadFile(new LoadingObserver<>(this, observerOnNextListener), requestBody);
    }

    /**
     * Uploads the single voice file under the "file" key. On success it keeps the first returned
     * path as voiceFileUrl, then either compresses and uploads the pictures or publishes straight
     * away.
     */
    private void uploadVoice(File voiceFile, List<String> picPath) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);
        RequestBody audioBody = RequestBody.create(MediaType.parse("multipart/form-data"), voiceFile);
        //参数分别为 请求key 文件名 RequestBody
        builder.addFormDataPart("file", voiceFile.getName(), audioBody);

        //生成requestBody
        MultipartBody requestBody = builder.build();
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // Stored in a field because the picture upload callback reads it later when it
                    // publishes.
                    voiceFileUrl = "http://campus-server.example:8888/smart-campus-tool/" + ((UploadManyFileResult) result.getData()).getFileUrlList().get(0);

                    if (picPath.size() != 0) {
                        CompressPicAsync compressPicAsync = new CompressPicAsync(PublishSchoolMessageActivity.this);
                        compressPicAsync.setOnCompressListener(new CompressPicAsync.OnCompressListener() {
                            @Override
                            public void finish(List<String> picPath) {
                                uploadPic(picPath);
                            }
                        });
                        compressPicAsync.execute(picPath);
                    } else {
                        publishData(messageTitle, messageContent, voiceFileUrl, voiceDuration, new ArrayList<>());
                    }
                }
            }
        };
        ApiMethods.uploadFile(new LoadingObserver<>(this, observerOnNextListener), requestBody);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Intents.REQUEST_PERMISSIONS_FOR_AUDIO) {
            // Only the first result, RECORD_AUDIO, is checked, and recording starts only while the
            // button is held.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && recordBtnHeld) {
                startRecord();
            }
        } else {
            // Request codes other than the audio one go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004 comes back from the picker (REQUEST_IMAGE_SELECT_CODE) and appends the new items.
        // 1005 comes back from the preview (REQUEST_IMAGE_PREVIEW_CODE) and replaces the whole
        // list with what survived deletion.
        // selectedImgList and the adapter are updated together so they stay in step.
        if (resultCode == 1004) {
            if (data != null && requestCode == Intents.REQUEST_IMAGE_SELECT_CODE) {
                // The picker returns its chosen items under this key.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selectedImgList.addAll(images);
                    imagePickerAdapter.addData(images, 3);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == Intents.REQUEST_IMAGE_PREVIEW_CODE) {
                // The preview returns the surviving list under the same key it was sent with from
                // the item click.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Clearing before adding makes the list drop pictures deleted in the preview
                    // instead of duplicating the ones kept.
                    selectedImgList.clear();
                    selectedImgList.addAll(images);
                    imagePickerAdapter.setData(images, 3);
                }
            }
        }
    }
}
