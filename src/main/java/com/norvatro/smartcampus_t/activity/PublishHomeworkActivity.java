/*
 * Builds the teacher's homework publishing screen. It gathers receivers, a title and content with
 * length caps, at most one recorded voice clip, up to three pictures and an optional deadline.
 * Picker and recorder screens report back through onActivityResult, which fills the shared lists
 * and id fields that the publish button reads later. Publishing runs as a chain: the voice file is
 * uploaded first if present, then pictures are compressed by CompressPicAsync and uploaded, and
 * only then does publishData send the homework with the returned URLs. Voice playback goes through
 * the AudioManager singleton and is stopped on back and on pause, with status shown through
 * playVoiceHandler.
 */
package com.norvatro.smartcampus_t.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.ImagePicker;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImageGridActivity;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ImagePickAdapter;
import com.norvatro.smartcampus_t.adapter.SelectClassAdapter;
import com.norvatro.smartcampus_t.async.CompressPicAsync;
import com.norvatro.smartcampus_t.audio.AudioManager;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布作业
 */
public class PublishHomeworkActivity extends TitleActivity {

    private RelativeLayout receiveClassLayout;  //接收对象
    private TextView pleaseSelectText;  //请选择
    private RecyclerView selectedClassRecyclerView;
    private ImageView recordVoiceImg;
    private RelativeLayout voiceLayout;
    private TextView durationText;  //时长
    private ImageView deleteVoiceImg;
    private ImageView voicePlayImg;

    private EditText homeworkTitleEdit; //作业标题
    private TextView alreadyInputTitleCharacterAmountText;

    private EditText homeworkContentEdit;   //作业内容编辑
    private TextView alreadyInputContentCharacterAmountText;

    private ImageView addPictureImg;
    private RecyclerView recyclerView;  //图片列表
    private Switch needPeopleSubmitSwitch;  //是否需要人提交
    private LinearLayout deadLineLayout;    //截止日期布局
    private TextView deadlineText;

    private SelectClassAdapter selectClassAdapter;
    /**
     * The same list instance is handed to SelectClassAdapter in initCtrl. onActivityResult
     * therefore edits it in place with clear and addAll and notifies the adapter, rather than
     * assigning a new list.
     */
    private List<String> selectClassDescriptionList;    //选择的班级
    /**
     * Node ids from the last non-empty class selection. They are passed back into the class
     * selection screen and replaced on each non-empty result.
     */
    private List<String> selectNodeId; //选中的节点id集合
    private ImagePickAdapter imagePickAdapter;
    /**
     * Images that will be uploaded, kept in step with imagePickAdapter's data, which drives the
     * grid and the preview screen. Its size also caps further picks and counts as unsaved content
     * when going back.
     */
    private List<ImageItem> selectedImgList;    //选中的图片列表
    /**
     * Null means no recording. It is set from the recorder result and cleared on delete, and it
     * decides both the back-confirm check and whether publishing starts with a voice upload.
     */
    private File voiceFile;
    /**
     * Deadline sent to the server, produced by DateUtil.dateToSecond. It is seeded in initView and
     * overwritten when the picker confirms, and it is passed to publishData whatever the state of
     * the submission switch.
     */
    private long deadline;  //截止时间

    private com.bigkoo.pickerview.TimePickerView timePickerView;

    /**
     * Starts empty rather than null so that the forward button's isEmpty check works before any
     * class has been selected.
     */
    private String selectParentUserId = ""; //选中的家长id
    private String selectParentUserAccount;

    private String selectStudentUserId = "";  //选中的学生id
    private String selectStudentUserAccount;

