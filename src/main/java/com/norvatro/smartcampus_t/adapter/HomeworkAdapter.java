/*
 * Binds each homework entry of a RecyclerView list to an item_homework card showing the
 * publisher's avatar and name, the time, the title, optional text, a voice clip, a picture grid,
 * favor avatars with a count, and, when submission is required, the submit counts and deadline. A
 * voice tap goes through the AudioManager singleton. The clip plays from the external app cache
 * when a file with the same name is there; otherwise it is downloaded through ApiMethods and saved
 * by DownloadFileAsync before playback. playVoiceHandler turns the player's result codes into
 * toasts. A favor tap posts to the server and copies the reply into both the views and the bound
 * list entry, and a tap on the whole card reaches an optional OnItemClickListener with the
 * position stored in the card's tag.
 */
package com.norvatro.smartcampus_t.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.norvatro.smartcampus_t.bean.response.HomeworkResult;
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

/**
 * @description 作业信息适配器
 */
public class HomeworkAdapter extends BaseAdapter<HomeworkResult.ListBean> implements View.OnClickListener {
    /**
     * The same list reference is handed to the base class, and getItemCount and all binding code
     * index into it directly.
     */
    List<HomeworkResult.ListBean> datas;
    /**
     * Used for inflation, image loading, toasts and launching screens; the picture preview casts
     * it to Activity, so that path needs an Activity here.
     */
    Context context;
    private OnItemClickListener onItemClickListener = null;

    public HomeworkAdapter(Context context, List<HomeworkResult.ListBean> data, LinearLayout footerView) {
        super(data, footerView);
        this.context = context;
        this.datas = data;
    }

    @Override
    public int getItemCount() {
        // Counts only the data entries in the shared list.
        return datas.size();
    }

