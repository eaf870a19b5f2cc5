/*
 * Loads and shows one homework item, identified by the id passed in the launching Intent. onCreate
 * reads that id and requests the detail, then binds the views and wires pull-to-refresh and the
 * back button. Each successful response rebuilds the screen: publisher, text, an optional deadline
 * with submission counts, an optional voice clip, a picture grid, favor avatars and the list of
 * submitted work. The voice clip plays from the app's external cache directory if a file of that
 * name is there; otherwise it is downloaded first. Playback goes through the shared AudioManager
 * instance and is stopped on back, on the back key and in onPause, each reporting through
 * playVoiceHandler.
 */
package com.norvatro.smartcampus_t.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.FavorAvatarAdapter;
import com.norvatro.smartcampus_t.adapter.ImagePickAdapter;
import com.norvatro.smartcampus_t.adapter.SubmitHomeworkAdapter;
import com.norvatro.smartcampus_t.async.DownloadFileAsync;
import com.norvatro.smartcampus_t.audio.AudioManager;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.FavorResult;
import com.norvatro.smartcampus_t.bean.response.HomeworkDetailResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 作业详情
 */
public class HomeworkDetailActivity extends TitleActivity {
    /**
     * Read from the "HomeworkId" extra in init and sent with the detail request and the
     * submission-situation launch; it is null if the extra is absent.
     */
    private String homeworkId;//作业id
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView avatarImg;//发布人头像
    private TextView publisherNameText,//发布人姓名
            homeworkTitleText,//作业标题
            contentText,//作业内容
            dateText,//上传时间
            durationText,//语音时长
            favorAmountText,//点赞人数
            alreadySubmitSituationText,//已提交情况
            alreadySubmitAmountText, totalAmountText;//已提交人数、发送总人数
    private RelativeLayout voiceLayout;//语音布局
    private ImageView voicePlayImg,//播放按钮
            favorImg;//点赞
    private RecyclerView picRecyclerView,//图片
            favorRecyclerView,//点赞头像
            submitRecyclerView;//提交作业
    private LinearLayout submitSituationLayout,//提交情况布局
            favorLayout,//点赞布局
            alreadySubmitSituationLayout,//已经提交情况布局
            deadlineLayout;//截止布局
    private TextView deadlineText;//截止日期
    /**
     * Receives playback status messages from AudioManager and shows a toast for each. The
     * no-argument Handler constructor binds to the looper of the thread creating the activity, so
     * the toasts run on the UI thread. The code 105 is the one this activity passes itself when it
     * stops playback.
     */
    @SuppressLint("HandlerLeak")
    private Handler playVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AudioManager.PLAY_OVER://播放完毕
                    Toast.makeText(HomeworkDetailActivity.this, HomeworkDetailActivity.this.getResources().getString(R.string.play_over), Toast.LENGTH_SHORT).show();
                    break;
                case AudioManager.PLAY_ERROR://播放错误
                    Toast.makeText(HomeworkDetailActivity.this, HomeworkDetailActivity.this.getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    break;
                case 105://停止播放
                    Toast.makeText(HomeworkDetailActivity.this, HomeworkDetailActivity.this.getResources().getString(R.string.stop_play), Toast.LENGTH_SHORT).show();

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        init();
        initModel();
        initView();
        setListener();
    }

    private void init() {
        Intent intent = getIntent();
        homeworkId = intent.getStringExtra("HomeworkId");
    }