    /**
     * Filled by uploadVoice's success callback before uploadPic can run, and read by uploadPic's
     * publishData call. It stays empty when no voice is attached and is reset when the clip is
     * deleted.
     */
    private String voiceFileUrl = "";
    /**
     * Raw duration string from the recorder result, sent unparsed to the server; only the display
     * uses its integer form.
     */
    private String voiceDuration = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_homework);

        // Order matters here. initModel must run before initCtrl because SelectClassAdapter
        // receives the list it creates. initView must run before setListener, which attaches
        // handlers to the views and to timePickerView, built inside initView.
        initModel();
        initView();
        initCtrl();
        setListener();

        // Adapters are attached only after initCtrl created them. setListener has already
        // registered the item listener on this same imagePickAdapter instance.
        selectedClassRecyclerView.setAdapter(selectClassAdapter);
        recyclerView.setAdapter(imagePickAdapter);
    }

    /**
     * 控制层初始化
     */
    private void initCtrl() {
        selectClassAdapter = new SelectClassAdapter(this, selectClassDescriptionList);
        imagePickAdapter = new ImagePickAdapter(this);
    }

    /**
     * 数据层初始化
     */
    private void initModel() {
        selectClassDescriptionList = new ArrayList<>();
        selectNodeId = new ArrayList<>();
        selectedImgList = new ArrayList<>();
    }

    /**
     * Java内部通过Calendar方法获取时间，以0开始。
     * 即0月是1月。
     **/
    private void initTimePicker() {
        // The wheels open on the same DateUtil point calendar that initView uses for the default
        // deadline text and value, so the picker starts at what is shown.
        Calendar calendar = DateUtil.getPointCalendar(23);

        //设置可选时间范围
        Calendar startDate = Calendar.getInstance();
        // Months are zero-based, so the selectable range runs from 1 January 2018 to 31 December
        // 2028. setRangDate applies it below.
        startDate.set(2018, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2028, 11, 31);
        // 时间选择器
        com.bigkoo.pickerview.TimePickerView.Builder pvTime = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the confirmed date as the deadline sent on publish. The view v is
                // whatever show() was given; the deadline click passes deadlineText, which is why
                // the TextView cast holds and the formatted date lands there.
                deadline = DateUtil.dateToSecond(date);
                LogUtil.i("deadline: " + deadline);
                ((TextView) v).setText(DateUtil.dateToDateString(date, 0));
            }
        });
        pvTime.setType(new boolean[]{false, true, true, true, true, false}); // 显示月、日、时、分
        pvTime.setCancelText(getResources().getString(R.string.cancel));
        pvTime.setCancelColor(getResources().getColor(R.color.primaryColor));
        pvTime.setSubmitText(getResources().getString(R.string.confirm));
        pvTime.setSubmitColor(getResources().getColor(R.color.primaryColor));
        pvTime.setLabel("年", "月", "日", "时", "分", "秒");
        pvTime.isCenterLabel(false);
        pvTime.setDividerColor(0xFF444444);
        pvTime.setContentSize(21);
        pvTime.setDate(calendar);
        pvTime.setRangDate(startDate, endDate);

        // Built once here; each deadline click reuses this instance.
        timePickerView = pvTime.build();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.publish_homework));
        // The forward button labelled publish runs the validation and upload chain registered in
        // setListener.
        showForwardBtn(getResources().getString(R.string.publish));

        receiveClassLayout = (RelativeLayout) findViewById(R.id.receive_class_layout);
        pleaseSelectText = (TextView) findViewById(R.id.please_select_text);
        selectedClassRecyclerView = (RecyclerView) findViewById(R.id.selected_class_recycler_view);
        // Chosen class descriptions scroll in a single horizontal row.
        selectedClassRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recordVoiceImg = (ImageView) findViewById(R.id.record_voice_img);
        voiceLayout = (RelativeLayout) findViewById(R.id.voice_layout);
        durationText = (TextView) findViewById(R.id.duration_text);
        deleteVoiceImg = (ImageView) findViewById(R.id.delete_voice_img);
        voicePlayImg = (ImageView) findViewById(R.id.voice_play_img);
        homeworkTitleEdit = (EditText) findViewById(R.id.homework_title_edit);
        alreadyInputTitleCharacterAmountText = (TextView) findViewById(R.id.already_input_title_character_amount_text);
        homeworkContentEdit = (EditText) findViewById(R.id.homework_content_edit);
        alreadyInputContentCharacterAmountText = (TextView) findViewById(R.id.already_input_content_character_amount_text);
        addPictureImg = (ImageView) findViewById(R.id.add_picture_img);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Picked images show in a four-column grid; the grid holds at most three because of the
        // pick limit.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        needPeopleSubmitSwitch = (Switch) findViewById(R.id.need_people_submit_switch);
        // setChecked runs before the switch listener exists, so the deadline row is made visible
        // directly below to match the checked state.
        needPeopleSubmitSwitch.setChecked(true);
        deadLineLayout = findViewById(R.id.dead_line_layout);
        deadLineLayout.setVisibility(View.VISIBLE);
        deadlineText = findViewById(R.id.deadline_text);
        deadlineText.setText(DateUtil.getPointCalendarString(23));
        // Seeds deadline from the same calendar as the text above, so publishing without touching
        // the picker still sends the value that is shown.
        deadline = DateUtil.dateToSecond(DateUtil.getPointCalendar(23).getTime());

        initTimePicker();
    }

    /**
     * 发布数据
     */
    private void publishData(String selectedParentUserId, String selectedStudentUserId, String title, String content, String voiceUrl,
                             String voiceDuration, List<String> imgList, boolean needPeopleSubmit, long deadline) {
        // Only a successful result acts, by showing a tip dialog whose button opens the homework
        // screen and finishes this one. Any other result leaves the form unchanged.
        ObserverOnNextListener<BaseResult> listener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    DialogUtil.showTipDialog(PublishHomeworkActivity.this, "发布成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intents.launchHomework(PublishHomeworkActivity.this);
                            finish();
                        }
                    });
                }
            }
        };

        // The account values come from the fields set by the class selection result, not from
        // parameters. Here voiceDuration is the parameter, which shadows the field of the same
        // name.
        ApiMethods.publishHomeworkData(new LoadingObserver<>(this, listener),
                selectedParentUserId, selectedStudentUserId, title, content, voiceUrl, voiceDuration, imgList, needPeopleSubmit, deadline,
                selectParentUserAccount, selectStudentUserAccount);
    }

    private void setListener() {

        deadLineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the picker with deadlineText as its target view, which onTimeSelect
                // receives and writes into.
                timePickerView.show(deadlineText);
            }
        });

        needPeopleSubmitSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only hides or shows the row; the stored deadline keeps its value.
                deadLineLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        setOnBackwardBtnClickListener(new OnBackwardBtnClickListener() {
            @Override
            public void onClick(View backwardView) {
                // Stops any playing clip first; the 105 code makes playVoiceHandler show the stop
                // toast.
                if (AudioManager.getInstance().isPlaying()) {
                    AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                }

                // Treats the form as untouched when the content is blank and there is no voice and
                // no image. The title is left out of this check because it is pre-filled.
                // Otherwise the user must accept the dialog before finish runs.
                if (homeworkContentEdit.getText().toString().trim().isEmpty() && voiceFile == null && selectedImgList.size() == 0) {
                    finish();
                } else {
                    DialogUtil.showSingleActionDialog(PublishHomeworkActivity.this,
                            getResources().getString(R.string.warm_tip),
                            "此时返回，编辑的内容会丢失，确定返回吗？",
                            getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                }


            }
        });

        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback. A tap while playing stops it; otherwise voiceFile is played
                // and AudioManager updates the play icon and duration text, reporting through
                // playVoiceHandler.
                if (AudioManager.getInstance().isPlaying()) {
                    AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                } else {
                    AudioManager.getInstance().startPlay(voiceFile, voicePlayImg, durationText, playVoiceHandler);
                }
            }
        });

        deleteVoiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSingleActionDialog(PublishHomeworkActivity.this,
                        "确定删除该段录音？",
                        "删除后将不可恢复"
                        , "删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the row and all three voice fields together keeps the publish
                        // chain from uploading or sending the old clip. It also lets
                        // recordVoiceImg allow a new recording, since that check reads
                        // voiceLayout's visibility.
                        voiceLayout.setVisibility(View.GONE);
                        voiceFile = null;
                        voiceDuration = "";
                        voiceFileUrl = "";
                    }
                });
            }
        });

        homeworkTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured after trimming. For example, pasting 25 characters truncates
                // the text to the first 20 and calls setText, which re-enters this method with 20
                // characters. The counter is updated on that second pass, because the truncating
                // pass skips it.
                String temp = s.toString().trim();
                if (temp.length() > 20) {
                    ToastUtil.shortToast(PublishHomeworkActivity.this, "已超过20个字符的长度限制");
                    temp = temp.substring(0, 20);
                    homeworkTitleEdit.setText(temp);
                    homeworkTitleEdit.setSelection(temp.length());
                } else {
                    alreadyInputTitleCharacterAmountText.setText(String.valueOf(temp.length()));
                }
            }
        });
        // Set after the watcher is registered so that the counter shows the default title's
        // length; the default is the current date string followed by the word for homework.
        homeworkTitleEdit.setText(DateUtil.getCurrentDateString(0) + "作业");

        homeworkContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString().trim();
                // Same truncate-and-re-enter pattern as the title, capped at 1000. For example,
                // 1005 characters become 1000, and the re-entered pass sets the counter to 1000.
                if (temp.length() > 1000) {  //不能超过1000个字符
                    ToastUtil.shortToast(PublishHomeworkActivity.this, "已超过1000个字符的长度限制");
                    temp = temp.substring(0, 1000);
                    homeworkContentEdit.setText(temp);
                    homeworkContentEdit.setSelection(temp.length());
                } else {
                    alreadyInputContentCharacterAmountText.setText(String.valueOf(temp.length()));
                }
            }
        });

        receiveClassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current node ids along with type 1; the selection extras come back in
                // onActivityResult's class-selection branch.
                Intents.launchClassSelect(PublishHomeworkActivity.this, 1, selectNodeId);
            }
        });

        recordVoiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most one clip is allowed. A visible voice row means a recording exists, so
                // the user is told to delete it first.
                if(voiceLayout.getVisibility() == View.VISIBLE){
                    DialogUtil.showTipDialog(PublishHomeworkActivity.this, "最多可添加1条音频，你可以删除已有录音后重新录制");
                }else{
                    Intents.launchRecordAudio(PublishHomeworkActivity.this);
                }
            }
        });

        addPictureImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is whatever remains of three. With 1 image already picked, at most 2
                // more can be chosen.
                ImagePicker.getInstance().setSelectLimit(3 - selectedImgList.size());
                Intent intent = new Intent(PublishHomeworkActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, Intents.REQUEST_IMAGE_SELECT_CODE);  //选择图片
            }
        });

        imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PublishHomeworkActivity.this, ImagePreviewDelActivity.class);
                LogUtil.i("getData(): " + imagePickAdapter.getData().size());
                // The adapter's whole list goes to the preview, and the list it returns replaces
                // selectedImgList in onActivityResult, so deletions made there carry over.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickAdapter.getData());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);  //预览图片
            }
        });

        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View forwardView) {
                // Paths come from selectedImgList, the list that onActivityResult keeps in step
                // with the grid.
                final List<String> picPath = new ArrayList<>();
                for (ImageItem recom : selectedImgList) {
                    picPath.add(recom.path);
                }

                // Checks run in order and stop at the first failure: receivers, then title, then
                // content. At least one of the parent or student ids must be non-empty.
                if (selectParentUserId.isEmpty() && selectStudentUserId.isEmpty()) {
                    ToastUtil.shortToast(PublishHomeworkActivity.this, "请选择接收对象");
                } else if (homeworkTitleEdit.getText().toString().trim().isEmpty()) {
                    ToastUtil.shortToast(PublishHomeworkActivity.this, "请填写作业标题");
                } else if (TextUtils.isEmpty(homeworkContentEdit.getText().toString().trim())) {
                    ToastUtil.shortToast(PublishHomeworkActivity.this, "请填写作业内容");
                } else {    //开始发布
                    // There are three routes. With a voice clip, uploadVoice runs and continues to
                    // the images itself. With images only, they go through compression and
                    // uploadPic. Otherwise publishData runs at once with empty voice fields and an
                    // empty image list.
                    if (voiceFile != null) {
                        uploadVoice(voiceFile, picPath);
                    } else if (picPath.size() != 0) {
                        // Compression runs asynchronously, and uploadPic receives the compressed
                        // paths rather than the originals.
                        CompressPicAsync ca = new CompressPicAsync(PublishHomeworkActivity.this);
                        ca.setOnCompressListener(new CompressPicAsync.OnCompressListener() {
                            @Override
                            public void finish(List<String> paths) {
                                uploadPic(paths);
                            }
                        });
                        ca.execute(picPath);
                    } else {
                        publishData(selectParentUserId, selectStudentUserId, homeworkTitleEdit.getText().toString().trim(),
                                homeworkContentEdit.getText().toString().trim(), "", "", new ArrayList<String>(),
                                needPeopleSubmitSwitch.isChecked(), deadline);
                    }
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param picPath 图片路径集合
     */
    private void uploadPic(final List<String> picPath) {
        //把路径转换成文件
        List<File> filesList = new ArrayList<>();
        // All images go into one multipart request, each as its own form part.
        for (String path : picPath) {
            filesList.add(new File(path));
        }
        /**
         * 创建RequestBody
         */
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);
        //追加参数
        for (File file : filesList) {
            // Every image part is declared image/jpg and uses the part name file, with the file's
            // own name as the filename.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);
        }
        //创建RequestBody
        MultipartBody requestBody = builder.build();

        ObserverOnNextListener<BaseResult> listener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    List<String> imgList = new ArrayList<>();
                    // Each returned relative path is prefixed with the fixed file-server base
                    // string to form the absolute URL sent with the homework.
                    List<String> temp = ((UploadManyFileResult) result.getData()).getFileUrlList();
                    for (String s : temp) {
                        imgList.add("http://campus-files.example:8888/smart-campus-tool/" + s);
                    }
                    // voiceFileUrl is read from the field. When a clip exists, uploadVoice filled
                    // it before this upload began; otherwise it is empty.
                    publishData(selectParentUserId, selectStudentUserId, homeworkTitleEdit.getText().toString().trim(),
                            homeworkContentEdit.getText().toString().trim(), voiceFileUrl, voiceDuration, imgList,
                            needPeopleSubmitSwitch.isChecked(), deadline);
                }
            }
        };
        // This is the last upload step, so publishData runs only from its success callback.
        ApiMethods.uploadFile(new LoadingObserver<>(this, listener), requestBody);
    }

    /**
     * 上传语音文件
     *
     * @param voiceFile    语音文件
     * @param uploadImgList 需要再上传的图片路劲集合
     */
    private void uploadVoice(final File voiceFile, final List<String> uploadImgList) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型
        builder.setType(MultipartBody.FORM);

        MediaType mediaType = MediaType.parse("multipart/form-data");
        RequestBody fileBody = RequestBody.create(mediaType, voiceFile);

        // A single part named file carries the recording under its own filename.
        builder.addFormDataPart("file", voiceFile.getName(), fileBody);
        //创建RequestBody
        MultipartBody requestBody = builder.build();

        ObserverOnNextListener<BaseResult> listener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // Only the first returned path is used, since exactly one file was sent.
                    voiceFileUrl = "http://campus-files.example:8888/smart-campus-tool/" + ((UploadManyFileResult) result.getData()).getFileUrlList().get(0);

                    // Images are compressed and uploaded only after the voice URL is stored, so
                    // uploadPic's publishData call sees it.
                    if (uploadImgList.size() != 0) {
                        CompressPicAsync ca = new CompressPicAsync(PublishHomeworkActivity.this);
                        ca.setOnCompressListener(new CompressPicAsync.OnCompressListener() {
                            @Override
                            public void finish(List<String> paths) {
                                uploadPic(paths);
                            }
                        });
                        ca.execute(uploadImgList);
                    } else {
                        publishData(selectParentUserId, selectStudentUserId, homeworkTitleEdit.getText().toString().trim(),
                                homeworkContentEdit.getText().toString().trim(), voiceFileUrl, voiceDuration, new ArrayList<String>(),
                                needPeopleSubmitSwitch.isChecked(), deadline);
                    }
                }
            }
        };
        ApiMethods.uploadFile(new LoadingObserver<>(this, listener), requestBody);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is checked first by result code and then by request code. 1004 is only used
        // for REQUEST_IMAGE_SELECT_CODE, which appends the picked images. 1005 is only used for
        // REQUEST_IMAGE_PREVIEW_CODE, which replaces the whole list with what the preview
        // returned, so deletions made there carry over.
        if (resultCode == 1004) {
            // Both selectedImgList and the adapter receive the same items, keeping the upload
            // source and the grid aligned.
            if (data != null && requestCode == Intents.REQUEST_IMAGE_SELECT_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selectedImgList.addAll(images);
                    imagePickAdapter.addData(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == Intents.REQUEST_IMAGE_PREVIEW_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Copies into the existing list rather than replacing the reference, since
                    // other code holds this instance.
                    selectedImgList.clear();
                    selectedImgList.addAll(images);
                    imagePickAdapter.setData(images);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == Intents.REQUEST_SHOW_SELECT_CLASS_DESCRIPTION) {
            List<String> list = (List<String>) data.getSerializableExtra("ClassSelectDescription");   //选择的班级描述列表
            LogUtil.i("list.size(): " + list.size());
            // An empty selection only shows the prompt again. The earlier descriptions, node ids
            // and user ids are left as they were.
            if (list.size() == 0) {
                pleaseSelectText.setVisibility(View.VISIBLE);
            } else {
                selectClassDescriptionList.clear();
                selectClassDescriptionList.addAll(list);
                selectClassAdapter.notifyDataSetChanged();
                pleaseSelectText.setVisibility(View.GONE);

                selectNodeId.clear();
                // Node ids and receiver ids are refreshed together with the displayed
                // descriptions, only for a non-empty selection.
                selectNodeId.addAll((List<String>) data.getSerializableExtra("ClassSelectNodeId"));
                selectParentUserId = data.getStringExtra("ClassSelectParentId");
                selectParentUserAccount = data.getStringExtra("ClassSelectParentAccount");
                selectStudentUserId = data.getStringExtra("ClassSelectStudentId");
                selectStudentUserAccount = data.getStringExtra("ClassSelectStudentAccount");
                LogUtil.i("selectParentUserId: " + selectParentUserId);
                LogUtil.i("selectStudentUserId: " + selectStudentUserId);
            }
        } else if (resultCode == RESULT_OK && requestCode == Intents.REQUEST_RECORD_AUDIO_COMPLETE) {
            //语音录制
            LogUtil.i("voiceFilePath: " + data.getStringExtra("RecordAudioFilePath"));
            // voiceFile becoming non-null is what later routes publishing through uploadVoice and
            // makes going back ask for confirmation.
            voiceFile = new File(data.getStringExtra("RecordAudioFilePath"));
            voiceLayout.setVisibility(View.VISIBLE);
            voiceDuration = data.getStringExtra("RecordAudioDuration");
            // The duration string is parsed as an integer only to format the display; the string
            // itself is what gets sent.
            durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(voiceDuration)));
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler playVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AudioManager.PLAY_OVER:   //播放结束
                    Toast.makeText(PublishHomeworkActivity.this, getResources().getString(R.string.play_over), Toast.LENGTH_SHORT).show();
                    break;
                case AudioManager.PLAY_ERROR:   //播放出错
                    Toast.makeText(PublishHomeworkActivity.this, getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    break;
                case 105:   //停止播放
                    Toast.makeText(PublishHomeworkActivity.this, getResources().getString(R.string.stop_play), Toast.LENGTH_SHORT).show();
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the toolbar back handler. When content exists, super is skipped and false is
        // returned, so the key does not close the screen; only the dialog's confirm button
        // finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AudioManager.getInstance().isPlaying()) {
                AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
            }

            if (homeworkContentEdit.getText().toString().trim().isEmpty() && voiceFile == null && selectedImgList.size() == 0) {
                return super.onKeyDown(keyCode, event);
            } else {
                DialogUtil.showSingleActionDialog(this,
                        getResources().getString(R.string.warm_tip),
                        "此时返回，编辑的内容会丢失，确定返回吗？",
                        getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        LogUtil.i("onPause()");
        super.onPause();
        // Stops a playing clip when the screen is paused, so audio does not keep playing after the
        // user leaves.
        if (AudioManager.getInstance().isPlaying()) {
            AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
        }
    }

}
