/*
 * Runs a face-capture screen that opens the front camera, detects faces in each preview frame with
 * the ArcSoft engine, and keeps one face feature once a face sits inside the on-screen square and
 * looks straight ahead. Speech prompts from the Baidu TTS synthesizer guide the student: the TTS
 * init callback starts a prompt timer and, 4000 ms later, sets isCouldCollect, which gates all
 * frame processing. Each processed frame updates toCheckFace, toCheckFaceAngle and isCouldCheck,
 * which the timer handler reads to choose a spoken hint. A successful extraction stores the
 * feature under key 0 of faceFeatures, stops the prompts and shows the cropped photo with retake
 * and submit controls; submit uploads the map for the student passed in the intent and finishes
 * with RESULT_OK.
 */
package com.norvatro.smartcampus_t.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.Face3DAngle;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.VersionInfo;
import com.arcsoft.face.enums.DetectMode;
import com.norvatro.arcsoft_face.model.DrawInfo;
import com.norvatro.arcsoft_face.util.ConfigUtil;
import com.norvatro.arcsoft_face.util.DrawHelper;
import com.norvatro.arcsoft_face.util.camera.CameraHelper;
import com.norvatro.arcsoft_face.util.camera.CameraListener;
import com.norvatro.arcsoft_face.widget.FaceRectView;
import com.norvatro.baidu_tts.BaiduTtsManager;
import com.norvatro.baidu_tts.MainHandlerConstant;
import com.norvatro.baidu_tts.control.MySyntherizer;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.FaceFeatureStudentResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人脸特征采集
 */
public class FaceCollectActivity extends TitleActivity implements MainHandlerConstant {
    private TextureView previewView;
    private FaceRectView faceRectView;
    private TextView collectDirectionText, turnDirectionText;
    private LinearLayout collectOperateLayout;
    private TextView collectAgainText, submitText;
    private ImageView faceCollectCompleteImg, faceCollectCompleteFlagImg;
    private View indexRectView;

    /**
     * Set in onCameraOpened from the camera parameters; engine calls, the JPEG crop and the square
     * check all use its width and height, so frame handling depends on the camera having opened
     * first.
     */
    private Camera.Size previewSize;
    private FaceEngine faceEngine;
    private CameraHelper cameraHelper;
    private DrawHelper drawHelper;
    /**
     * Face and angle of the last entry in the most recent processed frame; ttsPlayHandler reads
     * these only while isCouldCheck is true.
     */
    private FaceInfo toCheckFace;
    private Face3DAngle toCheckFaceAngle;
    private FaceInfo indexFace;
    private byte[] indexNv21;
    /**
     * Feature bytes keyed by slot; only key 0 is written, by the front capture, and a retake
     * overwrites it rather than adding an entry.
     */
    private Map<Integer, byte[]> faceFeatures;

    private String studentName;
    private int collectFlag; //0采集未采集人脸特征的学生，1更新已采集人脸特征的学生
    private FaceFeatureStudentResult.NotCollectedBean notCollectedData; //未采集人脸的目标班级学生信息
    private FaceFeatureStudentResult.CollectedBean collectedData; //已采集人脸的目标班级学生信息

