/*
 * Shows teacher notices in a RecyclerView. Each row has the publisher, the date, optional text, an
 * optional voice clip, a four-column image grid and the favor state with liker avatars. It also
 * shows either read counts, for the current user's own notices, or a read flag for everyone
 * else's. Voice clips play through the shared AudioManager singleton: they are read from the app's
 * external cache directory by file name, or downloaded there first, and playVoiceHandler turns
 * playback messages into toasts. Row clicks reach the listener through the adapter's own onClick,
 * which uses the position stored in the item view's tag during binding. updateItemState marks a
 * notice as read and redraws the list.
 */
package com.norvatro.smartcampus_t.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.norvatro.smartcampus_t.async.DownloadFileAsync;
import com.norvatro.smartcampus_t.audio.AudioManager;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.FavorResult;
import com.norvatro.smartcampus_t.bean.response.TeacherNoticeResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * The adapter is the click listener of every inflated row, so it forwards row clicks to the
 * externally set OnItemClickListener.
 */
public class TeacherNoticeAdapter extends BaseAdapter<TeacherNoticeResult.ListBean> implements View.OnClickListener {
    Context context;
    private OnItemClickListener onItemClickListener = null;
    /**
     * This is the same list object passed to the constructor and handed to BaseAdapter, so changes
     * the caller makes to that list show up here after a notify call.
     */
    List<TeacherNoticeResult.ListBean> datas;

