/*
 * Binds each homework submission in a list to a row that shows the submitter's avatar, name and
 * import time, a deadline flag, optional text, an optional voice clip and an optional grid of
 * images. Tapping the voice row plays its audio through the shared AudioManager singleton. It
 * first looks for a file of the same name in the app's external cache directory, and otherwise
 * downloads the file through ApiMethods and DownloadFileAsync before playback starts.
 * playVoiceHandler turns playback message codes into toasts, and a tapped row reports the position
 * kept in its tag to an optional OnItemClickListener.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.imagepicker.ui.ImagePreviewDelActivity;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.async.DownloadFileAsync;
import com.norvatro.smartcampus_t.audio.AudioManager;
import com.norvatro.smartcampus_t.bean.response.HomeworkDetailResult;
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
 * The adapter registers itself as the click listener of every row it inflates, so its single
 * onClick serves all rows.
 */
public class SubmitHomeworkAdapter extends RecyclerView.Adapter<SubmitHomeworkAdapter.OtherItemViewHolder> implements View.OnClickListener {
    Context context;
    /**
     * Kept by reference, not copied, so later changes the caller makes to this list are read by
     * getItemCount and every bind.
     */
    List<HomeworkDetailResult.SubmitHomeworkBean> datas;
    /**
     * Multiplied by 1000 before being compared with each submission's import time, so it is
     * treated as seconds while import times are milliseconds.
     */
    private long deadline;
    /**
     * Stays null until setOnItemClickListener is called, and row taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener = null;

    public SubmitHomeworkAdapter(Context context, List<HomeworkDetailResult.SubmitHomeworkBean> datas, long deadline) {
        this.context  = context;
        this.datas = datas;
        this.deadline = deadline;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    @Override
    public void onBindViewHolder(final OtherItemViewHolder holder, final int position) {
        LogUtil.i("onBindViewHolder()");

        // Holders are recycled, so each bind sets both states of the visibility and flag views
        // below and no value from a previously bound submission carries over.
        PictureLoader.circleLoad(context,datas.get(position).getSubmitUserAvatar(),holder.avatarImg);

        holder.submitUsernameText.setText(datas.get(position).getSubmitUserName());
        holder.dateText.setText(DateUtil.millisToDateString(datas.get(position).getImportTime(), 3));
        // Example: a deadline of 1,700,000,000 s becomes 1,700,000,000,000 ms, so an import time
        // of 1,700,000,000,001 ms puts the flag image in its selected state. An equal time counts
        // as on time and leaves it unselected.
        if (datas.get(position).getImportTime() > deadline * 1000) {
            holder.submitTimeFlagImg.setSelected(true);
        } else {
            holder.submitTimeFlagImg.setSelected(false);
        }

        // getContent is dereferenced directly, so it must return a non-null string; an empty one
        // hides the text view.
        if (datas.get(position).getContent().isEmpty()) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(datas.get(position).getContent());
        }

        // A null or empty audio URL hides the whole voice row. Otherwise a new click listener
        // replaces whatever the recycled holder had, capturing this bind's position and holder.
        if (datas.get(position).getHomeworkAudio() == null || datas.get(position).getHomeworkAudio().isEmpty()) {
            holder.voiceLayout.setVisibility(View.GONE);
        } else {
            holder.voiceLayout.setVisibility(View.VISIBLE);
            // The duration is parsed as a whole number. When it is empty, the duration text is
            // cleared.
            if (!TextUtils.isEmpty(datas.get(position).getHomeworkAudioDuration())) {
                holder.durationText.setText(DateUtil.getDurationTimeString(Integer.valueOf(datas.get(position)
                        .getHomeworkAudioDuration())));
            } else {
                holder.durationText.setText("");
            }
            holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
                // If audio is playing, the tap first stops it with code 105, which
                // playVoiceHandler maps to the stop-play toast. This item's audio then starts only
                // if isSelfPlayImg returns false for this row's play image, so tapping the row
                // that is playing only stops it. If nothing is playing, the else branch starts
                // this item's audio at once by the same cache-or-download steps.
                @Override
                public void onClick(View view) {
                    // 如果正在播放
                    if (AudioManager.getInstance().isPlaying()) {
                        // 停止播放
                        AudioManager.getInstance().finishPlayOrPlayFail(105, playVoiceHandler);
                        // 判断当前被点击选中播放的音频是否与自己一致
                        if (!AudioManager.getInstance().isSelfPlayImg(holder.voicePlayImg)) {
                            // 播放音频
                            // 获取音频资源的Url
                            final String audioUrl = datas.get(position).getHomeworkAudio();

                            LogUtil.i("audioUrl: " + audioUrl);
                            // Only the text after the last '/' is used as the cache file name. For
                            // a URL ending in .../audio/a1.amr that is a1.amr, and a URL with no
                            // '/' gives lastIndexOf -1, so the whole string is used.
                            final String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);

                            // 判断磁盘中是否存在，否则下载
                            File audioFile = null;
                            // The cache is matched by file name alone; the first file whose name
                            // equals audioFileName is taken and the search stops there.
                            final File[] files = FileUtil.getExternalCacheAppDir(context).listFiles();
                            boolean isExist = false;
                            for (int j = 0; j < files.length; j++) {
                                if (audioFileName.equals(files[j].getName())) {
                                    LogUtil.i("磁盘已缓存此文件");
                                    audioFile = new File(FileUtil.getExternalCacheAppDir(context).
                                            getAbsolutePath(), audioFileName);
                                    isExist = true;
                                    break;
                                }
                            }

                            // 播放音频
                            if (isExist) {
                                // audioFile is non-null here because it is assigned in the same
                                // step that sets isExist.
                                AudioManager.getInstance().startPlay(audioFile, holder.voicePlayImg,
                                        holder.durationText, playVoiceHandler);
                            } else {
                                LogUtil.i("磁盘无此文件，需要下载");
                                // 磁盘没有，重新下载并保存新的音频再播放
                                ObserverOnNextListener<ResponseBody> observerOnNextListener =
                                        new ObserverOnNextListener<ResponseBody>() {
                                            @Override
                                            public void onNext(final ResponseBody result) {
                                                // Runs when the download request delivers its body.
                                                // DownloadFileAsync writes the body under
                                                // audioFileName, and its callback receives the saved
                                                // path.
                                                LogUtil.i("result: " + result);
                                                //一个参数传文件名
                                                new DownloadFileAsync(context, result,
                                                        new DownloadFileAsync.DownloadCompleteCallback() {
                                                            @Override
                                                            public void callback(String path) {
                                                                File audioFile = new File(path);
                                                                // Playback binds to the views of the holder captured
                                                                // at bind time, so the same play image and duration
                                                                // text are updated as in the cached case.
                                                                AudioManager.getInstance().startPlay(audioFile, holder.voicePlayImg,
                                                                        holder.durationText, playVoiceHandler);
                                                            }
                                                        })
                                                        .execute(audioFileName); //传文件名
                                            }
                                        };
                                // LoadingObserver wraps the listener. Playback begins only after
                                // both the request and the file write complete, not when the tap
                                // happens.
                                LoadingObserver<ResponseBody> resultLoadingObserver =
                                        new LoadingObserver<>(context, observerOnNextListener);
                                ApiMethods.downloadFile
                                        (resultLoadingObserver, audioUrl);
                            }
                        }
                    } else {
                        // 播放音频
                        // 获取音频资源的Url
                        final String audioUrl = datas.get(position).getHomeworkAudio();




                        LogUtil.i("audioUrl: " + audioUrl);
                        // Same file-name rule as above: the text after the last '/'.
                        final String audioFileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);

                        // 判断磁盘中是否存在，否则下载
                        File audioFile = null;
                        final File[] files = FileUtil.getExternalCacheAppDir(context).listFiles();
                        boolean isExist = false;
                        // Same name-only lookup in the cache directory, stopping at the first
                        // match.
                        for (int j = 0; j < files.length; j++) {
                            if (audioFileName.equals(files[j].getName())) {
                                LogUtil.i("磁盘已缓存此文件");
                                audioFile = new File(FileUtil.getExternalCacheAppDir(context).
                                        getAbsolutePath(), audioFileName);
                                isExist = true;
                                break;
                            }
                        }

                        // 播放音频
                        if (isExist) {
                            // Reached only when a cached file matched, so audioFile is set.
                            AudioManager.getInstance().startPlay(audioFile, holder.voicePlayImg,
                                    holder.durationText, playVoiceHandler);
                        } else {
                            LogUtil.i("磁盘无此文件，需要下载");
                            // 磁盘没有，重新下载并保存新的音频再播放
                            ObserverOnNextListener<ResponseBody> observerOnNextListener =
                                    new ObserverOnNextListener<ResponseBody>() {
                                        @Override
                                        public void onNext(final ResponseBody result) {
                                            LogUtil.i("result: " + result);
                                            //一个参数传文件名
                                            new DownloadFileAsync(context, result,
                                                    new DownloadFileAsync.DownloadCompleteCallback() {
                                                        @Override
                                                        public void callback(String path) {
                                                            File audioFile = new File(path);
                                                            AudioManager.getInstance().startPlay(audioFile, holder.voicePlayImg,
                                                                    holder.durationText, playVoiceHandler);
                                                        }
                                                    })
                                                    .execute(audioFileName); //传文件名
                                        }
                                    };
                            // The downloaded body is saved and then played on this holder's views,
                            // as in the branch above.
                            LoadingObserver<ResponseBody> resultLoadingObserver =
                                    new LoadingObserver<>(context, observerOnNextListener);
                            ApiMethods.downloadFile
                                    (resultLoadingObserver, audioUrl);
                        }
                    }
                }
            });
        }

        // getHomeworkImage must return a non-null list; an empty one hides the image grid.
        if(datas.get(position).getHomeworkImage().size() == 0){
            holder.picRecyclerView.setVisibility(View.GONE);
        }else{
            holder.picRecyclerView.setVisibility(View.VISIBLE);
            // A new four-column layout manager and a new ImagePickAdapter are created on every
            // bind, so the grid shows only this submission's images.
            holder.picRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            final ImagePickAdapter imagePickAdapter = new ImagePickAdapter(context);
            List<ImageItem>	items = new ArrayList<>();
            // Each image URL becomes an ImageItem whose path holds the URL, the form that
            // ImagePickAdapter and the preview screen read.
            for(String url:datas.get(position).getHomeworkImage()){
                ImageItem item = new ImageItem();
                item.path = url;
                items.add(item);
            }
            imagePickAdapter.setData(items);
            holder.picRecyclerView.setAdapter(imagePickAdapter);
            imagePickAdapter.setOnItemClickListener(new ImagePickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intentPreview = new Intent(context, ImagePreviewDelActivity.class);
                    intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>)imagePickAdapter.getData());
                    intentPreview.putExtra("selected_image_position", position);
                    intentPreview.putExtra("extra_from_items", true);
                    // The preview opens without a delete button, with REQUEST_IMAGE_PREVIEW_CODE.
                    // The context must be an Activity for this cast.
                    intentPreview.putExtra("extra_is_show_delete_btn", false);
                    ((Activity)context).startActivityForResult(intentPreview, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                }
            });
            holder.picRecyclerView.setAdapter(imagePickAdapter);
        }

        // 将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from the row's most recent bind, which onBindViewHolder sets
        // before the row can be shown and tapped.
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public OtherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while the
        // parent's layout parameters still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_submit_homework, parent, false);
        OtherItemViewHolder holder = new OtherItemViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return holder;
    }

    //自定义点击事件接口
    public interface OnItemClickListener {
        /**
         * position is the adapter index that was stored in the row's tag.
         */
        void onItemClick(View view, int position);
    }


    // 设置列表item的点击事件监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Passing null turns off row click reporting.
        this.onItemClickListener = onItemClickListener;
    }




    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the adapter.
     */
    @SuppressLint("HandlerLeak")
    Handler playVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only the three listed codes show a toast, and any other code is ignored. 105 is the
            // code this adapter passes to finishPlayOrPlayFail when a tap stops playback.
            switch (msg.what) {
                case AudioManager.PLAY_ERROR:
                    Toast.makeText(context, context.getResources().getString(R.string.play_error), Toast
                            .LENGTH_SHORT).show();
                    break;
                case 105:
                    Toast.makeText(context, context.getResources().getString(R.string.stop_play), Toast
                            .LENGTH_SHORT).show();
                    break;
                case AudioManager.PLAY_OVER:
                    Toast.makeText(context, context.getResources().getString(R.string.play_over), Toast
                            .LENGTH_SHORT).show();

                    break;
            }
        }
    };






    //    定义ViewHolder
    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each view is looked up once in the constructor and reused for every bind of this
         * recycled row.
         */
        ImageView avatarImg;
        TextView submitUsernameText;
        TextView contentText;
        TextView dateText;
        ImageView submitTimeFlagImg;
        RelativeLayout voiceLayout;
        TextView durationText;
        ImageView voicePlayImg;
        RecyclerView picRecyclerView;

        public OtherItemViewHolder(View view) {
            super(view);

            avatarImg = (ImageView) view.findViewById(R.id.avatar_img);
            submitUsernameText = (TextView) view.findViewById(R.id.submit_username_text);
            contentText = (TextView) view.findViewById(R.id.content_text);
            dateText = (TextView) view.findViewById(R.id.date_text);
            submitTimeFlagImg = (ImageView) view.findViewById(R.id.submit_time_flag_img);
            voiceLayout = (RelativeLayout) view.findViewById(R.id.voice_layout);
            durationText = (TextView) view.findViewById(R.id.duration_text);
            voicePlayImg = (ImageView) view.findViewById(R.id.voice_play_img);
            picRecyclerView = (RecyclerView)view.findViewById(R.id.pic_recycler_view);
        }

    }
}
