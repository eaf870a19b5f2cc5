/*
 * Records a course video by pushing the camera stream through the live pusher SDK to an address
 * fetched from the server, then hands the recording's id to a submit screen. onCreate builds the
 * pusher configuration and the views. The surface callback starts the preview once the surface
 * exists, and only the preview-started callback fetches the push address and wires the camera,
 * flash, record and pause controls. The record box stays disabled until a non-empty address
 * arrives, and the pause box stays disabled until the push-started callback, which also starts the
 * recordHandler timer that ends recording at 3000 ticks. The flags isExistRecord and
 * isManualPause, set by SDK callbacks and the pause box, steer back handling and the automatic
 * pause and resume in onPause and onResume.
 */
package com.norvatro.smartcampus_t.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcBeautyLevelEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.SurfaceStatus;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.PushAddressResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.BitmapUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CourseFileRecordActivity extends BaseActivity {

    /**
     * Tracks the preview surface lifecycle. Only the first creation, from UNINITED, starts the
     * preview; a creation after DESTROYED just records RECREATED and starts nothing in this
     * callback.
     */
    private SurfaceStatus mSurfaceStatus = SurfaceStatus.UNINITED;
    /**
     * Created in initAliLive and set to null only by the reconnect-failure path after destroy().
     * onDestroy checks for null, so destroy() is not repeated in that case.
     */
    private AlivcLivePusher mAlivcLivePusher;
    private SurfaceView mPreviewView;
    private ImageView backImg;
    private ImageView cameraImg;
    private CheckBox flashCB;
    /**
     * Record toggle: checking it starts the push, and unchecking it stops the push and opens the
     * submit screen. It stays disabled until loadPushStreamAddress receives a non-empty address.
     */
    private CheckBox startCB;
    /**
     * Pause toggle, where checked means paused. It is enabled by onPushStarted and disabled again
     * whenever recording stops, which also makes its unchecked branch return early.
     */
    private CheckBox playCB;
    private LinearLayout recordTimeLayout;
    private TextView recordTimeText;
    private ImageView recordFlashImg;
    /**
     * Filled from the same server response as the push address and passed to the submit screen
     * when recording ends.
     */
    private String courseFileId; // 课件id
    private String pushStreamAddress; // 推流地址

    /**
     * Camera id compared against CAMERA_TYPE_BACK.getCameraId() on each switch. It is flipped
     * before switchCamera(), so it always names the camera being switched to.
     */
    private int cameraFlag = 0;
    /**
     * Set when the pause box is checked and cleared when it is unchecked. onPause clears it again
     * after its own automatic check, so onResume knows that pause may be undone.
     */
    private boolean isManualPause = false; // 是否是手动点击暂停
    /**
     * Set true in onPushStarted and false in onPushStoped. While it is true, the back image and
     * the back key ask for confirmation before finishing.
     */
    private boolean isExistRecord = false; // 是否正在录制
    /**
     * Ticks counted since the last onPushStarted. recordHandler adds one per message, shows the
     * count as mm:ss and stops recording at 3000.
     */
    private int recordSecond = 0;

    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom kept as a float so the 0.5 steps from onScale can accumulate. It is clamped to between
     * 1 and the pusher's max zoom, then truncated to an int for setZoom.
     */
    private float scaleFactor = 1;

    SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtil.i("surfaceCreated()");
            // The pusher normally exists here because initAliLive creates it before adding this
            // callback. The null check covers the reconnect-failure path, which destroys it and
            // sets it to null.
            if (mSurfaceStatus == SurfaceStatus.UNINITED) {
                mSurfaceStatus = SurfaceStatus.CREATED;
                if (mAlivcLivePusher != null) {
                    // 开启预览
                    mAlivcLivePusher.startPreviewAysnc(mPreviewView);
                }
            } else if (mSurfaceStatus == SurfaceStatus.DESTROYED) {
                mSurfaceStatus = SurfaceStatus.RECREATED;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int i, int i1, int i2) {
            // Overwrites CREATED or RECREATED; surfaceCreated only reads the UNINITED and
            // DESTROYED values.
            mSurfaceStatus = SurfaceStatus.CHANGED;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceStatus = SurfaceStatus.DESTROYED;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置不息屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The layout must be set before initAliLive, which looks up every view by id.
        setContentView(R.layout.activity_course_file_record);
        initAliLive();
    }

    private void initAliLive() {

        AlivcLivePushConfig mAlivcLivePushConfig = new AlivcLivePushConfig();
        // 设置分辨率
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_720P);
        // 设置帧率
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_20);
        // 开启码率自适应
        mAlivcLivePushConfig.setEnableBitrateControl(true);
        // 设置预览方向--竖屏
        mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        // AAC音频格式
        mAlivcLivePushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
        // 自适应码率策略
        mAlivcLivePushConfig.setEnableBitrateControl(true);
        // 默认采用后置摄像头
        mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);
        // 设置画质
        mAlivcLivePushConfig.setQualityMode(AlivcQualityModeEnum.QM_CUSTOM);
        // 目标码率、最小码率、初始码率
        mAlivcLivePushConfig.setTargetVideoBitrate(1500);
        // The initial bitrate of 1200 lies between the minimum of 600 and the target of 1500.
        // onAdjustBitRate logs each change the pusher reports.
        mAlivcLivePushConfig.setMinVideoBitrate(600);
        mAlivcLivePushConfig.setInitialVideoBitrate(1200);
        // 自动分辨率
        mAlivcLivePushConfig.setEnableAutoResolution(true);
        // 开启自动对焦
        mAlivcLivePushConfig.setAutoFocus(true);

        // 根据页面旋转方向设置推流预览方向
        int orientation = getRequestedOrientation();
        // Any other requested orientation, such as unspecified, matches none of these branches and
        // keeps the portrait setting made earlier.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 竖屏
            mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // 横屏顺时针旋转90度
            mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // 横屏逆时针旋转90度
            mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT);
        }

        // 设置暂停推流和网络较差时的水印图片
        String pauseImgFullPath = getPushImgPath("img_pause_record.png", R.drawable.img_pause_record);
        // All four images are written to the cache if missing, although only the two matching the
        // orientation are used below.
        String pauseImgLandFullPath = getPushImgPath("img_pause_record_land.png", R.drawable.img_pause_record_land);
        String poorNetworkImgFullPath = getPushImgPath("img_poor_network.png", R.drawable.img_poor_network);
        String poorNetworkImgLandFullPath = getPushImgPath("img_poor_network_land.png", R.drawable.img_poor_network_land);

        // getPreviewOrientation() returns an int, so each enum is compared through
        // getOrientation(). If no branch matches, neither image is set.
        if (mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation() ||
                mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation()) {
            // 横屏
            mAlivcLivePushConfig.setNetworkPoorPushImage(poorNetworkImgLandFullPath);
            mAlivcLivePushConfig.setPausePushImage(pauseImgLandFullPath);
        } else if (mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation()) {
            // 竖屏
            mAlivcLivePushConfig.setNetworkPoorPushImage(poorNetworkImgFullPath);
            mAlivcLivePushConfig.setPausePushImage(pauseImgFullPath);
        }
        LogUtil.i("pauseImgPath: " + mAlivcLivePushConfig.getPausePushImage());
        LogUtil.i("poorNetworkImgPath: " + mAlivcLivePushConfig.getNetworkPoorPushImage());

        // 设置初始的美颜参数
        // 设置开启美颜
        mAlivcLivePushConfig.setBeautyOn(true);
        // 设置美颜级别
        mAlivcLivePushConfig.setBeautyLevel(AlivcBeautyLevelEnum.BEAUTY_Normal);
        // 设置美白值[0-100]
        mAlivcLivePushConfig.setBeautyWhite(70);
        // 设置磨皮值[0-100]
        mAlivcLivePushConfig.setBeautyBuffing(40);
        // 设置红润值[0-100]
        mAlivcLivePushConfig.setBeautyRuddy(40);

        /**
         * 实例化推流对象
         */
        mAlivcLivePusher = new AlivcLivePusher();
        /**
         * 初始化推流
         */
        mAlivcLivePusher.init(this, mAlivcLivePushConfig);

        // 获取预览SurfaceView
        mPreviewView = findViewById(R.id.preview_view);
        // 添加SurfaceHolder回调
        mPreviewView.getHolder().addCallback(mCallback);
        // While isExistRecord is true, the back image finishes only after the confirm dialog, the
        // same as onKeyDown does for the back key. Otherwise it finishes at once.
        backImg = findViewById(R.id.back_img);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExistRecord) {
                    DialogUtil.showSingleActionDialog(CourseFileRecordActivity.this, "提示", "录制正在继续，确认返回吗？", "确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
        cameraImg = findViewById(R.id.camera_img);
        flashCB = findViewById(R.id.flash_check_box);
        startCB = findViewById(R.id.record_start_check_box);
        // Both boxes start disabled, so no push or pause can be requested before an address
        // arrives and the push connects.
        startCB.setEnabled(false);
        playCB = findViewById(R.id.record_play_check_box);
        playCB.setEnabled(false);
        recordTimeLayout = findViewById(R.id.record_time_layout);
        recordTimeText = findViewById(R.id.record_time_text);
        recordFlashImg = findViewById(R.id.record_flash_img);

        // 初始化缩放手势
        scaleDetector = new ScaleGestureDetector(this, scaleGestureDetector);
        /**
         * 设置AlivcLivePushInfoListener，设置回调监听
         */
        mAlivcLivePusher.setLivePushInfoListener(new AlivcLivePushInfoListener() {

            // The control listeners are attached only here, after the preview succeeds. Before
            // that, taps on the camera image do nothing, and flash changes do not reach the
            // pusher.
            @Override
            public void onPreviewStarted(AlivcLivePusher pusher) {
                // 预览成功回调
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadPushStreamAddress();

                        // 切换摄像头
                        cameraImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips between back and front. Example: cameraFlag holds the back
                                // id, so it becomes the front id, the flash is disabled, and
                                // switchCamera() moves to the front camera.
                                if (cameraFlag == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK.getCameraId()) {
                                    cameraFlag = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId();
                                    // Unchecking the flash box fires its listener, which turns the
                                    // light off before switching to the front camera.
                                    flashCB.setEnabled(false);
                                    flashCB.setChecked(false);
                                } else {
                                    cameraFlag = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK.getCameraId();
                                    flashCB.setEnabled(true);
                                }
                                mAlivcLivePusher.switchCamera();
                            }
                        });
                        // 开启闪光灯
                        flashCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                mAlivcLivePusher.setFlash(isChecked);
                            }
                        });
                        // 视频录制
                        startCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    // pushStreamAddress is non-empty here, because the box is
                                    // enabled only after such an address is stored.
                                    mAlivcLivePusher.startPush(pushStreamAddress);
                                } else {
                                    AlivcLivePushStats state = mAlivcLivePusher.getCurrentStatus();
                                    LogUtil.i("点击停止录制");
                                    LogUtil.i("当前状态：" + state);
                                    // 非ERROR状态，才可以停止推流
                                    if (state != AlivcLivePushStats.ERROR) {
                                        mAlivcLivePusher.stopPush();
                                    }
                                    // Disabling playCB before unchecking it makes the pause
                                    // listener take its early return, so no resume() is sent for a
                                    // stopped push.
                                    stopTimer();
                                    playCB.setEnabled(false);
                                    playCB.setChecked(false);
                                    // Opens the submit screen with the id from the address
                                    // response, whether or not stopPush() was called.
                                    Intents.launchSubmitCourseFile(CourseFileRecordActivity.this, 0, courseFileId, null);
                                }
                            }
                        });
                        // 暂停录制
                        playCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    AlivcLivePushStats state = mAlivcLivePusher.getCurrentStatus();
                                    LogUtil.i("当前状态：" + state);
                                    // 非ERROR状态，才可以暂停推流
                                    if (state != AlivcLivePushStats.ERROR) {
                                        mAlivcLivePusher.pause();
                                    }
                                    // This branch also runs when onPause checks the box;
                                    // onPause then sets isManualPause back to false.
                                    isManualPause = true; // 记录下当前的状态是手动点击暂停
                                } else {
                                    // The box is disabled when recording stops, at the time limit,
                                    // or on reconnect failure. Unchecking it in those paths must
                                    // not resume the push.
                                    if (!playCB.isEnabled()) {
                                        return;
                                    }
                                    // After resume(), the pusher reports onPushResumed, which
                                    // lifts the mute.
                                    mAlivcLivePusher.resume();
                                    isManualPause = false; // 记录下当前的状态已不是手动暂停
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onFirstFramePreviewed(AlivcLivePusher pusher) {
            }


            @Override
            public void onPreviewStoped(AlivcLivePusher pusher) {
            }

            @Override
            public void onPushStarted(AlivcLivePusher pusher) {
                // 开始推流回调，表示推流连接成功
                LogUtil.i("onPushStarted()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(CourseFileRecordActivity.this, "录制开始");
                        isExistRecord = true;
                        playCB.setEnabled(true);
                        // 开启计时功能
                        recordTimeLayout.setVisibility(View.VISIBLE);
                        // Reset to 0, so every push start counts from 00:00 even after an earlier
                        // recording.
                        recordSecond = 0;
                        // Passes recordHandler and 1000. The handler treats each message it
                        // receives as one second.
                        startTimer(recordHandler, 1000);
                    }
                });
            }

            @Override
            public void onPushPauesed(AlivcLivePusher pusher) {
                // 暂停发流回调
                LogUtil.i("onPushPaused()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(CourseFileRecordActivity.this, "录制暂停");
                        // Mute is applied only once the pusher confirms the pause, and it is
                        // lifted again in onPushResumed.
                        mAlivcLivePusher.setMute(true);
                    }
                });
            }

            @Override
            public void onPushResumed(AlivcLivePusher pusher) {
                LogUtil.i("onPushResumed()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(CourseFileRecordActivity.this, "录制恢复");
                        mAlivcLivePusher.setMute(false);
                        // Re-enabled here so the box can pause again after a resume.
                        playCB.setEnabled(true);
                    }
                });
            }

            @Override
            public void onPushStoped(AlivcLivePusher pusher) {
                LogUtil.i("onPushStopped()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(CourseFileRecordActivity.this, "录制停止");
                        // Turns the camera light off when the push ends. Clearing isExistRecord
                        // lets back leave without confirmation.
                        mAlivcLivePusher.setFlash(false);
                        isExistRecord = false;
                    }
                });
            }

            @Override
            public void onPushRestarted(AlivcLivePusher pusher) {
                LogUtil.i("onPushRestarted()");
            }

            @Override
            public void onAdjustBitRate(AlivcLivePusher pusher, int previousBps, int currentBps) {
                // Only logs the change. The first value is the old rate and the second the new
                // one, despite the label text.
                LogUtil.i("onAdjustBitRate(): 当前码率：" + previousBps + "Kps, 目标码率：" + currentBps + "Kps");
            }

            @Override
            public void onAdjustFps(AlivcLivePusher pusher, int previousFps, int currentFps) {
                LogUtil.i("onAdjustFps(): 当前帧率：" + previousFps + ", 目标帧率：" + currentFps);
            }

            @Override
            public void onDropFrame(AlivcLivePusher pusher, int countBeforeDrop, int countAfterDrop) {
                LogUtil.i("onDropFrame(): 丢帧前：" + countBeforeDrop + ", 丢帧后：" + countAfterDrop);
            }
        });

        /**
         * 设置AlivcLivePushErrorListener，设置错误回调监听
         */
        mAlivcLivePusher.setLivePushErrorListener(new AlivcLivePushErrorListener() {
            @Override
            public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
                // A null error is ignored. Otherwise its message is logged here and shown on the
                // UI thread, because this callback may arrive off it.
                if (error != null) {
                    LogUtil.i("onSystemError(): " + error.getMsg());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortToast(CourseFileRecordActivity.this, "系统错误：" + error.getMsg());
                        }
                    });
                }
            }

            @Override
            public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
                if (error != null) {
                    LogUtil.i("onSDKError(): " + error.getMsg());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.shortToast(CourseFileRecordActivity.this, "SDK错误：" + error.getMsg());
                        }
                    });
                }
            }
        });

        /**
         * 设置AlivcLivePushNetworkListener, 设置网络回调监听
         */
        mAlivcLivePusher.setLivePushNetworkListener(new AlivcLivePushNetworkListener() {
            @Override
            public void onReconnectStart(AlivcLivePusher pusher) {
                LogUtil.i("onReconnectStart()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(CourseFileRecordActivity.this, "重连开始");
                    }
                });
            }

            @Override
            public void onConnectFail(AlivcLivePusher pusher) {
                LogUtil.i("onConnectFail()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(CourseFileRecordActivity.this, "连接失败");
                    }
                });

            }

            @Override
            public void onReconnectSucceed(AlivcLivePusher pusher) {
                LogUtil.i("onReconnectSucceed()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(CourseFileRecordActivity.this, "重连成功");
                    }
                });
            }

            @Override
            public void onReconnectFail(AlivcLivePusher pusher) {
                LogUtil.i("onReconnectFail()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the timer and disables the pause box, so later checks skip the
                        // pusher. The pusher is destroyed and set to null before the dialog, whose
                        // only action finishes the activity.
                        stopTimer();
                        playCB.setEnabled(false);
                        // The null check skips destroy() when the pusher is already null.
                        if (mAlivcLivePusher != null) {
                            mAlivcLivePusher.destroy();
                            mAlivcLivePusher = null;
                        }
                        DialogUtil.showTipDialog(CourseFileRecordActivity.this, "重连失败，请确认网络连接是否正常", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onSendDataTimeout(AlivcLivePusher pusher) {
                LogUtil.i("onSendDataTimeout()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(CourseFileRecordActivity.this, "发送数据超时");
                    }
                });
            }

            @Override
            public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
                LogUtil.i("onPushURLAuthenticationOverdue()");
                // Returns null, so no replacement push address is given to the pusher.
                return null;
            }

            @Override
            public void onNetworkPoor(AlivcLivePusher pusher) {
                LogUtil.i("onNetworkPoor()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(CourseFileRecordActivity.this, "网络不给力");
                    }
                });
            }

            @Override
            public void onNetworkRecovery(AlivcLivePusher pusher) {
                LogUtil.i("onNetworkRecovery()");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.shortToast(CourseFileRecordActivity.this, "网络恢复");
                    }
                });
            }

            @Override
            public void onSendMessage(AlivcLivePusher livePusher) {
                LogUtil.i("onSendMessage()");
            }
        });
    }

    /**
     * 获取推流水印图片的全路径，缓存目录中不存在时从资源中生成
     */
    private String getPushImgPath(String imgName, int resId) {
        LogUtil.i("pushImgName: " + imgName);
        String indexFilePath = null;

        // 遍历指定目录下的所有文件，检查对应文件是否存在
        File cacheDir = FileUtil.getExternalCacheAppDir(this);
        // listFiles() may return null, for example if the directory cannot be read. The loop
        // condition then skips the scan, and the image is created from the resource.
        File[] indexFiles = cacheDir.listFiles();
        boolean flag = false;
        for (int i = 0; indexFiles != null && i < indexFiles.length; i++) {
            // Matches by exact file name only. A file that exists is reused as it is, without
            // checking its content.
            if (imgName.equals(indexFiles[i].getName())) {
                LogUtil.i("目标文件已经存在");
                LogUtil.i("indexFileName: " + indexFiles[i].getName());
                flag = true;
                indexFilePath = indexFiles[i].getAbsolutePath();
                break;
            }
        }

        if (!flag) { // 不存在则从资源中创建图片文件
            LogUtil.i("目标文件不存在，保存至指定目录");
            // Decodes the drawable and saves it as a PNG at quality 100. The returned path is
            // built from the directory and name, not from the result of the save.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            indexFilePath = FileUtil.getExternalCacheAppDir(this) + File.separator + imgName;
            BitmapUtil.saveBitmap(bitmap, indexFilePath, Bitmap.CompressFormat.PNG, 100);
        }

        return indexFilePath;
    }

    public void loadPushStreamAddress() {
        ObserverOnNextListener<BaseResult<PushAddressResult>> observer = new ObserverOnNextListener<BaseResult<PushAddressResult>>() {
            @Override
            public void onNext(BaseResult<PushAddressResult> result) {
                // On a failed request nothing is stored and startCB stays disabled, so recording
                // cannot begin.
                if (result.isRequestSuccess()) {
                    pushStreamAddress = result.getData().getPath();
                    courseFileId = result.getData().getId();
                    LogUtil.i("pushStreamAddress: " + pushStreamAddress);
                    // A null or empty address also leaves the box disabled, although courseFileId
                    // is still stored.
                    if (pushStreamAddress != null && !pushStreamAddress.isEmpty()) {
                        startCB.setEnabled(true);
                    }
                }
            }
        };
        ApiMethods.getPushStreamAddress(new LoadingObserver<>(this, observer, false));
    }

    /**
     * Built during field initialization on the main thread, so handleMessage runs on that thread
     * and may update views directly.
     */
    private final Handler recordHandler = new Handler() {
        @Override
        @SuppressLint("SimpleDateFormat")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            recordSecond++;
            // 闪烁换图
            if (recordFlashImg.getVisibility() == View.VISIBLE) {
                recordFlashImg.setVisibility(View.INVISIBLE);
            } else {
                recordFlashImg.setVisibility(View.VISIBLE);
            }
            // 显示时间
            SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
            // UTC keeps the local time-zone offset out of the mm:ss text. Example: recordSecond 75
            // gives 75000 ms, which formats as "01:15".
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = new Date();
            // Int arithmetic is enough: the largest value reached is 3000 * 1000 = 3,000,000.
            date.setTime(recordSecond * 1000);
            String timeString = timeFormat.format(date);
            recordTimeText.setText(timeString);

            // 3000 ticks is 50 minutes. The "mm" field would wrap at 60 minutes, but this stop
            // comes first.
            if (recordSecond >= 3000) { // 限时为50分钟
                stopTimer();
                AlivcLivePushStats state = mAlivcLivePusher.getCurrentStatus();
                LogUtil.i("当前状态：" + state);
                // 非ERROR状态，才可以停止推流
                if (state != AlivcLivePushStats.ERROR) {
                    mAlivcLivePusher.stopPush();
                }
                // Uses the same order as the record box: disable, then uncheck, so the pause
                // listener sends no resume().
                playCB.setEnabled(false);
                playCB.setChecked(false);

                // startCB stays checked here. The submit screen is opened from the dialog's button
                // rather than through the record box.
                DialogUtil.showTipDialog(CourseFileRecordActivity.this, "录制视频时长最长为50分钟", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intents.launchSubmitCourseFile(CourseFileRecordActivity.this, 0, courseFileId, null);
                    }
                });
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from REQUEST_FINISH_COURSE_FILE_RECORD closes this screen; other results
        // are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Intents.REQUEST_FINISH_COURSE_FILE_RECORD:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch goes to the scale detector, so only pinch gestures have an effect here.
        return scaleDetector.onTouchEvent(ev);
    }

    private ScaleGestureDetector.OnScaleGestureListener scaleGestureDetector = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {// 按手势方向调整缩放级别，限制在1到最大缩放值之间
            LogUtil.i("onScale()");
            // Only the gesture's direction counts. Any spread adds 0.5 and any pinch subtracts 2.
            // Example: from 1, three spread events give 1.5, 2.0 and 2.5, so the zoom is 1, 2, 2;
            // one pinch then gives 0.5, which is clamped to 1.
            scaleFactor = detector.getScaleFactor() > 1 ? scaleFactor + 0.5f : scaleFactor - 2;
            if (scaleFactor <= 1.0f) {
                scaleFactor = 1.0f;
            }
            // The max zoom is read from the pusher on every event, so the limit follows the
            // current camera.
            if (scaleFactor >= mAlivcLivePusher.getMaxZoom()) {
                scaleFactor = mAlivcLivePusher.getMaxZoom();
            }
            mAlivcLivePusher.setZoom((int) scaleFactor);
            // Returning false leaves the event unconsumed. The detector then measures the next
            // factor against the last accepted span, not this one.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true is required for the detector to send onScale calls for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy()");
        scaleDetector = null;
        // The pusher is null here if a reconnect failure already destroyed it.
        if (mAlivcLivePusher != null) {
            mAlivcLivePusher.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("onPause()");
        // Pauses only an active recording that is not already paused. Checking the box runs the
        // pause branch of its listener.
        if (playCB.isEnabled() && !playCB.isChecked()) {
            playCB.setChecked(true);
            // Cleared after the listener set it, so onResume treats this pause as automatic and
            // resumes it.
            isManualPause = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("onResume()");
        // Resumes only a pause that was not manual. If the box is already unchecked,
        // setChecked(false) changes nothing and fires no listener.
        if (playCB.isEnabled() && !isManualPause) {
            playCB.setChecked(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && isExistRecord) { // 正在视频录制
            DialogUtil.showSingleActionDialog(this, "提示", "录制正在继续，确认返回吗？", "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // Returning true consumes the back key, so the activity stays open until the dialog is
            // confirmed.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