    /**
     * Load type 0 marks the first load; pull-to-refresh uses 1.
     */
    private void initModel() {
        loadData(0);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.homework_detail));
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        avatarImg = findViewById(R.id.avatar_img);
        publisherNameText = findViewById(R.id.publisher_name_text);
        homeworkTitleText = findViewById(R.id.homework_title_text);
        contentText = findViewById(R.id.content_text);
        dateText = findViewById(R.id.date_text);
        submitSituationLayout = findViewById(R.id.submit_situation_layout);
        alreadySubmitAmountText = findViewById(R.id.already_submit_amount_text);
        totalAmountText = findViewById(R.id.total_amount_text);
        voiceLayout = findViewById(R.id.voice_layout);
        durationText = findViewById(R.id.duration_text);
        voicePlayImg = findViewById(R.id.voice_play_img);
        favorImg = findViewById(R.id.favor_img);
        favorLayout = findViewById(R.id.favor_layout);
        favorAmountText = findViewById(R.id.favor_amount_text);
        favorRecyclerView = findViewById(R.id.favor_recycler_view);
        picRecyclerView = findViewById(R.id.pic_recycler_view);
        submitRecyclerView = findViewById(R.id.submit_recycler_view);
        alreadySubmitSituationText = findViewById(R.id.already_submit_situation_text);
        alreadySubmitSituationLayout = findViewById(R.id.already_submit_situation_layout);
        deadlineLayout = findViewById(R.id.deadline_layout);
        deadlineText = findViewById(R.id.deadline_text);
    }

    /**
     * The two load types differ only in the boolean loadType == 0 handed to LoadingObserver. On
     * success the observer rebinds every section from scratch, replacing adapters and click
     * listeners rather than adding to them. A result that is not a success has no else branch, so
     * the views keep what they showed before.
     */
    private void loadData(final int loadType) {
        ObserverOnNextListener<BaseResult<HomeworkDetailResult>> observer = new ObserverOnNextListener<BaseResult<HomeworkDetailResult>>() {
            @Override
            public void onNext(final BaseResult<HomeworkDetailResult> result) {
                if (result.isRequestSuccess()) {
                    smartRefreshLayout.finishRefresh(true);
                    // A needSubmitFlag of 1 shows the deadline and submission counts; any other
                    // value hides both.
                    if (result.getData().getNeedSubmitFlag() == 1) {//作业需要提交
                        deadlineLayout.setVisibility(View.VISIBLE);
                        // The deadline arrives as a string of seconds; it is parsed to a long and
                        // multiplied by 1000 to get milliseconds, so "60" becomes 60000. It uses
                        // format style 4, the same as dateText.
                        deadlineText.setText(DateUtil.millisToDateString(Long.valueOf(result.getData().getDeadLine()) * 1000L, 4));
                        submitSituationLayout.setVisibility(View.VISIBLE);
                        submitSituationLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intents.launchHomeworkSubmitSituation(HomeworkDetailActivity.this, homeworkId);
                            }
                        });
                        alreadySubmitAmountText.setText(result.getData().getSubmitAmount());
                        totalAmountText.setText(result.getData().getSendPeopleAmount());
                    } else {//作业不需要提交
                        deadlineLayout.setVisibility(View.GONE);
                        submitSituationLayout.setVisibility(View.GONE);
                    }

                    PictureLoader.circleLoad(HomeworkDetailActivity.this,
                            result.getData().getPublisherAvatar(), avatarImg);//加载发布人头像
                    publisherNameText.setText(result.getData().getPublisherName());//发布人姓名
                    // The import time is passed unchanged, so unlike the deadline it is already
                    // treated as milliseconds.
                    dateText.setText(DateUtil.millisToDateString(result.getData().getImportTime(),
                            4));//上传时间
                    homeworkTitleText.setText(result.getData().getTitle());//作业标题
                    // TextUtils.isEmpty is true for both null and "", so either one hides the
                    // content view.
                    if (TextUtils.isEmpty(result.getData().getContent())) {//无文字内容
                        contentText.setVisibility(View.GONE);
                    } else {//有文字内容
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setText(result.getData().getContent());//作业内容
                    }
                    // The voice section appears only when the audio URL is non-null and non-empty.
                    if (result.getData().getHomeworkAudio() != null &&
                            !result.getData().getHomeworkAudio().isEmpty()) {//有录音
                        voiceLayout.setVisibility(View.VISIBLE);
                        // Integer.valueOf throws NumberFormatException if the duration string is
                        // not numeric.
                        durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(result.getData().getHomeworkAudioDuration())));
                        // Each tap toggles: if AudioManager reports playback, it is stopped with
                        // code 105; otherwise the clip is played from the cache or downloaded
                        // first.
                        voiceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (AudioManager.getInstance().isPlaying()) {
                                    AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                                } else {
                                    final String audioUrl = result.getData().getHomeworkAudio();
                                    LogUtil.i("audioUrl: " + audioUrl);
                                    // The cache key is the last path segment of the URL, so
                                    // ".../audio/a1.amr" becomes "a1.amr". Two URLs that end in
                                    // the same segment therefore share one cached file.
                                    String fileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                                    // listFiles returns null when the directory cannot be listed;
                                    // the loop condition checks for that and falls through to the
                                    // download.
                                    File[] files = FileUtil.getExternalCacheAppDir(HomeworkDetailActivity.this).listFiles();
                                    for (int i = 0; files != null && i < files.length; i++) {
                                        if (fileName.equals(files[i].getName())) {//磁盘缓存中已有此音频
                                            LogUtil.i("磁盘已缓存此文件");
                                            // The file is rebuilt from the directory path and the
                                            // name, which points at the same file as files[i].
                                            File file = new File(FileUtil.getExternalCacheAppDir(HomeworkDetailActivity.this).getAbsolutePath(),
                                                    fileName);
                                            AudioManager.getInstance().startPlay(
                                                    file,
                                                    voicePlayImg,
                                                    durationText,
                                                    playVoiceHandler);
                                            // Returning here skips the download below.
                                            return;
                                        }
                                    }//缓存中无此音频 下载音频
                                    LogUtil.i("磁盘无此文件，需要下载");
                                    final String finalFileName = fileName;
                                    ObserverOnNextListener<ResponseBody> downloadObserver = new ObserverOnNextListener<ResponseBody>() {
                                        @Override
                                        public void onNext(ResponseBody responseBody) {
                                            LogUtil.i("result: " + responseBody);
                                            // The task is run with the file name, and its callback
                                            // gets the path it wrote; playback starts from that
                                            // path with the same views and handler as the cached
                                            // case.
                                            new DownloadFileAsync(HomeworkDetailActivity.this, responseBody,
                                                    new DownloadFileAsync.DownloadCompleteCallback() {
                                                        @Override
                                                        public void callback(String filePath) {
                                                            LogUtil.i("callback(): " + filePath);
                                                            AudioManager.getInstance().startPlay(
                                                                    new File(filePath),
                                                                    voicePlayImg,
                                                                    durationText,
                                                                    playVoiceHandler);
                                                        }
                                                    }).execute(finalFileName);
                                        }
                                    };
                                    // The two-argument LoadingObserver wraps the download, and the
                                    // response body goes to the listener above.
                                    ApiMethods.downloadFile(new LoadingObserver<>(HomeworkDetailActivity.this, downloadObserver), audioUrl);
                                }
                            }
                        });
                    } else {
                        voiceLayout.setVisibility(View.GONE);
                    }
                    // getPic() is read without a null check; an empty list hides the grid.
                    if (result.getData().getPic().size() == 0) {
                        picRecyclerView.setVisibility(View.GONE);
                    } else {
                        picRecyclerView.setVisibility(View.VISIBLE);
                        // The pictures are laid out in a grid of 4 columns.
                        picRecyclerView.setLayoutManager(new GridLayoutManager(HomeworkDetailActivity.this, 4));
                        final ImagePickAdapter imagePickAdapter = new ImagePickAdapter(HomeworkDetailActivity.this);
                        // Each URL is wrapped in an ImageItem with only its path set, which is
                        // what the adapter and the preview screen receive.
                        List<ImageItem> images = new ArrayList<>();
                        for (String imageUrl : result.getData().getPic()) {
                            ImageItem image = new ImageItem();
                            image.path = imageUrl;
                            images.add(image);
                        }
                        imagePickAdapter.setData(images);
                        picRecyclerView.setAdapter(imagePickAdapter);
                        imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intentPreview = new Intent(HomeworkDetailActivity.this, ImagePreviewDelActivity.class);
                                // The cast needs getData to return an ArrayList. The extras give
                                // the preview screen the full list, the tapped position, and a
                                // delete button turned off, so the preview cannot change the list.
                                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickAdapter.getData());
                                intentPreview.putExtra("selected_image_position", position);
                                intentPreview.putExtra("extra_from_items", true);
                                intentPreview.putExtra("extra_is_show_delete_btn", false);
                                startActivityForResult(intentPreview, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                            }
                        });
                    }
                    // Any ACTION_UP inside the avatar list, including one that ends a scroll,
                    // opens the favor-people screen with type 1 and this homework's id. Returning
                    // false leaves the RecyclerView's own touch handling in place.
                    favorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                Intents.launchFavorPeople(HomeworkDetailActivity.this, 1, result.getData().getId());
                            }
                            return false;
                        }
                    });
                    // The list is built as List<Object> for updateData; a null favor-people list
                    // leaves it empty, which clears the avatars.
                    List<Object> avatars = new ArrayList<>();
                    if (result.getData().getFavor().getFavorPeople() != null) {
                        avatars.addAll(result.getData().getFavor().getFavorPeople());
                    }
                    // The favor reply below updates this same adapter instance, which is why it is
                    // kept in a final local.
                    final FavorAvatarAdapter favorAvatarAdapter = new FavorAvatarAdapter(HomeworkDetailActivity.this);
                    favorRecyclerView.setLayoutManager(new LinearLayoutManager(HomeworkDetailActivity.this, RecyclerView.HORIZONTAL, false));
                    favorRecyclerView.setAdapter(favorAvatarAdapter);
                    favorAvatarAdapter.updateData(avatars);

                    // A favorFlag of 1 shows the favor icon as selected; any other value shows it
                    // unselected.
                    favorImg.setSelected(result.getData().getFavor().getFavorFlag() == 1);
                    favorAmountText.setText(result.getData().getFavor().getFavorAmount());
                    // A tap posts favorHomework with the id from the outer detail result. The icon
                    // state, the total and the avatars are then set from the server's reply rather
                    // than flipped locally. A reply that is not a success leaves them unchanged.
                    favorLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ObserverOnNextListener<BaseResult<FavorResult>> favorObserver = new ObserverOnNextListener<BaseResult<FavorResult>>() {
                                @Override
                                public void onNext(BaseResult<FavorResult> result) {
                                    if (result.isRequestSuccess()) {
                                        favorImg.setSelected(result.getData().getFavorStatus() == 1);
                                        favorAmountText.setText(result.getData().getFavorTotal());
                                        List<Object> avatars = new ArrayList<>();
                                        if (result.getData().getFavorPeople() != null) {
                                            avatars.addAll(result.getData().getFavorPeople());
                                        }
                                        favorAvatarAdapter.updateData(avatars);
                                    }
                                }
                            };
                            ApiMethods.favorHomework(new LoadingObserver<>(HomeworkDetailActivity.this, favorObserver), result.getData().getId());
                        }
                    });
                    // With one name the text uses names[0]. With two or more it joins the first
                    // two with "丶", so ["A","B","C"] gives "A丶B等3人已经提交了作业".
                    int amount = result.getData().getAlreadySubmitPeopleName().size();
                    List<String> names = result.getData().getAlreadySubmitPeopleName();

                    if (amount != 0) {//已经提交情况不为0
                        alreadySubmitSituationLayout.setVisibility(View.VISIBLE);
                        if (amount == 1) {
                            alreadySubmitSituationText.setText(names.get(0) + "等" + amount + "人已经提交了作业");
                        } else {
                            alreadySubmitSituationText.setText(names.get(0) + "丶" + names.get(1) + "等" + amount + "人已经提交了作业");
                        }
                    } else {//提交情况为0
                        alreadySubmitSituationLayout.setVisibility(View.GONE);
                    }
                    //提交的作业列表
                    if (result.getData().getSubmitHomework().size() != 0) {
                        // The adapter receives the deadline as the raw seconds value, without the
                        // ×1000 applied at the deadline text above.
                        submitRecyclerView.setVisibility(View.VISIBLE);
                        submitRecyclerView.setLayoutManager(new LinearLayoutManager(HomeworkDetailActivity.this));
                        SubmitHomeworkAdapter submitHomeworkAdapter = new SubmitHomeworkAdapter(
                                HomeworkDetailActivity.this,
                                result.getData().getSubmitHomework(),
                                Long.valueOf(result.getData().getDeadLine()));
                        submitRecyclerView.setAdapter(submitHomeworkAdapter);
                    } else {
                        submitRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        };
        // The refresh layout is handed to LoadingObserver along with the first-load flag, and the
        // request carries homeworkId.
        ApiMethods.homeworkDetail(new LoadingObserver<BaseResult<HomeworkDetailResult>>(this, observer,
                loadType == 0, smartRefreshLayout), homeworkId);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads with type 1.
                loadData(1);
            }
        });
        setOnBackwardBtnClickListener(new OnBackwardBtnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is stopped before finish, so the stop toast from playVoiceHandler shows
                // for this exit too.
                if (AudioManager.getInstance().isPlaying()) {//当前正在播放录音
                    AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                }
                finish();
            }
        });
    }

    /**
     * On the back key, playback is stopped and then super handles the key as usual. Both return
     * paths call super, so other keys pass straight through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键时停止正在播放的录音
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (AudioManager.getInstance().isPlaying()) {//当前正在播放录音
                    AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                }
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This also covers leaving the screen to another activity, such as the picture preview.
        // The isPlaying check means finishPlayOrPlayFail is called only while AudioManager reports
        // playback.
        if (AudioManager.getInstance().isPlaying()) {//当前正在播放录音
            AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
        }
    }

}
