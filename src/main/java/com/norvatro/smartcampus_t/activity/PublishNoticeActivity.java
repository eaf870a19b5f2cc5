/*
 * Lets a teacher write and publish a notice. The teacher picks the receiving classes, can start
 * from a template, writes up to 1000 characters, attaches at most one recorded voice clip and up
 * to three images, and chooses whether receivers must confirm reading. Child screens are opened
 * for a result, and onActivityResult feeds their answers back into the selection fields and the
 * two adapters. Publishing is a chain of uploads: the voice clip goes first, then any images
 * (compressed first when a clip was sent), and publishData runs last with the returned file URLs.
 * Voice playback goes through the AudioManager singleton, reports to playVoiceHandler, and is
 * stopped on pause and on both back paths.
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds the draft state that the callbacks share. selectedImgList mirrors the image adapter's
 * contents, and the three recipient id strings decide whether publishing is allowed. voiceFile,
 * voiceFileUrl and voiceDuration together describe the single voice clip.
 */
public class PublishNoticeActivity extends TitleActivity {
    //选择班级布局
    private RelativeLayout receiveClassLayout;
    //请点击选择
    private TextView pleaseSelectText;
    //已选择的班级列表RV
    private RecyclerView selectedClassRecyclerView;
    //通知模板布局
    private RelativeLayout noticeTemplateLayout;
    //已选择的模板布局
    private LinearLayout selectedTemplateLayout;
    //已选择模板名称
    private TextView selectedTemplateNameText;
    //录音按钮
    private ImageView recordVoiceImg;
    //录音界面布局
    private RelativeLayout voiceLayout;
    //语音时长文本
    private TextView durationText;
    //删除语音按钮
    private ImageView deleteVoiceImg;
    //播放语音图标图像
    private ImageView voicePlayImg;

    //通知内容编辑框
    private EditText noticeContentEdit;
    //已输入字符数
    private TextView alreadyInputCharacterAmountText;
    //添加图片按钮
    private ImageView addPictureImg;
    //图片选择后的RV
    private RecyclerView recyclerView;

    //需要接收人确认已读开关
    private Switch needPeopleConfirmReadSwitch;

    //接收对象选中的班级适配器
    private SelectClassAdapter selectClassAdapter;
    //接收对象选中的班级描述列表
    private List<String> selectClassDescriptionList;
    //选择的学校班级Id
    private List<String> selectNodeId;
    //选择的教师Id
    private String selectTeacherUserId = "";
    //选择的教师账号
    private String selectTeacherUserAccount;
    //选择的家长Id
    private String selectParentUserId = "";
    //选择的家长账号
    private String selectParentUserAccount;
    //选择的学生Id
    private String selectStudentUserId = "";
    //选择的学生账号
    private String selectStudentUserAccount;

    //图片选择适配器
    private ImagePickAdapter imagePickAdapter;
    //选择的图片列表
    private List<ImageItem> selectedImgList;

    //录音文件
    private File voiceFile;
    //上传的录音文件Url
    private String voiceFileUrl = "";
    //录音时长
    private String voiceDuration = "";