    /**
     * Interval in milliseconds handed to startTimer together with ttsPlayHandler.
     */
    private static final int CYCLE_TIME = 6000;
    private Integer cameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Result of FaceEngine.init; stays -1 until initEngine runs, and unInitEngine only releases
     * the engine when it is 0.
     */
    private int afCode = -1;
    /**
     * Features run by process() on each frame; each of them is also enabled in the init mask in
     * initEngine, which process() relies on.
     */
    private int processMask = FaceEngine.ASF_LIVENESS | FaceEngine.ASF_AGE | FaceEngine.ASF_GENDER | FaceEngine.ASF_FACE3DANGLE;
    /**
     * Window-space measurements of the preview and the square, filled by the layout listeners in
     * initView; they stay 0 until the first layout pass, so a square check before then works with
     * a zero-sized square.
     */
    private int indexRectViewX = 0, textureViewX = 0, indexRectLength = 0, indexRectMargin = 0;
    /**
     * Gates onPreview: false until 4000 ms after TTS init or a retake, and set back to false as
     * soon as a feature is extracted.
     */
    private boolean isCouldCollect = false;
    /**
     * Degrees applied to the captured face image before it is displayed.
     */
    int cameraRotate = 270;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
        }
    };

    protected MySyntherizer synthesizer;
    @SuppressLint("HandlerLeak")
    private Handler ttsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // Message codes come from the TTS callbacks; only 7 acts, the rest just log.
            switch(msg.what){
                case 4:
                    /*播放停止*/
                    LogUtil.i("语音播放结束");
                    break;
                case 3:
                    /*播放中*/
                    LogUtil.i("语音播放开始");
                    break;
                case 5:
                    /*合成开始*/
                    LogUtil.i("语音合成开始");
                    break;
                case 6:
                    /*合成结束*/
                    LogUtil.i("语音合成结束");
                    break;
                case 7:
                    /*语音播放初始化成功*/
                    LogUtil.i("TTS初始化成功");
                    // Once TTS is ready the opening prompt plays, the hint timer starts, and
                    // capture is switched on only after a 4000 ms delay.
                    synthesizer.speak("正面采集，请将脸放入采集框中");
                    startTimer(ttsPlayHandler, CYCLE_TIME);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isCouldCollect = true;
                        }
                    }, 4000);
                    break;
            }
        }
    };

    private boolean isCouldCheck = false;
    @SuppressLint("HandlerLeak")
    private Handler ttsPlayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.i("handleMessage()");
            // isCouldCheck is true only when the latest frame got through detection, processing
            // and angle retrieval, so toCheckFace and toCheckFaceAngle belong to that frame; with
            // no face nothing is spoken.
            if(isCouldCheck){
                // Position is checked before angle, so a face outside the square only hears the
                // position hint; a face inside the square and within 5 degrees gets no prompt.
                if(!checkIntoIndexRect(toCheckFace.getRect(), previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(), indexRectLength, indexRectMargin)){
                    synthesizer.speak("超出采集框范围，请调整");
                }else{
                    if(checkFaceAngle(toCheckFaceAngle) == 1){
                        synthesizer.speak("请调整角度，正脸朝前");
                    }
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The result is RESULT_OK whether the screen is left by back or after a successful upload.
        setResult(RESULT_OK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_collect);

        // init and initModel run before initView because initView starts the engine and camera,
        // whose frame callbacks use the synthesizer and faceFeatures.
        init();
        initModel();
        initView();
        setListener();
    }

    private void init(){
        synthesizer = BaiduTtsManager.getInstance().initTts(this, ttsHandler);

        Intent intent = getIntent();
        collectFlag = intent.getIntExtra("FaceCollectFlag", 0);
        // collectFlag picks which serialized student bean the intent carries; uploadFaceFeatures
        // switches on the same flag to read the student id, so any other value leaves both beans
        // null and nothing is uploaded.
        switch(collectFlag){
            case 0:
                notCollectedData = (FaceFeatureStudentResult.NotCollectedBean)intent.getSerializableExtra("FaceStudentData");
                studentName = notCollectedData.getStudentName();
                break;
            case 1:
                collectedData = (FaceFeatureStudentResult.CollectedBean)intent.getSerializableExtra("FaceStudentData");
                studentName = collectedData.getStudentName();
                break;
        }
    }

    /**
     * 数据结构初始化
     */
    private void initModel(){
        faceFeatures = new HashMap<>();
    }

    /**
     * 界面初始化
     */
    private void initView(){
        setTitle(getResources().getString(R.string.add_face_feature));

        previewView = (TextureView)findViewById(R.id.texture_view);
        faceRectView = (FaceRectView)findViewById(R.id.face_rect_view);

        previewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the offset is measured once, after the first
                // layout.
                previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtil.i("textureView.getWidth(): " + previewView.getWidth() + ", textureView.getHeight(): " + previewView.getHeight());
                int textureView_LocationInWindow[] = new int[2];
                previewView.getLocationInWindow(textureView_LocationInWindow);
                LogUtil.i("textureView locationInWindow: "+textureView_LocationInWindow[0]+", "+textureView_LocationInWindow[1]);

                textureViewX = textureView_LocationInWindow[0];
            }
        });
        indexRectView = findViewById(R.id.index_rect_view);
        indexRectView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout(){
                indexRectView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LogUtil.i("indexRectView.getWidth(): " + indexRectView.getWidth() + ", indexRectView.getHeight(): " + indexRectView.getHeight());
                indexRectLength = indexRectView.getWidth();

                int indexRectView_LocationInWindow[] = new int[2];
                indexRectView.getLocationInWindow(indexRectView_LocationInWindow);
                LogUtil.i("indexRectView locationInWindow: "+indexRectView_LocationInWindow[0]+", "+indexRectView_LocationInWindow[1]);
                indexRectViewX = indexRectView_LocationInWindow[0];

                // Horizontal gap between the square and the preview's left edge in window pixels,
                // using textureViewX as it stands when this callback runs; a square at x 90 over a
                // preview at x 0 gives 90.
                indexRectMargin = indexRectViewX - textureViewX;
            }
        });
        faceCollectCompleteImg = (ImageView)findViewById(R.id.face_collect_complete_img);
        faceCollectCompleteFlagImg = (ImageView)findViewById(R.id.face_collect_complete_flag_img);
        collectOperateLayout = (LinearLayout)findViewById(R.id.collect_operate_layout);
        collectAgainText = (TextView)findViewById(R.id.collect_again_text);
        submitText = (TextView)findViewById(R.id.submit_text);
        collectDirectionText = (TextView)findViewById(R.id.collect_direction_text);
        turnDirectionText = (TextView)findViewById(R.id.turn_direction_text);
        //显示采集方向和角度提示文本
        collectDirectionText.setText(getResources().getString(R.string.front_face_collect));
        turnDirectionText.setText(getResources().getString(R.string.front_face_to_front));

        // Engine and camera start here, after the views they draw on have been found.
        initEngine();
        initCamera();
    }

    private void setListener(){
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever faceFeatures holds; the submit control sits in
                // collectOperateLayout, which collectFaceFeature makes visible after a capture.
                uploadFaceFeatures(faceFeatures);
            }
        });
        collectAgainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synthesizer.speak("正面采集，请将脸放入采集框中");
                // Retake hides the previous result and re-arms capture the same way TTS init does:
                // prompt, hint timer, then collection after 4000 ms. The old feature stays in the
                // map until the next capture overwrites key 0.
                faceCollectCompleteFlagImg.setVisibility(View.INVISIBLE);
                faceCollectCompleteImg.setVisibility(View.INVISIBLE);
                faceRectView.clearFaceInfo();

                startTimer(ttsPlayHandler, CYCLE_TIME);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCouldCollect = true;
                    }
                }, 4000);
            }
        });
    }

    private void initEngine() {
        faceEngine = new FaceEngine();
        // Video mode tracks faces across frames; the mask enables recognition and detection plus
        // every feature in processMask. A failure only logs and toasts, leaving afCode non-zero.
        afCode = faceEngine.init(this, DetectMode.ASF_DETECT_MODE_VIDEO, ConfigUtil.getFtOrient(this),
                16, 20, FaceEngine.ASF_FACE_RECOGNITION | FaceEngine.ASF_FACE_DETECT | FaceEngine.ASF_AGE
                        | FaceEngine.ASF_FACE3DANGLE | FaceEngine.ASF_GENDER | FaceEngine.ASF_LIVENESS);
        VersionInfo versionInfo = new VersionInfo();
        FaceEngine.getVersion(versionInfo);
        LogUtil.i("initEngine:  init: " + afCode + "  version:" + versionInfo);

        if (afCode != ErrorInfo.MOK) {
            LogUtil.i(getString(R.string.init_failed, afCode));
            Toast.makeText(this, getString(R.string.init_failed, afCode), Toast.LENGTH_SHORT).show();
        }
    }

    private void initCamera(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        CameraListener cameraListener = new CameraListener(){
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror){
                LogUtil.i("onCameraOpened() cameraId: " + cameraId + "displayOrientation: " + displayOrientation + "isMirror: " + isMirror);
                // The preview size is read here, so onPreview and the DrawHelper use the size the
                // camera actually delivers rather than the view size.
                previewSize = camera.getParameters().getPreviewSize();

                drawHelper = new DrawHelper(previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(),
                        displayOrientation, cameraId, isMirror);
            }

            @Override
            public void onPreview(byte[] nv21, Camera camera){
                // Cleared first on every frame so the hint handler skips any frame that was gated
                // off or failed a step.
                isCouldCheck = false;
                if(!isCouldCollect){
                    return;
                }

                //人脸检测
                List<FaceInfo> faceInfoList = new ArrayList<>();
                // Detection fills faceInfoList; process() then works on that same list, and
                // getFace3DAngle returns angles in the same order, so index t pairs each face with
                // its angle.
                int code = faceEngine.detectFaces(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList);
                if(code == ErrorInfo.MOK && faceInfoList.size() > 0){
                    //活体、年龄、性别、角度检测
                    code = faceEngine.process(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList, processMask);
                    if(code != ErrorInfo.MOK){
                        return;
                    }

                    //获取人脸三维角度
                    List<Face3DAngle> face3DAngleList = new ArrayList<>();
                    code = faceEngine.getFace3DAngle(face3DAngleList);
                    if(code != ErrorInfo.MOK){
                        return;
                    }

                    isCouldCheck = true;
                    // Every face is checked and toCheckFace ends as the last one. Each face inside
                    // the square with yaw and pitch under 5 degrees goes to collectFaceFeature, so
                    // several qualifying faces in one frame each extract and the last success
                    // fills key 0.
                    for(int t = 0; t < faceInfoList.size(); t++){
                        toCheckFace = faceInfoList.get(t);
                        toCheckFaceAngle = face3DAngleList.get(t);
                        if(checkIntoIndexRect(faceInfoList.get(t).getRect(), previewSize.width, previewSize.height, previewView.getWidth(), previewView.getHeight(), indexRectLength, indexRectMargin)){
                            if(checkFaceAngle(face3DAngleList.get(t)) == 0){
                                indexFace = null;
                                indexNv21 = null;
                                indexFace = faceInfoList.get(t);
                                indexNv21 = nv21;
                                collectFaceFeature(faceFeatures, indexNv21, indexFace);
                            }
                        }
                    }

                    //绘制人脸框
                    if (faceRectView != null && drawHelper != null) {
                        List<DrawInfo> drawInfoList = new ArrayList<>();
                        for (int i = 0; i < faceInfoList.size(); i++) {
                            drawInfoList.add(new DrawInfo(faceInfoList.get(i).getRect()));
                        }
                        drawHelper.draw(faceRectView, drawInfoList);
                    }
                }
            }

            @Override
            public void onCameraClosed() {
                LogUtil.i("onCameraClosed: ");
            }

            @Override
            public void onCameraError(Exception e) { LogUtil.i("onCameraError: " + e.getMessage()); }

            @Override
            public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {
                // DrawHelper keeps its own copy of the orientation, so it has to be told when the
                // display orientation changes.
                if (drawHelper != null) {
                    drawHelper.setCameraDisplayOrientation(displayOrientation);
                }
                LogUtil.i("onCameraConfigurationChanged: " + cameraID + "  " + displayOrientation);
            }
        };

        // Front camera unless cameraID is null, with mirroring off; the helper renders into
        // previewView and reports frames to cameraListener.
        cameraHelper = new CameraHelper.Builder()
                .metrics(metrics)
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(cameraID != null ? cameraID : Camera.CameraInfo.CAMERA_FACING_FRONT)
                .isMirror(false)
                .previewOn(previewView)
                .cameraListener(cameraListener)
                .build();
        cameraHelper.init();
    }

    /**
     * 人脸角度检测
     */
    private int checkFaceAngle(Face3DAngle face3DAngle){
        // Returns 0 when the face looks straight ahead, 1 otherwise; roll is ignored. Yaw -4.9
        // with pitch 3 gives 0; yaw 5 gives 1 because the bound is strict.
        if(Math.abs(face3DAngle.getYaw()) < 5 && Math.abs(face3DAngle.getPitch()) < 5){
            return 0;
        }else{
            return 1;
        }
    }

    /**
     * 检测人脸位置是否进入正方形采集框
     */
    private boolean checkIntoIndexRect(Rect faceRect, int previewWidth, int previewHeight, int textureViewWidth, int textureViewHeight, int rectLength, int rectMarginWidth){
        // Frame axes are swapped against the view's, so frame height maps to view width (ratio_Y)
        // and frame width to view height (ratio_X); the square is placed at the far end of each
        // frame axis, inset by the margin. Example: frame 640x480, view 480 wide and 640 high,
        // square 300, margin 90: both ratios are 1, so the face needs left ≥ 250, top ≥ 90, right
        // ≤ 550 and bottom ≤ 390.
        float ratio_Y = (float) previewHeight / textureViewWidth;
        float ratio_margin_Y = (rectMarginWidth * ratio_Y);
        float ratio_X = (float) previewWidth / textureViewHeight;
        float ratio_margin_X = (rectMarginWidth * ratio_X);

        // All four edges must be inside, so a face partly outside fails; each bound is cast to
        // int, truncating toward zero.
        if(faceRect.left >= (int)(previewWidth - (rectLength * ratio_X + ratio_margin_X))
                && faceRect.top >= (int)(previewHeight - (rectLength * ratio_Y + ratio_margin_Y))
                && faceRect.right <= (int)(previewWidth - ratio_margin_X)
                && faceRect.bottom <= (int)(previewHeight - ratio_margin_Y)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 采集人脸特征并存储
     */
    private void collectFaceFeature(Map<Integer, byte[]> map, byte[] nv21, FaceInfo faceInfo){
        FaceFeature indexFaceFeature = new FaceFeature();
        // Extraction uses the same frame and face box that passed the checks; only on success is
        // anything shown or stored.
        int result = faceEngine.extractFaceFeature(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfo, indexFaceFeature);

        if(result == ErrorInfo.MOK){
            //获取采集完成图
            YuvImage yuvImage = new YuvImage(nv21, ImageFormat.NV21, previewSize.width, previewSize.height, null);
            com.guo.android_extend.java.ExtByteArrayOutputStream outputStream = new com.guo.android_extend.java.ExtByteArrayOutputStream();
            // Only the face box is encoded, at JPEG quality 80, so the shown image is the cropped
            // face.
            yuvImage.compressToJpeg(faceInfo.getRect(), 80, outputStream);
            Bitmap bitmapAll = BitmapFactory.decodeByteArray(outputStream.getByteArray(), 0, outputStream.getByteArray().length);
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The crop is in raw frame orientation, so the view is rotated by cameraRotate and
            // flipped vertically to show it.
            faceCollectCompleteImg.setRotation(cameraRotate);
            faceCollectCompleteImg.setScaleY(-1f);
            faceCollectCompleteImg.setVisibility(View.VISIBLE);
            faceCollectCompleteImg.setImageBitmap(bitmapAll);
            faceCollectCompleteFlagImg.setVisibility(View.VISIBLE);

            // Capture stops here so later frames are skipped until a retake; the hint timer and
            // current speech stop before the completion message plays.
            isCouldCollect = false;
            stopTimer();
            synthesizer.stop();
            map.put(0, indexFaceFeature.getFeatureData());
            synthesizer.speak("采集完成，请查看是否清晰");

            collectOperateLayout.setVisibility(View.VISIBLE);
        }else{
            // On failure isCouldCollect stays true, so the next qualifying frame tries again; the
            // toast shows the engine's error code.
            ToastUtil.shortToast(this, "错误：" + result + "，正面采集失败");
        }
    }

    /**
     * 将人脸特征上传至服务器
     */
    private void uploadFaceFeatures(Map<Integer, byte[]> map){
        ObserverOnNextListener<BaseResult> listener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                // Only success is handled; the dialog's button sets RESULT_OK and closes the
                // screen.
                if(baseResult.isRequestSuccess()){
                    DialogUtil.showTipDialog(FaceCollectActivity.this, "“" + studentName + "”同学，人脸特征上传完成", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        };

        switch(collectFlag){
            case 0:
                //上传
                ApiMethods.faceFeatureUpload(new LoadingObserver<>(this, listener), map, PreferenceUtil.getSchoolId(), notCollectedData.getId(), 0, 1);
                break;
            case 1:
                //更新
                ApiMethods.faceFeatureUpload(new LoadingObserver<>(this, listener), map, PreferenceUtil.getSchoolId(), collectedData.getId(), 0, 1);
                break;
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Releases the hint timer, camera helper, face engine and synthesizer; cameraHelper is
        // nulled so a repeat release is skipped.
        stopTimer();
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
        unInitEngine();
        synthesizer.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The back key sets RESULT_OK before the default handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void unInitEngine() {
        // afCode takes unInit's return value, so a second call after a successful unInit is
        // skipped.
        if (afCode == 0) {
            afCode = faceEngine.unInit();
            LogUtil.i("unInitEngine: " + afCode);
        }
    }
}
