/*
 * Drives a paged message list made of a banner header, message rows and a trailing load-more
 * footer. The banner is a placeholder bean kept at index 0 of the data list, while the footer has
 * no bean and exists only through the item count. New messages arrive through addDataFront, which
 * drops ones already near the top and inserts the rest right after the banner. Older pages arrive
 * through addDataBehind, which appends them or switches the footer to a no-more-data message. A
 * message row shows either text or a voice icon; tapping the icon plays the clip from the app's
 * external cache, or downloads it first.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.async.DownloadVoiceAsync;
import com.norvatro.smartcampus_t.bean.adapter.ClassInnerMsgBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.AudioPlayUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class ClassInnerMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    /**
     * The footer's views, captured when its holder is created so that updateFooterState and
     * addDataBehind can change them; both methods need the footer holder to have been created
     * first.
     */
    private ProgressBar progressBar;
    private TextView loadMoreText;

    private Context context;
    private List<ClassInnerMsgBean> datas;

    /**
     * View types. A bean's getType must return TYPE_BANNER or TYPE_OTHER, while TYPE_FOOTER is
     * given only to the last position.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_FOOTER = 2;
    private OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImg;

        public BannerViewHolder(View itemView) {
            super(itemView);

            bannerImg = itemView.findViewById(R.id.banner_img);
        }
    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImg, msgTipImg, voiceImg;
        TextView titleText, messageText, dateText;

        public OtherItemViewHolder(View itemView) {
            super(itemView);

            pictureImg = itemView.findViewById(R.id.picture_img);
            msgTipImg = itemView.findViewById(R.id.msg_tip_img);
            titleText = itemView.findViewById(R.id.title_text);
            messageText = itemView.findViewById(R.id.message_text);
            dateText = itemView.findViewById(R.id.date_text);
            voiceImg = itemView.findViewById(R.id.voice_img);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView loadMoreText;

        public FooterViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progress_bar);
            loadMoreText = itemView.findViewById(R.id.load_more_text);
        }
    }

    public void updateFooterState() {
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText(context.getResources().getString(R.string.loading_more));
    }

    public ClassInnerMsgAdapter(Context context) {
        this.context = context;
        // Starts with the banner bean alone, so an adapter with no messages still has two
        // positions: the banner and the footer.
        datas = new ArrayList<>();
        ClassInnerMsgBean header = new ClassInnerMsgBean();
        header.setType(TYPE_BANNER);
        datas.add(header);
    }

    /**
     * 加载更多后添加到尾部
     */
    public void addDataBehind(List<ClassInnerMsgBean> entMsgs) {
        // An empty page means the end was reached: the spinner is hidden and the footer shows the
        // no-more-data text, with the list left untouched.
        if (entMsgs.size() == 0) {
            progressBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(context.getResources().getString(R.string.no_more_data));
        } else {
            datas.addAll(entMsgs);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取最新数据插入到首部
     */
    public void addDataFront(List<ClassInnerMsgBean> entMsgs) {
        LogUtil.i("addDataFront()");

        // Keeps only the incoming messages whose id is not found among the existing messages
        // checked below, in their incoming order.
        List<ClassInnerMsgBean> afterRemovedDuplicates = new ArrayList<>();

        // 去除重复的Item
        for (int i = 0; i < entMsgs.size(); i++) {
            boolean isUnique = true;
            // With the banner at index 0, a size under 11 means at most ten messages, so every
            // message from index 1 on is compared. For example, with five entries the ids at
            // indices 1 to 4 are checked.
            if (datas.size() < 11) { // 只判断已有顶部10个以内的消息重复
                for (int j = 1; j < datas.size(); j++) {
                    if (entMsgs.get(i).getId().equals(datas.get(j).getId())) {
                        isUnique = false;
                        break;
                    }
                }
                if (isUnique) {
                    afterRemovedDuplicates.add(entMsgs.get(i));
                }
            } else { // 只判断顶部10个数据有没有新消息，避免没必要的遍历
                // Larger lists are compared only against indices 1 to 10, the first ten messages
                // after the banner; a matching id lying further down is not found.
                for (int j = 1; j < 11; j++) {
                    if (entMsgs.get(i).getId().equals(datas.get(j).getId())) {
                        isUnique = false;
                        break;
                    }
                }
                if (isUnique) {
                    afterRemovedDuplicates.add(entMsgs.get(i));
                }
            }
        }

        // Inserting at index 1 keeps the banner first and puts the new messages above the ones
        // already shown.
        datas.addAll(1, afterRemovedDuplicates);
        notifyDataSetChanged();
    }

    public List<ClassInnerMsgBean> getAdapterData() {
        return datas;
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer. For example, the banner plus 9 messages gives
        // datas.size() 10 and a count of 11.
        return datas.size() + 1; // 多一个Footer
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; every other position maps straight to the same
        // index in datas.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }

        return datas.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == TYPE_BANNER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_class_banner, viewGroup, false);

            return new BannerViewHolder(view);
        } else if (i == TYPE_OTHER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_message, viewGroup, false);
            OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);

            // Only message rows get the item click listener, so taps on the banner or footer are
            // not reported.
            view.setOnClickListener(this);

            return viewHolder;
        } else if (i == TYPE_FOOTER) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_recycler_load_more, viewGroup, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(view);
            // Each footer holder created overwrites these fields, so they point at the most
            // recently created footer views.
            loadMoreText = footerViewHolder.loadMoreText;
            progressBar = footerViewHolder.progressBar;

            return footerViewHolder;
        }

        // Reached only for a view type other than the three constants.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        LogUtil.i("onBindViewHolder()");

        if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;

            bannerViewHolder.bannerImg.setVisibility(View.VISIBLE);
        } else if (viewHolder instanceof OtherItemViewHolder) {
            final OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) viewHolder;

            String imgUrl = datas.get(i).getStudent().getPic();
            LogUtil.i("imgUrl: " + imgUrl);
            PictureLoader.simpleLoad(context, imgUrl, R.drawable.img_notice_place_holder,
                    otherItemViewHolder.pictureImg);
            otherItemViewHolder.titleText.setText(datas.get(i).getStudent().getStudentName() + "的消息");
            final String voiceUrl = datas.get(i).getVoice();

            // A null or empty voice URL means a text message: the text is shown and the voice icon
            // hidden, otherwise the reverse. Both branches set both visibilities because holders
            // are recycled between the two kinds.
            if (voiceUrl == null || voiceUrl.isEmpty()) {
                otherItemViewHolder.messageText.setVisibility(View.VISIBLE);
                otherItemViewHolder.voiceImg.setVisibility(View.INVISIBLE);
                otherItemViewHolder.messageText.setText(datas.get(i).getContent());
            } else {
                otherItemViewHolder.messageText.setVisibility(View.INVISIBLE);
                otherItemViewHolder.voiceImg.setVisibility(View.VISIBLE);
                // The listener is replaced on each bind so it captures this row's voice URL and
                // holder.
                otherItemViewHolder.voiceImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cache file name is the part of the URL after the last slash, so
                        // ".../voice/clip1" gives "clip1". A URL with no slash is used whole,
                        // since lastIndexOf returns -1 and the substring starts at 0.
                        final String voiceFileName = voiceUrl.substring(voiceUrl.lastIndexOf("/") + 1);
                        File[] subFiles = FileUtil.getExternalCacheAppDir(context).listFiles();
                        boolean isInExternalCache = false;

                        for (int j = 0; j < subFiles.length; j++) {
                            if (voiceFileName.equals(subFiles[j].getName())) {
                                isInExternalCache = true;
                                break;
                            }
                        }

                        if (isInExternalCache) {
                            LogUtil.i("磁盘已缓存此文件");
                            AudioPlayUtil.playVoice(new File(FileUtil.getExternalCacheAppDir(context)
                                    .getAbsolutePath(), voiceFileName).getAbsolutePath(), otherItemViewHolder.voiceImg);
                        } else {
                            LogUtil.i("磁盘无此文件，需要下载");
                            // On a cache miss the file is fetched through ApiMethods.downloadFile.
                            // The response body is handed to DownloadVoiceAsync together with the
                            // voice icon, and the file name is passed to execute.
                            ObserverOnNextListener<ResponseBody> observerOnNextListener
                                    = new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);

                                    DownloadVoiceAsync downloadVoiceAsync
                                            = new DownloadVoiceAsync(context, result, otherItemViewHolder.voiceImg);
                                    downloadVoiceAsync.execute(voiceFileName);
                                }
                            };
                            LoadingObserver loadingObserver = new LoadingObserver(context,
                                    observerOnNextListener, false);
                            ApiMethods.downloadFile(loadingObserver, voiceUrl);
                        }
                    }
                });
            }
            otherItemViewHolder.dateText.setText(datas.get(i).getGmtCreate());

            // The tag is the adapter position, which equals the index in datas because the footer
            // comes after all beans; onClick reports it unchanged.
            otherItemViewHolder.itemView.setTag(i);
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            // A count below 11 means the banner plus at most 8 messages, too few for a full page,
            // so the footer is left blank. With 9 or more messages it shows the spinner and the
            // loading text.
            if (getItemCount() < 11) { // 不满一页，无法上拉加载更多
                footerViewHolder.progressBar.setVisibility(View.GONE);
                footerViewHolder.loadMoreText.setVisibility(View.INVISIBLE);
            } else {
                footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setVisibility(View.VISIBLE);
                footerViewHolder.loadMoreText.setText(context.getResources().getString(R.string.loading_more));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int)view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