    /**
     * bottomLayout is only passed on to BaseAdapter; this class never touches it.
     */
    public TeacherNoticeAdapter(Context context, List<TeacherNoticeResult.ListBean> list, LinearLayout bottomLayout) {
        super(list, bottomLayout);
        this.context = context;
        this.datas = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_notice, parent, false);
        OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);
        // Only the row root gets this listener. Taps on the voice, favor and read-situation areas
        // use their own listeners set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;

        // Every view is reset on every bind because rows are recycled. Any field left untouched
        // would keep the values of the notice it showed before.
        PictureLoader.circleLoad(context, datas.get(position).getPublisherAvatar(), viewHolder.avatarImg);
        viewHolder.publisherNameText.setText(datas.get(position).getPublisherName());
        // The import time is taken as milliseconds, and the 3 selects one of DateUtil's output
        // formats.
        viewHolder.dateText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 3));

        // Null and empty content are treated alike and collapse the text view, so no blank line is
        // left in the row.
        if (datas.get(position).getContent() != null && !datas.get(position).getContent().isEmpty()) {
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.contentText.setText(datas.get(position).getContent());
        } else {
            viewHolder.contentText.setVisibility(View.GONE);
        }

        if (datas.get(position).getNoticeAudio() != null && !datas.get(position).getNoticeAudio().isEmpty()) {
            viewHolder.voiceLayout.setVisibility(View.VISIBLE);
            // The duration must be a decimal integer string, because Integer.valueOf parses it
            // before it is formatted. An empty or null value just clears the label.
            if (!TextUtils.isEmpty(datas.get(position).getNoticeAudioDuration())) {
                viewHolder.durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(datas.get(position).getNoticeAudioDuration())));
            } else {
                viewHolder.durationText.setText("");
            }
            // The listener captures this bind's position and viewHolder. A click therefore always
            // acts on the notice that was bound when the listener was set.
            viewHolder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AudioManager.getInstance().isPlaying()) {
                        // Code 105 stops the clip that is playing, and playVoiceHandler shows the
                        // stop toast for it. This runs before the check below so that any tap on a
                        // playing clip stops it first.
                        AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                        if (AudioManager.getInstance().isSelfPlayImg(viewHolder.voicePlayImg)) {// 点击的是正在播放的音频
                            // Tapping the clip that is already playing acts as a stop toggle:
                            // playback has just been ended and nothing restarts.
                            return;
                        }
                        // 点击的不是正在播放的音频，此时的逻辑就如同在未播放的时候点了播放
                        String audioUrl = datas.get(position).getNoticeAudio();
                        LogUtil.i("audioUrl: " + audioUrl);
                        // The cache key is the text after the last slash. For example,
                        // ".../voice/n12.amr" gives "n12.amr". A URL with no slash gives
                        // lastIndexOf -1, so the whole URL is used.
                        final String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                        File[] cacheFiles = FileUtil.getExternalCacheAppDir(context).listFiles();
                        boolean isCached = false;
                        File audioFile = null;
                        // This is a linear scan of the cache directory for an exact name match.
                        // The first hit ends the loop, and its file is rebuilt from the directory
                        // path and the name.
                        for (int i = 0; i < cacheFiles.length; i++) {
                            if (audioFileName.equals(cacheFiles[i].getName())) {
                                LogUtil.i("磁盘已缓存此文件");
                                isCached = true;
                                audioFile = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), audioFileName);
                                break;
                            }
                        }
                        if (!isCached) {
                            LogUtil.i("磁盘无此文件，需要下载");
                            // The LoadingObserver wraps the listener around the download request.
                            // onNext receives the raw response body once the server answers.
                            LoadingObserver<ResponseBody> observer = new LoadingObserver<>(context, new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);

                                    // DownloadFileAsync writes the body in the background under
                                    // audioFileName, so the next tap on the same clip finds it in
                                    // the cache scan. Playback starts only in the completion
                                    // callback, once the file path exists.
                                    DownloadFileAsync downloadFileAsync = new DownloadFileAsync(context, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                        @Override
                                        public void callback(String filePath) {
                                            File audioFile = new File(filePath);
                                            AudioManager.getInstance().startPlay(audioFile, viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                                        }
                                    });
                                    downloadFileAsync.execute(audioFileName);
                                }
                            });

                            ApiMethods.downloadFile(observer, audioUrl);
                            // This return keeps the cached-file playback below from running with a
                            // null audioFile while the download is still pending.
                            return;
                        }
                        AudioManager.getInstance().startPlay(audioFile, viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                    } else {// 此时未播放
                        // This branch repeats the lookup, download and play steps above. It runs
                        // when nothing is playing, so there is no stop step and no self-check.
                        String audioUrl = datas.get(position).getNoticeAudio();
                        LogUtil.i("audioUrl: " + audioUrl);
                        final String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                        File[] cacheFiles = FileUtil.getExternalCacheAppDir(context).listFiles();
                        boolean isCached = false;
                        File audioFile = null;
                        for (int i = 0; i < cacheFiles.length; i++) {
                            if (audioFileName.equals(cacheFiles[i].getName())) {
                                LogUtil.i("磁盘已缓存此文件");
                                isCached = true;
                                audioFile = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), audioFileName);
                                break;
                            }
                        }
                        if (!isCached) {
                            LogUtil.i("磁盘无此文件，需要下载");
                            LoadingObserver<ResponseBody> observer = new LoadingObserver<>(context, new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);

                                    DownloadFileAsync downloadFileAsync = new DownloadFileAsync(context, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                        @Override
                                        public void callback(String filePath) {
                                            File audioFile = new File(filePath);
                                            AudioManager.getInstance().startPlay(audioFile, viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                                        }
                                    });

                                    downloadFileAsync.execute(audioFileName);
                                }
                            });

                            ApiMethods.downloadFile(observer, audioUrl);
                            return;
                        }
                        AudioManager.getInstance().startPlay(audioFile, viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                    }
                }
            });
        } else {// 不包含语音
            viewHolder.voiceLayout.setVisibility(View.GONE);
        }

        // getPic() must not be null, because only its size is checked. An empty list hides the
        // grid.
        if (datas.get(position).getPic().size() == 0) {
            viewHolder.picRecyclerView.setVisibility(View.GONE);
        } else {
            viewHolder.picRecyclerView.setVisibility(View.VISIBLE);
            // Each bind builds a new grid manager and ImagePickAdapter from the current notice's
            // URLs. Each URL becomes the path of an ImageItem, so the preview screen can reuse the
            // picker's item type.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            viewHolder.picRecyclerView.setLayoutManager(gridLayoutManager);
            final ImagePickAdapter imagePickAdapter = new ImagePickAdapter(context);
            List<ImageItem> imageItems = new ArrayList<>();
            for (String url : datas.get(position).getPic()) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = url;
                imageItems.add(imageItem);
            }
            imagePickAdapter.setData(imageItems);
            viewHolder.picRecyclerView.setAdapter(imagePickAdapter);
            // This position is the image's index inside the grid, and it shadows the notice
            // position of the outer method.
            imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The preview opens with the delete button hidden and
                    // REQUEST_IMAGE_PREVIEW_CODE. The context must be an Activity, and getData
                    // must return an ArrayList for the cast to hold.
                    Intent intentPreview = new Intent(context, ImagePreviewDelActivity.class);
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickAdapter.getData());
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    intentPreview.putExtra("extra_is_show_delete_btn", false);// 不显示删除按钮
                    ((Activity) context).startActivityForResult(intentPreview, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                }
            });

            viewHolder.picRecyclerView.setAdapter(imagePickAdapter);
        }

        // 手指抬起时打开点赞人列表
        viewHolder.favorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The notice is opened only when the finger lifts. Returning false leaves the
                // event unconsumed, so the horizontal avatar list can still scroll.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // The 0 and the notice id are passed straight to the liker-list launcher.
                    Intents.launchFavorPeople(context, 0, datas.get(position).getId());
                }
                return false;
            }
        });

        final List<Object> megList = new ArrayList<>();
        // getFavor() itself must not be null. Only the list of liking people may be null, and that
        // case is treated as an empty list.
        if (datas.get(position).getFavor().getFavorPeople() != null) {
            megList.addAll(datas.get(position).getFavor().getFavorPeople());
        }

        // A fresh avatar adapter is made on every bind. The favor click callback below keeps a
        // reference to this exact instance.
        final FavorAvatarAdapter favorAvatarAdapter = new FavorAvatarAdapter(context);

        if (megList.size() == 0) {
            // When there are no likers, the list is hidden and the new adapter is not attached.
            // The favor callback attaches it later if a like adds people.
            viewHolder.favorRecyclerView.setVisibility(View.GONE);
        } else {
            viewHolder.favorRecyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            viewHolder.favorRecyclerView.setLayoutManager(linearLayoutManager);
            viewHolder.favorRecyclerView.setAdapter(favorAvatarAdapter);
            favorAvatarAdapter.updateData(megList);
        }

        // The heart is shown selected only for flag value 1; every other value shows it
        // unselected.
        viewHolder.favorImg.setSelected(datas.get(position).getFavor().getFavorFlag() == 1);
        viewHolder.favorAmountText.setText(datas.get(position).getFavor().getFavorAmount());
        viewHolder.favorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server's response decides the new state: the icon follows favorStatus, the
                // count follows favorTotal, and the avatar list is rebuilt from favorPeople. Only
                // these views change; the bean in datas keeps the favor values it was bound with.
                ObserverOnNextListener observer = new ObserverOnNextListener<BaseResult<FavorResult>>() {
                    @Override
                    public void onNext(BaseResult<FavorResult> result) {
                        if (result.isRequestSuccess()) {
                            viewHolder.favorImg.setSelected(result.getData().getFavorStatus() == 1);
                            viewHolder.favorAmountText.setText(result.getData().getFavorTotal());
                            List<Object> megList = new ArrayList<>();
                            if (result.getData().getFavorPeople() != null) {
                                megList.addAll(result.getData().getFavorPeople());
                            }
                            favorAvatarAdapter.updateData(megList);
                            // The avatar list may still hold no adapter, or one from an earlier
                            // bind, when this row had no likers. In that case it gets a horizontal
                            // manager and this bind's adapter before it is shown.
                            if (viewHolder.favorRecyclerView.getAdapter() != favorAvatarAdapter) {
                                viewHolder.favorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                                viewHolder.favorRecyclerView.setAdapter(favorAvatarAdapter);
                            }
                            // The list is hidden again when the toggle leaves no likers, for
                            // example when the last like is removed.
                            viewHolder.favorRecyclerView.setVisibility(megList.size() == 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                };

                ApiMethods.favorTeacherNotice(new LoadingObserver<BaseResult<FavorResult>>(context, observer), datas.get(position).getId());
            }
        });

        // getPublisherId() must not be null here. Own notices are found by matching it against the
        // stored user id.
        if (datas.get(position).getPublisherId().equals(PreferenceUtil.getUserId())) {// 发布人自己的通知
            viewHolder.lookFlagImg.setVisibility(View.GONE);
            viewHolder.readSituationLayout.setVisibility(View.VISIBLE);
            // The confirmed-reader count and the recipient count are shown as "read of total", and
            // tapping opens the read-situation page for this notice.
            viewHolder.alreadyReadAmountText.setText(datas.get(position).getAlreadyConfirmAmount());
            viewHolder.totalAmountText.setText(datas.get(position).getSendPeopleAmount());
            viewHolder.readSituationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intents.launchNoticeReadSituation(context, datas.get(position).getId());
                }
            });
        } else {// 非发布人自己的通知
            viewHolder.lookFlagImg.setVisibility(View.VISIBLE);
            viewHolder.readSituationLayout.setVisibility(View.GONE);
            // newsType 0 shows the flag unselected and 1 shows it selected. Any other value leaves
            // the selected state the recycled view already had.
            if (datas.get(position).getNewsType() == 0) {
                viewHolder.lookFlagImg.setSelected(false);
            } else if (datas.get(position).getNewsType() == 1) {
                viewHolder.lookFlagImg.setSelected(true);
            }
        }
        // The bound position is stored here so that the adapter's onClick can read it back with an
        // int cast.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * All child views are looked up once, when a row is inflated, and kept on the holder for every
     * later bind.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView publisherNameText;
        TextView contentText;
        TextView dateText;
        RelativeLayout voiceLayout;
        TextView durationText;
        ImageView voicePlayImg;
        RecyclerView picRecyclerView;
        ImageView favorImg;
        LinearLayout favorLayout;
        TextView favorAmountText;
        RecyclerView favorRecyclerView;
        ImageView lookFlagImg;
        LinearLayout readSituationLayout;
        TextView alreadyReadAmountText;
        TextView totalAmountText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = (ImageView) itemView.findViewById(R.id.avatar_img);
            publisherNameText = (TextView) itemView.findViewById(R.id.publisher_name_text);
            contentText = (TextView) itemView.findViewById(R.id.content_text);
            dateText = (TextView) itemView.findViewById(R.id.date_text);
            voiceLayout = (RelativeLayout) itemView.findViewById(R.id.voice_layout);
            durationText = (TextView) itemView.findViewById(R.id.duration_text);
            voicePlayImg = (ImageView) itemView.findViewById(R.id.voice_play_img);
            picRecyclerView = (RecyclerView) itemView.findViewById(R.id.pic_recycler_view);
            favorImg = (ImageView) itemView.findViewById(R.id.favor_img);
            favorLayout = (LinearLayout) itemView.findViewById(R.id.favor_layout);
            favorAmountText = (TextView) itemView.findViewById(R.id.favor_amount_text);
            favorRecyclerView = (RecyclerView) itemView.findViewById(R.id.favor_recycler_view);
            lookFlagImg = (ImageView) itemView.findViewById(R.id.look_flag_img);
            readSituationLayout = (LinearLayout) itemView.findViewById(R.id.read_situation_layout);
            alreadyReadAmountText = (TextView) itemView.findViewById(R.id.already_read_amount_text);
            totalAmountText = (TextView) itemView.findViewById(R.id.total_amount_text);
        }
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            // The tag is always an Integer, because onBindViewHolder sets it for every bound row.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @SuppressLint("HandlerLeak")
    Handler playVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 105 is the code this adapter passes to finishPlayOrPlayFail when a tap stops
                // playback. The other two cases come from AudioManager when playback fails or
                // ends.
                case 105:
                    Toast.makeText(context, context.getResources().getString(R.string.stop_play), Toast.LENGTH_SHORT).show();
                    break;
                case AudioManager.PLAY_ERROR:
                    Toast.makeText(context, context.getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    break;
                case AudioManager.PLAY_OVER:
                    Toast.makeText(context, context.getResources().getString(R.string.play_over), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * Passing null turns row clicks off, because onClick checks for a listener before using it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 通知点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only the first notice with a matching id gets newsType 1, which draws its read flag selected
     * for non-publishers. The whole list is redrawn even when nothing matched. id must not be
     * null.
     */
    public void updateItemState(String id) {
        for (TeacherNoticeResult.ListBean bean : datas) {
            if (id.equals(bean.getId())) {
                bean.setNewsType(1);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