    //播放录音完成
    private static final int PLAY_OVER = 0x0067;
    //播放失败
    private static final int PLAY_ERROR = 0x0068;
    //停止播放
    private static final int STOP_PLAY = 0x0069;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_notice);

        // initModel must run before initCtrl, because the class adapter is built with
        // selectClassDescriptionList. initView and initCtrl must both run before setListener,
        // which attaches listeners to the views and to imagePickAdapter; any other order would hit
        // null fields.
        initModel();
        initView();
        initCtrl();
        setListener();

        // The adapters are attached only after initView has found the RecyclerViews and initCtrl
        // has created the adapters.
        selectedClassRecyclerView.setAdapter(selectClassAdapter);
        recyclerView.setAdapter(imagePickAdapter);
    }

    private void initModel() {
        // These lists start empty rather than null, so the size checks in the back handlers and
        // the publish button work before anything is chosen.
        selectClassDescriptionList = new ArrayList<>();
        selectNodeId = new ArrayList<>();
        selectedImgList = new ArrayList<>();
    }

    private void initCtrl() {
        // The adapter gets the same list object that onActivityResult later clears and refills
        // before calling notifyDataSetChanged. That list must therefore be changed in place, not
        // reassigned.
        selectClassAdapter = new SelectClassAdapter(this, selectClassDescriptionList);
        imagePickAdapter = new ImagePickAdapter(this);
    }

    private void initView() {
        // showForwardBtn turns the title bar's forward button into the publish button handled in
        // setListener.
        setTitle(getResources().getString(R.string.publish_notice));
        showForwardBtn(getResources().getString(R.string.publish));

        receiveClassLayout = findViewById(R.id.receive_class_layout);
        pleaseSelectText = findViewById(R.id.please_select_text);
        selectedClassRecyclerView = findViewById(R.id.selected_class_recycler_view);
        // The selected class descriptions are shown in one horizontal row.
        selectedClassRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,false));
        noticeTemplateLayout = findViewById(R.id.notice_template_layout);
        selectedTemplateLayout = findViewById(R.id.selected_template_layout);
        selectedTemplateNameText = findViewById(R.id.selected_template_name_text);
        recordVoiceImg = findViewById(R.id.record_voice_img);
        voiceLayout = findViewById(R.id.voice_layout);
        durationText = findViewById(R.id.duration_text);
        deleteVoiceImg = findViewById(R.id.delete_voice_img);
        voicePlayImg = findViewById(R.id.voice_play_img);
        noticeContentEdit = findViewById(R.id.notice_content_edit);
        alreadyInputCharacterAmountText = findViewById(R.id.already_input_character_amount_text);
        addPictureImg = findViewById(R.id.add_picture_img);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        needPeopleConfirmReadSwitch = findViewById(R.id.need_people_confirm_read_switch);
        // Read confirmation defaults to on; the switch is read only when publishData is called.
        needPeopleConfirmReadSwitch.setChecked(true);
    }

    private void setListener() {
        //返回按钮监听
        setOnBackwardBtnClickListener(new OnBackwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped before leaving the screen. STOP_PLAY is handed over with
                // playVoiceHandler, whose STOP_PLAY branch shows the stop-play toast.
                if (AudioManager.getInstance().isPlaying()) {
                    AudioManager.getInstance().finishPlayOrPlayFail(STOP_PLAY, playVoiceHandler);
                }
                //判断是否输入信息，如果没有，则直接退出界面，如果有，则弹出提示框
                if (noticeContentEdit.getText().toString().trim().isEmpty() &&
                        voiceFile == null && selectedImgList.size() == 0) {
                    finish();
                } else {
                    //弹出提示
                    DialogUtil.showSingleActionDialog(PublishNoticeActivity.this,
                            getResources().getString(R.string.warm_tip),"此时返回，编辑的内容会丢失，确定返回吗？",
                            getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                }
            }
        });

        //语音播放布局按钮监听，播放和停止播放录音
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles playback: it stops whatever is playing, or else plays voiceFile.
                // The icon and duration views go to AudioManager together with the handler.
                if (AudioManager.getInstance().isPlaying()) {
                    AudioManager.getInstance().finishPlayOrPlayFail(STOP_PLAY, playVoiceHandler);
                } else {
                    AudioManager.getInstance().startPlay(voiceFile, voicePlayImg,
                            durationText, playVoiceHandler);
                }
            }
        });

        //删除语音按钮监听
        deleteVoiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSingleActionDialog(PublishNoticeActivity.this, "确定删除该段录音？",
                        "删除后将不可恢复", "删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing the layout and all three voice fields together returns
                                // to the no-voice state. Publishing then skips uploadVoice, and
                                // the record button works again because it checks voiceLayout's
                                // visibility.
                                voiceLayout.setVisibility(View.GONE);
                                voiceFile = null;
                                voiceFileUrl = "";
                                voiceDuration = "";
                            }
                        });
            }
        });

        //监听输入框中字符数量变化
        noticeContentEdit.addTextChangedListener(new TextWatcher() {
            //文本改变之前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //文本改变中
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //文本改变之后
            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the trimmed text, so leading and trailing whitespace neither
                // counts toward the limit nor triggers it.
                String textContent = s.toString().trim();
                //将已输入字符数量反馈给用户
                if (textContent.length() > 1000) {
                    ToastUtil.shortToast(PublishNoticeActivity.this, "已超过1000个字符的长度限制");
                    // Example: a paste that makes the trimmed text 1005 characters keeps the first
                    // 1000. setText fires this watcher again, the text is now 1000 long, and the
                    // else branch sets the counter to 1000. Any whitespace at the edges is also
                    // removed from the field by this setText.
                    String cutOutSurplusCharacter = textContent.substring(0,1000);
                    noticeContentEdit.setText(cutOutSurplusCharacter);
                    // setText replaces the whole content, so the cursor is put back at the end of
                    // the kept text.
                    noticeContentEdit.setSelection(cutOutSurplusCharacter.length());
                } else {
                    alreadyInputCharacterAmountText.setText(String.valueOf(textContent.length()));
                }
            }
        });

        //选择通知模板布局，跳转到选择模板界面，进行选择
        noticeTemplateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen template comes back under REQUEST_CALLBACK_TEACHER_NOTICE_TEMPLATE
                // and replaces the current text.
                Intents.launchTeacherNoticeTemplateSelect(PublishNoticeActivity.this);
            }
        });

        //监听选择班级布局，跳转到班级选择界面
        receiveClassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's answer comes back under REQUEST_SHOW_SELECT_CLASS_DESCRIPTION and
                // replaces selectNodeId, the class descriptions and the recipient ids and
                // accounts.
                Intents.launchClassSelect(PublishNoticeActivity.this,0, selectNodeId);
            }
        });

        //录音按钮点击监听，跳转到录音页面
        recordVoiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible voice layout is the sign that a clip is attached. Only one is allowed,
                // so recording again means deleting the current clip first.
                if (voiceLayout.getVisibility() == View.VISIBLE) {
                    DialogUtil.showTipDialog(PublishNoticeActivity.this, "最多可添加1条音频，你可以删除已有录音后重新录制");
                } else {
                    Intents.launchRecordAudio(PublishNoticeActivity.this);
                }
            }
        });

        //添加图片按钮点击监听
        addPictureImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is the room left out of three; for example, with one image already
                // selected, the picker allows two more.
                ImagePicker.getInstance().setSelectLimit(3 - selectedImgList.size());
                Intent mIntent = new Intent(PublishNoticeActivity.this, ImageGridActivity.class);
                // REQUEST_IMAGE_SELECT_CODE is matched with result code 1004 in onActivityResult.
                startActivityForResult(mIntent, Intents.REQUEST_IMAGE_SELECT_CODE);
            }
        });

        //设置Adapter监听事件
        imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击图片跳转到预览界面，删除/保留选择的图片列表
                Intent intent = new Intent(PublishNoticeActivity.this, ImagePreviewDelActivity.class);
                // The adapter's current list goes to the preview as its item list, together with
                // the tapped position, and extra_from_items is set to true.
                LogUtil.i("getData(): " + imagePickAdapter.getData().size());
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickAdapter.getData());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                // REQUEST_IMAGE_PREVIEW_CODE is matched with result code 1005, which replaces the
                // selected list.
                startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
            }
        });

        //顶部发布按钮点击响应事件
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                //获取图片列表
                List<String> picPath = new ArrayList<>();
                // Only local file paths are collected here. They are uploaded as they are when
                // there is no voice clip, and compressed first when there is one.
                for (ImageItem item : selectedImgList) {
                    picPath.add(item.path);
                }
                // Recipients are checked through the three id strings, which stay empty until a
                // class selection fills them; any one being non-empty is enough.
                if (selectTeacherUserId.isEmpty() &&
                        selectParentUserId.isEmpty() && selectStudentUserId.isEmpty()) {
                    ToastUtil.shortToast(PublishNoticeActivity.this, "请选择接收对象");
                } else if (!TextUtils.isEmpty(noticeContentEdit.getText().toString().trim())) {
                    //判断是否有录制了录音，如果有，先上传录音，如果没有，再看是否有图片，有图片先传图片，再发布
                    if (voiceFile != null) {
                        // The voice path handles the images as well, so the method returns here
                        // instead of publishing before the uploads finish. publishData is then
                        // called from the upload callback.
                        uploadVoice(voiceFile, picPath);
                        return;
                    } else {
                        // Without a voice clip, images go straight to uploadPic uncompressed. With
                        // neither clip nor images, control falls through to publishData with an
                        // empty URL, an empty duration and an empty photo list.
                        if (picPath.size() != 0) {
                            //图片不为0
                            uploadPic(picPath);
                            return;
                        }
                    }
                    //既没有录音也没有图片
                    publishData(selectParentUserId, selectStudentUserId, selectTeacherUserId,
                            noticeContentEdit.getText().toString().trim(), "", "",
                            new ArrayList<String>(), needPeopleConfirmReadSwitch.isChecked());
                } else {
                    // Text is required even when a voice clip or images are attached.
                    ToastUtil.shortToast(PublishNoticeActivity.this, "请填写消息内容");
                }
            }
        });
    }

    //播放语音handler事件
    @SuppressLint("HandlerLeak")
    private Handler playVoiceHandler = new Handler() {
        // The handler only maps each play status code to a toast and changes no fields. Because it
        // is built in a field initializer, it exists before onCreate, so the listeners can pass it
        // at once. The no-argument constructor ties it to the looper of the thread that creates
        // the activity.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PLAY_OVER:
                    Toast.makeText(PublishNoticeActivity.this,
                            getResources().getString(R.string.play_over),Toast.LENGTH_SHORT).show();
                    break;
                case PLAY_ERROR:
                    Toast.makeText(PublishNoticeActivity.this,
                            getResources().getString(R.string.play_error),Toast.LENGTH_SHORT).show();
                    break;
                case STOP_PLAY:
                    Toast.makeText(PublishNoticeActivity.this,
                            getResources().getString(R.string.stop_play),Toast.LENGTH_SHORT).show();
                    break;
                // Codes other than the three constants are ignored.
                default:
                    break;
            }
        }
    };

    //发布通知
    private void publishData(String parentAccountId, String studentAccountId, String teacherAccountId,
                             String content, String voiceUrl, String voiceDuration, List<String> photoUrlList,
                             boolean needPeopleConfirmRead) {
        // Only a successful result shows the success dialog; a failed result does nothing here.
        // Confirming the dialog opens the teacher notice screen and closes this one.
        ObserverOnNextListener publishObserver = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    DialogUtil.showTipDialog(PublishNoticeActivity.this, "发布成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intents.launchTeacherNotice(PublishNoticeActivity.this);
                            finish();
                        }
                    });
                }
            }
        };
        // The three account strings are read from the fields rather than passed in, so they hold
        // whatever the last class selection returned. LoadingObserver wraps the listener for the
        // call.
        ApiMethods.publishNoticeData(new LoadingObserver<>(this, publishObserver), parentAccountId,
                studentAccountId, teacherAccountId, content, voiceUrl, voiceDuration, photoUrlList,
                needPeopleConfirmRead, selectTeacherUserAccount, selectParentUserAccount,selectStudentUserAccount);
    }

    //上传照片列表
    private void uploadPic(List<String> picPath) {
        //组合成可上传的Parts
        List<File> files = new ArrayList<>();
        // Each path becomes one "file" form part named after its file, and all parts go in a
        // single multipart request with the part type image/jpg.
        for (String path : picPath) {
            files.add(new File(path));
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }
        MultipartBody requestBody = builder.build();
        ObserverOnNextListener observer = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                // voiceFileUrl and voiceDuration are read from the fields here. So this call
                // carries the clip URL stored by uploadVoice when the chain began with a voice
                // upload, and the empty strings the fields hold otherwise.
                if (result.isRequestSuccess()) {
                    // Each relative path in the result is prefixed with the fixed file-server
                    // base, giving the photo URLs that are sent with the notice.
                    List<String> fullPhotoUrlList = new ArrayList<>();
                    //拼成完整的图片路径
                    for (String pictureUrl : ((UploadManyFileResult)result.getData()).getFileUrlList()) {
                        fullPhotoUrlList.add("http://files.example:8888/smart-campus-tool/" + pictureUrl);
                    }
                    //发布通知
                    publishData(selectParentUserId, selectStudentUserId, selectTeacherUserId,
                            noticeContentEdit.getText().toString().trim(), voiceFileUrl, voiceDuration, fullPhotoUrlList,
                            needPeopleConfirmReadSwitch.isChecked());
                }
            }
        };
        ApiMethods.uploadFile(new LoadingObserver<>(this, observer), requestBody);
    }

    //上传声音文件
    private void uploadVoice(File audioFile, List<String> picPath) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The clip is sent as a single "file" part, with a multipart/form-data part type, through
        // the same upload call used for images.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        builder.addFormDataPart("file", audioFile.getName(), requestBody);
        MultipartBody requestBody1 = builder.build();
        ObserverOnNextListener observer = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // Only the first returned path is used, since only one file was sent. It is
                    // stored in voiceFileUrl so that the later uploadPic callback can read it.
                    voiceFileUrl = "http://files.example:8888/smart-campus-tool/"
                            + ((UploadManyFileResult)result.getData()).getFileUrlList().get(0);
                    //如果有图片，先压缩再上传图片
                    if (picPath.size() != 0) {
                        // Compression runs asynchronously. Its finish callback receives the
                        // compressed paths and passes them to uploadPic, which then publishes.
                        CompressPicAsync compressPicAsync = new CompressPicAsync(PublishNoticeActivity.this);
                        compressPicAsync.setOnCompressListener(new CompressPicAsync.OnCompressListener() {
                            @Override
                            public void finish(List<String> resultList) {
                                //执行图片上传
                                uploadPic(resultList);
                            }
                        });
                        // execute receives the original picture paths collected by the publish
                        // button.
                        compressPicAsync.execute(picPath);
                    } else {
                        //发布通知
                        publishData(selectParentUserId, selectStudentUserId, selectTeacherUserId,
                                noticeContentEdit.getText().toString().trim(), voiceFileUrl, voiceDuration, new ArrayList<String>(),
                                needPeopleConfirmReadSwitch.isChecked());
                    }
                }
            }
        };
        ApiMethods.uploadFile(new LoadingObserver<>(this, observer), requestBody1);
    }

    //返回结果显示
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is tested before requestCode. 1004 and 1005 are the image screens' result
        // codes, while the class, template and recording screens answer with RESULT_OK and are
        // told apart by requestCode.
        if (resultCode == 1004) {
            //从图片选择界面返回
            if (data != null && requestCode == Intents.REQUEST_IMAGE_SELECT_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // selectedImgList and the adapter receive the same items so the two stay in
                    // step, and new picks are added after the images already chosen.
                    selectedImgList.addAll(images);
                    imagePickAdapter.addData(images);
                }
            }
        } else if (resultCode == 1005) {
            //从预览界面返回,一定要接收,不然原来删除的图片还会显示
            if (data != null && requestCode == Intents.REQUEST_IMAGE_PREVIEW_CODE) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview's list replaces both copies entirely; this is how deletions made
                    // in the preview take effect here.
                    selectedImgList.clear();
                    selectedImgList.addAll(images);
                    imagePickAdapter.setData(images);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == Intents.REQUEST_SHOW_SELECT_CLASS_DESCRIPTION) {
            List<String> list = (List<String>) data.getSerializableExtra("ClassSelectDescription");
            LogUtil.i("list.size(): " + list.size());
            // An empty selection leaves the previous descriptions, node ids and recipient ids as
            // they were and only shows the prompt text again, so a later publish still uses the
            // earlier recipients.
            if (list.size() != 0) {
                selectClassDescriptionList.clear();
                selectClassDescriptionList.addAll(list);
                selectClassAdapter.notifyDataSetChanged();
                pleaseSelectText.setVisibility(View.GONE);
                // selectNodeId is refilled in place, like the description list, so the list
                // objects created in initModel are kept.
                selectNodeId.clear();
                selectNodeId.addAll((List<String>)data.getSerializableExtra("ClassSelectNodeId"));
                // The ids decide whether publishing is allowed and are passed to publishData as
                // arguments. The account strings are read by publishData when it makes the API
                // call.
                selectTeacherUserId = data.getStringExtra("ClassSelectTeacherId");
                selectTeacherUserAccount = data.getStringExtra("ClassSelectTeacherAccount");
                selectParentUserId = data.getStringExtra("ClassSelectParentId");
                selectParentUserAccount = data.getStringExtra("ClassSelectParentAccount");
                selectStudentUserId = data.getStringExtra("ClassSelectStudentId");
                selectStudentUserAccount = data.getStringExtra("ClassSelectStudentAccount");
                LogUtil.i("selectTeacherUserId: " + selectTeacherUserId);
                LogUtil.i("selectParentUserId: " + selectParentUserId);
                LogUtil.i("selectStudentUserId: " + selectStudentUserId);
            } else {
                pleaseSelectText.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == RESULT_OK && requestCode == Intents.REQUEST_CALLBACK_TEACHER_NOTICE_TEMPLATE) {
            selectedTemplateLayout.setVisibility(View.VISIBLE);
            selectedTemplateNameText.setText(data.getStringExtra("TeacherNoticeTemplateTitle"));
            // Setting the template content replaces any typed text and runs the text watcher, so
            // the counter updates and a template over 1000 characters is cut.
            noticeContentEdit.setText(data.getStringExtra("TeacherNoticeTemplateContent"));
        } else if (resultCode == RESULT_OK && requestCode == Intents.REQUEST_RECORD_AUDIO_COMPLETE) {
            LogUtil.i("voiceFilePath: " + data.getStringExtra("RecordAudioFilePath"));
            // The recorded file is taken from the returned path; showing voiceLayout marks a clip
            // as attached for the record button and enables tap-to-play.
            voiceFile =new File(data.getStringExtra("RecordAudioFilePath"));
            voiceLayout.setVisibility(View.VISIBLE);
            voiceDuration = data.getStringExtra("RecordAudioDuration");
            // The duration arrives as a string and is kept as is for publishData; it is parsed as
            // an integer only to format the label.
            durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(voiceDuration)));
        }
    }

    //监听返回键点击
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as the title bar's back button, but the
        // dialog button uses the confirm label.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AudioManager.getInstance().isPlaying()) {
                AudioManager.getInstance().finishPlayOrPlayFail(STOP_PLAY, playVoiceHandler);
            }
            //弹出提示框
            if (!noticeContentEdit.getText().toString().trim().isEmpty() ||
                    voiceFile != null || selectedImgList.size() != 0) {
                DialogUtil.showSingleActionDialog(PublishNoticeActivity.this,
                        getResources().getString(R.string.warm_tip),"此时返回，编辑的内容会丢失，确定返回吗？",
                        getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                // Returning false without calling super keeps the activity open while the dialog
                // asks, and only the dialog's action finishes it. When nothing has been entered,
                // super handles the key and the default back behaviour applies.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    //页面暂停时停止播放录音
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops playback, so the clip does not keep playing after the screen is hidden or
        // replaced by another activity.
        if (AudioManager.getInstance().isPlaying()) {
            AudioManager.getInstance().finishPlayOrPlayFail(STOP_PLAY, playVoiceHandler);
        }
    }
}