    /**
     * Bind View holder
     *
     * @param itemHolder Layout View holder
     * @param i          Data i
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, final int i) {
        LogUtil.i("onBindViewHolder()");
        // The cast holds because onCreateViewHolder here only builds OtherItemViewHolder.
        final OtherItemViewHolder viewHolder = (OtherItemViewHolder) itemHolder;
        // 头像
        PictureLoader.circleLoad(context, datas.get(i).getPublisherAvatar(), viewHolder.avatarImg);
        // 发表人姓名
        viewHolder.publisherNameText.setText(datas.get(i).getPublisherName());
        // 时间
        viewHolder.dateText.setText(DateUtil.millisToDateString(datas.get(i).getImportTime(), 4));
        // 标题
        viewHolder.titleText.setText(datas.get(i).getTitle());
        // 备注
        if (datas.get(i).getContent() != null && !datas.get(i).getContent().isEmpty()) {
            // Content is shown only when it is non-null and non-empty; otherwise GONE hides it so
            // it takes no space.
            viewHolder.contentText.setVisibility(View.VISIBLE);
            viewHolder.contentText.setText(datas.get(i).getContent());
        } else {
            viewHolder.contentText.setVisibility(View.GONE);
        }
        // 语音
        if (datas.get(i).getHomeworkAudio() == null || datas.get(i).getHomeworkAudio().isEmpty()) {
            // A null or empty audio URL hides the whole voice row.
            viewHolder.voiceLayout.setVisibility(View.GONE);
        } else {
            viewHolder.voiceLayout.setVisibility(View.VISIBLE);
            // The duration value goes through Integer.valueOf before DateUtil formats it for the
            // label.
            viewHolder.durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(datas.get(i).getHomeworkAudioDuration())));
            viewHolder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a clip is already playing it is stopped first, and a tap on the same
                    // row ends there, so a second tap on a playing clip acts as stop.
                    if (AudioManager.getInstance().isPlaying()) {
                        // 105: 切换音频而停止播放
                        AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                        // Compares this row's play icon with the one AudioManager is using; a
                        // match means the tapped clip is the one just stopped.
                        if (AudioManager.getInstance().isSelfPlayImg(viewHolder.voicePlayImg)) { // 点的是同一条音频
                            return;
                        } else {
                            String audioUrl = datas.get(i).getHomeworkAudio();
                            LogUtil.i("audioUrl: " + audioUrl);
                            // The cache key is the URL's last path segment: x/y/clip.amr gives
                            // clip.amr, and a URL with no slash gives the whole string because
                            // lastIndexOf returns -1 and -1 + 1 is 0.
                            final String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                            // Looks for a file with exactly that name in the external app cache; a
                            // match plays it straight away and skips the network.
                            File[] files = FileUtil.getExternalCacheAppDir(context).listFiles();
                            for (int j = 0; j < files.length; j++) { // 找到了已缓存文件
                                if (audioFileName.equals(files[j].getName())) {
                                    LogUtil.i("磁盘已缓存此文件");
                                    File cacheAudioFile = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), audioFileName);
                                    AudioManager.getInstance().startPlay(cacheAudioFile, viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                                    return;
                                }
                            }
                            // 没找到已缓存文件,开始下载
                            LogUtil.i("磁盘无此文件，需要下载");
                            // Download path: once the response body arrives, DownloadFileAsync
                            // writes it under audioFileName, and its callback passes the saved
                            // path, which is then played into this row's icon and duration label.
                            ObserverOnNextListener<ResponseBody> listener = new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);
                                    new DownloadFileAsync(context, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                        @Override
                                        public void callback(String audioFilePath) {
                                            LogUtil.i("callback(): " + audioFilePath);
                                            File file = new File(audioFilePath);
                                            AudioManager.getInstance().startPlay(file, viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                                        }
                                    }).execute(audioFileName);
                                }
                            };
                            // LoadingObserver wraps the listener with this context, and
                            // ApiMethods.downloadFile starts the request for the raw URL.
                            LoadingObserver<ResponseBody> observer = new LoadingObserver<>(context, listener);
                            ApiMethods.downloadFile(observer, audioUrl);
                        }
                    } else {
                        // With nothing playing, the same cache lookup and download run without
                        // stopping anything first.
                        String audioUrl = datas.get(i).getHomeworkAudio();
                        LogUtil.i("audioUrl: " + audioUrl);
                        final String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                        File[] files = FileUtil.getExternalCacheAppDir(context).listFiles();
                        for (int j = 0; j < files.length; j++) { // 找到了已缓存文件
                            if (audioFileName.equals(files[j].getName())) {
                                LogUtil.i("磁盘已缓存此文件");
                                File cacheAudioFile = new File(FileUtil.getExternalCacheAppDir(context).getAbsolutePath(), audioFileName);
                                AudioManager.getInstance().startPlay(cacheAudioFile, viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                                return;
                            }
                        }
                        // 没找到已缓存文件,开始下载
                        LogUtil.i("磁盘无此文件，需要下载");
                        ObserverOnNextListener<ResponseBody> listener = new ObserverOnNextListener<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody result) {
                                LogUtil.i("result: " + result);
                                new DownloadFileAsync(context, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                    @Override
                                    public void callback(String audioFilePath) {
                                        LogUtil.i("callback(): " + audioFilePath);
                                        File file = new File(audioFilePath);
                                        AudioManager.getInstance().startPlay(file, viewHolder.voicePlayImg, viewHolder.durationText, playVoiceHandler);
                                    }
                                }).execute(audioFileName);
                            }
                        };
                        LoadingObserver<ResponseBody> observer = new LoadingObserver<>(context, listener);
                        ApiMethods.downloadFile(observer, audioUrl);
                    }
                }
            });
        }

        // 图片
        if (datas.get(i).getPic().size() == 0) {
            viewHolder.picRecyclerView.setVisibility(View.GONE);
        } else {
            viewHolder.picRecyclerView.setVisibility(View.VISIBLE);
            // The grid has four columns; a new ImagePickAdapter is built on each bind and filled
            // with one ImageItem per picture URL, with only path set.
            viewHolder.picRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            final ImagePickAdapter imagePickAdapter = new ImagePickAdapter(context);
            List<ImageItem> list = new ArrayList<>();
            for (String url : datas.get(i).getPic()) {
                ImageItem item = new ImageItem();
                item.path = url;
                list.add(item);
            }
            imagePickAdapter.setData(list);
            viewHolder.picRecyclerView.setAdapter(imagePickAdapter);
            imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //打开预览
                    Intent intentPreview = new Intent(context, ImagePreviewDelActivity.class);
                    // The cast holds because ImagePickAdapter keeps its items in an ArrayList it
                    // never replaces; the extras pass the full list, the tapped index,
                    // extra_from_items true and extra_is_show_delete_btn false, and the result
                    // returns to the Activity under REQUEST_IMAGE_PREVIEW_CODE.
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickAdapter.getData());
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    intentPreview.putExtra("extra_is_show_delete_btn", false);
                    ((Activity) context).startActivityForResult(intentPreview, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                }
            });
            viewHolder.picRecyclerView.setAdapter(imagePickAdapter);
        }
        // On finger-up, a touch on the favor avatar strip opens the favor people screen; returning
        // false leaves the event unconsumed, so the RecyclerView still processes it.
        viewHolder.favorRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 1: 作业类型
                    Intents.launchFavorPeople(context, 1, datas.get(i).getId());
                }
                return false;
            }
        });
        // Copies the avatars into a new list, which stays empty when the entry has none, so
        // updateData never receives null.
        List<Object> favorList = new ArrayList<>();
        if (datas.get(i).getFavor().getFavorPeople() != null) {
            favorList.addAll(datas.get(i).getFavor().getFavorPeople());
        }
        final FavorAvatarAdapter favorAvatarAdapter = new FavorAvatarAdapter(context);
        // A new horizontal adapter is attached on each bind, so avatars from a recycled row never
        // carry over.
        viewHolder.favorRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        viewHolder.favorRecyclerView.setAdapter(favorAvatarAdapter);
        favorAvatarAdapter.updateData(favorList);
        // 点赞
        viewHolder.favorImg.setSelected(datas.get(i).getFavor().getFavorFlag() == 1);
        viewHolder.favorAmountText.setText(datas.get(i).getFavor().getFavorAmount());
        viewHolder.favorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favor state comes from the server response, not a local toggle. The bound
                // ListBean takes the new values too, so a later rebind shows them.
                ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResult<FavorResult>>() {
                    @Override
                    public void onNext(BaseResult<FavorResult> result) {
                        // A reply that is not a success changes nothing, so the views keep the
                        // state from the last bind.
                        if (result.isRequestSuccess()) {
                            viewHolder.favorImg.setSelected(result.getData().getFavorStatus() == 1);
                            viewHolder.favorAmountText.setText(result.getData().getFavorTotal());
                            // A null people list from the server becomes an empty list for the
                            // avatar adapter, while the raw value, null included, is written back
                            // to the entry below.
                            List<Object> favorList = new ArrayList<Object>();
                            if (result.getData().getFavorPeople() != null) {
                                favorList.addAll(result.getData().getFavorPeople());
                            }
                            favorAvatarAdapter.updateData(favorList);
                            datas.get(i).getFavor().setFavorFlag(result.getData().getFavorStatus());
                            datas.get(i).getFavor().setFavorAmount(result.getData().getFavorTotal());
                            datas.get(i).getFavor().setFavorPeople(result.getData().getFavorPeople());
                        }
                    }
                };
                LoadingObserver<BaseResult<FavorResult>> loadingObserver = new LoadingObserver<BaseResult<FavorResult>>(context, onNextListener);
                ApiMethods.favorHomework(loadingObserver, datas.get(i).getId());
            }
        });
        // Flag 1 shows the submitted and total counts, a link to the submit situation screen and
        // the deadline; flag 0 hides both layouts; any other value leaves their visibility as an
        // earlier bind of this holder set it.
        if (datas.get(i).getNeedSubmitFlag() == 1) {
            viewHolder.submitSituationLayout.setVisibility(View.VISIBLE);
            viewHolder.alreadySubmitAmountText.setText(datas.get(i).getSubmitAmount());
            viewHolder.totalAmountText.setText(datas.get(i).getSendPeopleAmount());
            viewHolder.submitSituationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intents.launchHomeworkSubmitSituation(context, datas.get(i).getId());
                }
            });
            viewHolder.deadlineLayout.setVisibility(View.VISIBLE);
            // The deadline value is parsed with Long.valueOf and multiplied by 1000 before
            // formatting, so 5 becomes 5000.
            viewHolder.deadlineText.setText(DateUtil.millisToDateString((Long.valueOf(datas.get(i).getDeadLine()) * 1000), 4));
        } else if (datas.get(i).getNeedSubmitFlag() == 0) {
            viewHolder.submitSituationLayout.setVisibility(View.GONE);
            viewHolder.deadlineLayout.setVisibility(View.GONE);
        }

        // onClick reads this position tag to report which card was tapped.
        viewHolder.itemView.setTag(i);
    }

    /**
     * Looks up the item_homework child views once per holder, so binding only sets values.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;
        TextView publisherNameText;
        TextView contentText;
        TextView titleText;
        TextView dateText;
        RelativeLayout voiceLayout;
        TextView durationText;
        ImageView voicePlayImg;
        RecyclerView picRecyclerView;
        ImageView favorImg;
        LinearLayout favorLayout;
        TextView favorAmountText;
        RecyclerView favorRecyclerView;
        LinearLayout submitSituationLayout;
        TextView alreadySubmitAmountText;
        TextView totalAmountText;
        TextView deadlineText;
        LinearLayout deadlineLayout;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            publisherNameText = itemView.findViewById(R.id.publisher_name_text);
            contentText = itemView.findViewById(R.id.content_text);
            titleText = itemView.findViewById(R.id.title_text);
            dateText = itemView.findViewById(R.id.date_text);
            voiceLayout = itemView.findViewById(R.id.voice_layout);
            durationText = itemView.findViewById(R.id.duration_text);
            voicePlayImg = itemView.findViewById(R.id.voice_play_img);
            picRecyclerView = itemView.findViewById(R.id.pic_recycler_view);
            favorImg = itemView.findViewById(R.id.favor_img);
            favorLayout = itemView.findViewById(R.id.favor_layout);
            favorAmountText = itemView.findViewById(R.id.favor_amount_text);
            favorRecyclerView = itemView.findViewById(R.id.favor_recycler_view);
            submitSituationLayout = itemView.findViewById(R.id.submit_situation_layout);
            alreadySubmitAmountText = itemView.findViewById(R.id.already_submit_amount_text);
            totalAmountText = itemView.findViewById(R.id.total_amount_text);
            deadlineText = itemView.findViewById(R.id.deadline_text);
            deadlineLayout = itemView.findViewById(R.id.deadline_layout);
        }
    }

    /**
     * Receives AudioManager's result codes and shows a toast for PLAY_OVER, PLAY_ERROR and 105;
     * other codes are ignored. Handler() binds to the Looper of the thread that builds the adapter.
     */
    @SuppressLint("HandlerLeak")
    Handler playVoiceHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AudioManager.PLAY_OVER: // 播放结束
                    Toast.makeText(context, context.getResources().getString(R.string.play_over), Toast.LENGTH_SHORT).show();
                    break;
                case AudioManager.PLAY_ERROR: // 播放出错
                    Toast.makeText(context, context.getResources().getString(R.string.play_error), Toast.LENGTH_SHORT).show();
                    break;
                // 105 is the code passed to finishPlayOrPlayFail when a tap stops the current
                // clip.
                case 105: // 停止播放
                    Toast.makeText(context, context.getResources().getString(R.string.stop_play), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Card-level click registered in onCreateViewHolder: the Integer tag from onBindViewHolder is
     * unboxed to the position, and the tap is dropped when no listener is set.
     */
    @Override
    public void onClick(final View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself; this adapter listens to
        // every card.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework, parent, false);
        OtherItemViewHolder vh = new OtherItemViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * 设置item监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null turns card taps off.
        this.onItemClickListener = onItemClickListener;
    }

}
