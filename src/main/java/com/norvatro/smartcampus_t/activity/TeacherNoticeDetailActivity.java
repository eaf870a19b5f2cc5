/*
 * Shows one notice's details for a teacher: the publisher, text, an optional voice clip, a picture
 * grid, likes, and read-confirmation status. The notice id and a flag come from the launching
 * intent, and the detail request is sent during onCreate. The detail callback fills every view and
 * attaches the handlers that depend on the loaded data: voice playback, picture preview, liking
 * and the likers list. Confirming as read and opening read statistics are wired separately in
 * setListener. Voice playback goes through the shared AudioManager singleton, which reports
 * results back to playVoiceHandler; leaving the screen by any route stops playback.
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
import com.norvatro.smartcampus_t.async.DownloadFileAsync;
import com.norvatro.smartcampus_t.audio.AudioManager;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.FavorResult;
import com.norvatro.smartcampus_t.bean.response.TeacherNoticeDetailResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TeacherNoticeDetailActivity extends TitleActivity {

    private ImageView avatarImg;
    private TextView publisherNameText;
    private TextView contentText;
    private TextView dateText;
    private RelativeLayout voiceLayout;
    private TextView durationText;
    private ImageView voicePlayImg;
    private RecyclerView picRecyclerView;
    private ImageView favorImg;
    private LinearLayout favorLayout;
    private TextView favorAmountText;
    private RecyclerView favorRecyclerView;
    private LinearLayout readSituationLayout;
    private TextView alreadyReadAmountText;
    private TextView totalAmountText;
    private RelativeLayout readLayout;
    private TextView confirmReadText;

    /**
     * Read from the "NoticeFlag" extra and 0 when absent. When it is 1 the read-statistics row is
     * shown. When it is 0 the unread-count broadcasts are sent and the confirm-read row may
     * appear.
     */
    private int noticeFlag;
    /**
     * Read from the "NoticeId" extra and used as the key for the detail, confirm-read and
     * read-situation calls; a missing extra leaves it null.
     */
    private String noticeId;


    /**
     * Receives the status codes that AudioManager posts during playback and turns each one into a
     * short toast; codes it does not list are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler playVoiceHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 105: playback stopped
            switch (msg.what){
                case AudioManager.PLAY_OVER:
                    Toast.makeText(TeacherNoticeDetailActivity.this, getResources().getString(R.string.play_over), Toast.LENGTH_SHORT).show();
                    break;
                case AudioManager.PLAY_ERROR:
                    Toast.makeText(TeacherNoticeDetailActivity.this, getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    break;
                // Code 105 arrives only when this activity itself asks AudioManager to stop a
                // playing clip.
                case 105:
                    Toast.makeText(TeacherNoticeDetailActivity.this, getResources().getString(R.string.stop_play), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_notice_detail);

        init();
        // The request goes out before initView binds the view fields; the response callback writes
        // to those fields, so it relies on the result being delivered after onCreate has returned.
        initModel();
        initView();
        setListener();
    }


    private void init() {
        Intent intent = getIntent();
        noticeId = intent.getStringExtra("NoticeId");
        noticeFlag = intent.getIntExtra("NoticeFlag", 0);
    }


    private void initModel() {
        loadData();
    }


    private void initView() {
        setTitle(getResources().getString(R.string.notice_detail));
        avatarImg = findViewById(R.id.avatar_img);
        publisherNameText = findViewById(R.id.publisher_name_text);
        contentText = findViewById(R.id.content_text);
        dateText = findViewById(R.id.date_text);
        voiceLayout = findViewById(R.id.voice_layout);
        durationText = findViewById(R.id.duration_text);
        voicePlayImg = findViewById(R.id.voice_play_img);
        picRecyclerView = findViewById(R.id.pic_recycler_view);
        favorImg = findViewById(R.id.favor_img);
        favorLayout = findViewById(R.id.favor_layout);
        favorAmountText = findViewById(R.id.favor_amount_text);
        favorRecyclerView = findViewById(R.id.favor_recycler_view);
        readSituationLayout = findViewById(R.id.read_situation_layout);
        // INVISIBLE rather than GONE, so the row still takes up its space in the layout when
        // hidden.
        readSituationLayout.setVisibility(noticeFlag == 1 ? View.VISIBLE : View.INVISIBLE);
        alreadyReadAmountText = findViewById(R.id.already_read_amount_text);
        totalAmountText = findViewById(R.id.total_amount_text);
        readLayout = findViewById(R.id.read_layout);
        confirmReadText = findViewById(R.id.confirm_read_text);
    }


    /**
     * Sends one detail request for noticeId. On success it fills the whole screen and installs the
     * click handlers that need the loaded data; on failure it changes nothing, so the views keep
     * their layout defaults.
     */
    private void loadData() {
        ObserverOnNextListener<BaseResult<TeacherNoticeDetailResult>> observerOnNextListener =
                new ObserverOnNextListener<BaseResult<TeacherNoticeDetailResult>>() {
                    @Override
                    public void onNext(BaseResult<TeacherNoticeDetailResult> result) {
                        if(result.isRequestSuccess()){

                            // This block runs only when noticeFlag is 0. It broadcasts the notice
                            // id and stores the server's new unread count in the application-wide
                            // field, then asks the application to send its update broadcast with
                            // argument 2.
                            if(noticeFlag == 0){
                                Intent intent = new Intent();
                                intent.setAction("com.gykjewm.wrs.intellicampusT.updateteachernotice");
                                intent.putExtra("MessageId", noticeId);
                                sendBroadcast(intent);

                                IntelliApplication.teacherNoticeUnreadAmount = result.getData().getUnreadAmount();
                                IntelliApplication.getInstance().sendUpdateUnreadBroadcast(2);
                            }

                            // The confirm row appears only if the server asks for confirmation and
                            // the flag is 0; in every other case it is GONE.
                            readLayout.setVisibility(result.getData().getNeedConfirmFlag() == 1 && noticeFlag == 0 ?
                                    View.VISIBLE : View.GONE);
                            // An already-confirmed notice gets the same grey, disabled button that
                            // a successful confirm click produces.
                            if(result.getData().getConfirmReadFlag() == 1){
                                confirmReadText.setBackgroundResource(R.color.grey);
                                confirmReadText.setEnabled(false);
                            }

                            PictureLoader.circleLoad(TeacherNoticeDetailActivity.this, result.getData().getPublisherAvatar(), avatarImg);
                            publisherNameText.setText(result.getData().getPublisherName());
                            dateText.setText(DateUtil.millisToDateString(result.getData().getImportTime(), 3));
                            if(TextUtils.isEmpty(result.getData().getContent())){
                                contentText.setVisibility(View.GONE);
                            }else{
                                contentText.setVisibility(View.VISIBLE);
                                contentText.setText(result.getData().getContent());
                            }

                            // Both a null and an empty audio URL hide the voice row, so no click
                            // handler is attached in either case.
                            if(null == result.getData().getNoticeAudio() || result.getData().getNoticeAudio().isEmpty()){
                                voiceLayout.setVisibility(View.GONE);
                            }else{
                                voiceLayout.setVisibility(View.VISIBLE);
                                // The duration arrives as a string and is parsed with
                                // Integer.valueOf, so a non-numeric value throws
                                // NumberFormatException here.
                                durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(result.getData().getNoticeAudioDuration())));
                                voiceLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A tap while any clip is playing in the shared
                                        // AudioManager stops it instead of starting a new one, so
                                        // the row works as a play/stop toggle.
                                        if(AudioManager.getInstance().isPlaying()){
                                            AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                                        }else{
                                            String audioUrl = result.getData().getNoticeAudio();
                                            LogUtil.i("audioUrl: " + audioUrl);
                                            // Uses the text after the last slash as the cache file
                                            // name, for example "files/voice/abc.amr" gives
                                            // "abc.amr". A URL with no slash gives lastIndexOf -1,
                                            // so the whole string is used.
                                            String audioRealName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                                            // listFiles can return null, for example when the
                                            // directory does not exist; the loop condition checks
                                            // for this, and in that case the file counts as not
                                            // cached.
                                            File[] appFiles = FileUtil.getExternalCacheAppDir(TeacherNoticeDetailActivity.this).listFiles();
                                            boolean fileExisted = false;
                                            for(int i = 0; appFiles != null && i < appFiles.length; i++){
                                                // The match is by file name only, so two URLs that
                                                // end in the same name share one cached file.
                                                if(audioRealName.equals(appFiles[i].getName())){
                                                    LogUtil.i("磁盘已缓存此文件");
                                                    fileExisted = true;
                                                    File voiceFile = new File(FileUtil.getExternalCacheAppDir(TeacherNoticeDetailActivity.this).getAbsolutePath(), audioRealName);
                                                    AudioManager.getInstance().startPlay(voiceFile, voicePlayImg, durationText, playVoiceHandler);
                                                    break;
                                                }
                                            }
                                            // When the file is not cached, the stream is
                                            // downloaded and written by DownloadFileAsync under
                                            // audioRealName. Its callback then plays the saved
                                            // file, so the next tap finds it in the cache.
                                            if(!fileExisted){
                                                LogUtil.i("磁盘无此文件，需要下载");
                                                ObserverOnNextListener<ResponseBody> observerListener = new ObserverOnNextListener<ResponseBody>() {
                                                    @Override
                                                    public void onNext(ResponseBody result) {
                                                        LogUtil.i("result: " + result);
                                                        new DownloadFileAsync(TeacherNoticeDetailActivity.this, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                                            @Override
                                                            public void callback(String filePath) {
                                                                File voiceFile = new File(filePath);
                                                                AudioManager.getInstance().startPlay(voiceFile, voicePlayImg, durationText, playVoiceHandler);
                                                            }
                                                        }).execute(audioRealName);
                                                    }
                                                };
                                                ApiMethods.downloadFile(new LoadingObserver<ResponseBody>(TeacherNoticeDetailActivity.this, observerListener), audioUrl);
                                            }
                                        }
                                    }
                                });
                            }

                            // getPic() is expected to be non-null; an empty list hides the grid.
                            if(result.getData().getPic().size() == 0){
                                picRecyclerView.setVisibility(View.GONE);
                            }else{
                                picRecyclerView.setVisibility(View.VISIBLE);
                                // Pictures are laid out four per row.
                                picRecyclerView.setLayoutManager(new GridLayoutManager(TeacherNoticeDetailActivity.this, 4));
                                ImagePickAdapter imagePickAdapter = new ImagePickAdapter(TeacherNoticeDetailActivity.this);
                                List<ImageItem> images = new ArrayList<>();
                                // Each picture URL is wrapped in an ImageItem with only its path
                                // set, so the picker's preview screen can show it.
                                for(String pic : result.getData().getPic()){
                                    ImageItem imageItem = new ImageItem();
                                    imageItem.path = pic;
                                    images.add(imageItem);
                                }
                                imagePickAdapter.setData(images);
                                picRecyclerView.setAdapter(imagePickAdapter);
                                imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // Opens the picker's preview at the tapped position over
                                        // the full list, with the delete button turned off.
                                        Intent intent1 = new Intent(TeacherNoticeDetailActivity.this, ImagePreviewDelActivity.class);
                                        intent1.putExtra("extra_image_items", (ArrayList) imagePickAdapter.getData());
                                        intent1.putExtra("selected_image_position", position);
                                        intent1.putExtra("extra_from_items", true);
                                        intent1.putExtra("extra_is_show_delete_btn", false);
                                        startActivityForResult(intent1, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                                    }
                                });
                                picRecyclerView.setAdapter(imagePickAdapter);
                            }

                            // Returns false so the RecyclerView still handles the touch and can
                            // scroll. Each ACTION_UP, including the end of a scroll, opens the
                            // likers list for this notice with argument 0.
                            favorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                                        Intents.launchFavorPeople(TeacherNoticeDetailActivity.this, 0, result.getData().getId());
                                    }
                                    return false;
                                }
                            });
                            // A null likers list from the server becomes an empty list, so the
                            // adapter always gets a non-null list.
                            List<Object> favorList = new ArrayList<>();
                            if(null != result.getData().getFavor().getFavorPeople()){
                                favorList.addAll(result.getData().getFavor().getFavorPeople());
                            }
                            favorRecyclerView.setLayoutManager(new LinearLayoutManager(TeacherNoticeDetailActivity.this,
                                    LinearLayoutManager.HORIZONTAL, false));
                            FavorAvatarAdapter favorAvatarAdapter = new FavorAvatarAdapter(TeacherNoticeDetailActivity.this);
                            favorRecyclerView.setAdapter(favorAvatarAdapter);
                            favorAvatarAdapter.updateData(favorList);

                            favorImg.setSelected(result.getData().getFavor().getFavorFlag() == 1);
                            favorAmountText.setText(result.getData().getFavor().getFavorAmount());
                            // Each tap sends one like request for the notice. The server's
                            // response decides the new selected state, the total and the likers
                            // list; nothing changes locally before or without a successful
                            // response.
                            favorLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ObserverOnNextListener<BaseResult<FavorResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<FavorResult>>() {
                                        @Override
                                        public void onNext(BaseResult<FavorResult> result) {
                                            if(result.isRequestSuccess()){
                                                favorImg.setSelected(result.getData().getFavorStatus() == 1);

                                                favorAmountText.setText(result.getData().getFavorTotal());

                                                // The avatar list is rebuilt from the response
                                                // rather than edited, so it always matches the
                                                // server's current likers; null again becomes empty.
                                                List<Object> favorList = new ArrayList<>();
                                                if(null != result.getData().getFavorPeople()){
                                                    favorList.addAll(result.getData().getFavorPeople());
                                                }
                                                favorAvatarAdapter.updateData(favorList);
                                            }
                                        }
                                    };
                                    // The id comes from the loaded detail and not from noticeId,
                                    // the intent extra.
                                    ApiMethods.favorTeacherNotice(new LoadingObserver<BaseResult<FavorResult>>(TeacherNoticeDetailActivity.this, observerOnNextListener),
                                            result.getData().getId());
                                }
                            });

                            // The read counts are filled even when the read-statistics row is
                            // hidden, that is, when the flag is not 1.
                            alreadyReadAmountText.setText(result.getData().getAlreadyConfirmAmount());
                            totalAmountText.setText(result.getData().getSendPeopleAmount());

                        }
                    }
                };
        ApiMethods.teacherNoticeDetail(new LoadingObserver<BaseResult<TeacherNoticeDetailResult>>(this, observerOnNextListener),
                noticeId);
    }


    /**
     * Attaches the handlers that need only noticeId and the bound views, not the loaded detail.
     */
    private void setListener() {
        // Stops a playing clip before finishing, so the stop toast is shown and the shared
        // AudioManager is not left playing for a closed screen.
        setOnBackwardBtnClickListener(new OnBackwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                if(AudioManager.getInstance().isPlaying()){
                    AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                }
                TeacherNoticeDetailActivity.this.finish();
            }
        });

        // The button stays enabled until a confirm succeeds, so a failed request leaves it
        // tappable and it can be retried.
        confirmReadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        LogUtil.x("result: " + result.toString());
                        if(result.isRequestSuccess()){
                            confirmReadText.setBackgroundResource(R.color.grey);
                            confirmReadText.setEnabled(false);
                        }
                    }
                };
                ApiMethods.confirmTeacherNoticeRead(new LoadingObserver<BaseResult>(TeacherNoticeDetailActivity.this, observerOnNextListener),
                        noticeId);
            }
        });

        // The click is attached even when the row is INVISIBLE. An invisible view does not receive
        // touches, so in practice the handler runs only when the flag is 1.
        readSituationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchNoticeReadSituation(TeacherNoticeDetailActivity.this, noticeId);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                if(AudioManager.getInstance().isPlaying()){
                    AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(AudioManager.getInstance().isPlaying()){
            AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
        }
    }

}
