/*
 * Shows notices in a RecyclerView as a banner row, notice rows and a trailing load-more footer.
 * The constructor appends a banner entry to the caller's list, and getItemCount adds one slot for
 * the footer. getItemViewType returns the footer type for the last slot and otherwise the entry's
 * own type, which onCreateViewHolder uses to choose a layout. Notice rows are tagged with a map of
 * newsId and position that onClick passes to the item listener, and updateItemState marks a notice
 * as read. addDataBehind appends a page, or on an empty page shows a no-more-data footer, while
 * addDataFront inserts new notices after the banner and skips ids already near the top.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.adapter.NoticeBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeAdapter extends BaseAdapter<NoticeBean> implements View.OnClickListener {


    /**
     * TYPE_BANNER and TYPE_OTHER are also the values stored in each NoticeBean's type field;
     * TYPE_FOOTER only comes from getItemViewType.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_OTHER = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * newsType values: an unread notice shows the tip view and a read one hides it.
     */
    public static final int MSG_UNREAD = 0;
    private static final int MSG_READED = 1;

    private Context context;
    private List<NoticeBean> datas;

    private OnItemClickListener onItemClickListener = null;

    /**
     * Views of the most recently created footer holder, kept so that updateFooterState and
     * addDataBehind can change the footer outside binding; they stay null until a footer holder
     * has been created.
     */
    private TextView loadMoreText;
    private ProgressBar progressBar;



    public NoticeAdapter(Context context, List<NoticeBean> datas, LinearLayout loadMoreLayout) {
        super(datas, loadMoreLayout);
        this.context = context;
        this.datas = datas;
        // The banner entry carries only its type, and binding a banner row reads nothing else from
        // it.
        NoticeBean bean = new NoticeBean();
        bean.setType(TYPE_BANNER);
        this.datas.add(bean);
    }


    @Override
    public int getItemCount() {
        // The extra slot is the footer; for example, a banner plus 3 notices gives 4 entries and 5
        // positions, with position 4 as the footer.
        return  datas.size()+ 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, so datas.get is never called with an index equal
        // to datas.size().
        if(position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }
        return datas.get(position).getType();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtil.i("onBindViewHolder()");

        // The holder class, which follows from the view type, decides which branch binds the row.
        if (holder instanceof BannerViewHolder){
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            viewHolder.bannerImg.setVisibility(View.VISIBLE);
        }
        else if (holder instanceof OtherItemViewHolder){
            OtherItemViewHolder viewHolder = (OtherItemViewHolder) holder;
            String imgUrl = datas.get(position).getImgUrl();
            // A null or empty URL goes straight to the placeholder instead of starting a load.
            if (imgUrl != null && !imgUrl.isEmpty()){
                PictureLoader.simpleLoad(context, datas.get(position).getImgUrl(),
                        R.drawable.img_notice_place_holder, viewHolder.pictureImg);
            }else {
                viewHolder.pictureImg.setImageResource(R.drawable.img_notice_place_holder);
            }

            // Read state is set explicitly in both branches, because a recycled row may still show
            // the dot from a notice bound earlier.
            switch (datas.get(position).getNewsType()){
                case MSG_UNREAD:
                    viewHolder.msgTipView.setVisibility(View.VISIBLE);
                    break;
                case MSG_READED:
                    viewHolder.msgTipView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            viewHolder.titleText.setText(datas.get(position).getTitle());
            viewHolder.messageText.setText(datas.get(position).getMessage());
            viewHolder.dateText.setText(datas.get(position).getDate());

            // A map tag lets the listener get both the notice's newsId and its adapter position,
            // the latter usable with updateItemState.
            Map<String, Object> map = new HashMap<>();
            map.put("newsId", datas.get(position).getNewsId());
            map.put("position", position);
            viewHolder.itemView.setTag(map);
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // Fewer than 11 positions means at most 10 entries, the banner and 9 notices, so the
            // footer hides its spinner and text; for example, banner plus 8 notices gives 10
            // positions and a hidden footer, while banner plus 9 gives 11 and shows "loading
            // more".
            if(getItemCount() < 11){
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.loadMoreText.setVisibility(View.INVISIBLE);
            }else {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.loadMoreText.setVisibility(View.VISIBLE);
                viewHolder.loadMoreText.setText(context.getResources().getString(R.string.loading_more));
            }
        }

    }


    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // Only notice rows get this listener, so the tag here is always the map set during
            // binding.
            onItemClickListener.onItemClick(v, (Map<String, Object>)(v.getTag()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER){
            View view = LayoutInflater.from(context).inflate(R.layout.item_class_banner, parent, false);
            BannerViewHolder viewHolder = new BannerViewHolder(view);
            return viewHolder;
        }else if(viewType == TYPE_OTHER){
            View view = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
            OtherItemViewHolder viewHolder = new OtherItemViewHolder(view);
            // Banner and footer rows get no click listener.
            view.setOnClickListener(this);
            return viewHolder;
        }else if(viewType == TYPE_FOOTER){
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_load_more, parent, false);
            FooterViewHolder viewHolder = new FooterViewHolder(view);
            // These fields are overwritten each time a footer holder is created.
            loadMoreText = viewHolder.loadMoreText;
            progressBar = viewHolder.progressBar;
            return viewHolder;
        }else {
            // Any view type other than 0, 1 or 2 gets no holder.
            return null;
        }
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerImg;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImg = (ImageView) itemView.findViewById(R.id.banner_img);
        }

    }

    class OtherItemViewHolder extends RecyclerView.ViewHolder {

        ImageView pictureImg;
        View msgTipView;
        TextView titleText;
        TextView messageText;
        TextView dateText;


        public OtherItemViewHolder(View itemView) {
            super(itemView);
            pictureImg = (ImageView) itemView.findViewById(R.id.picture_img);
            msgTipView = itemView.findViewById(R.id.msg_tip_view);
            titleText = (TextView) itemView.findViewById(R.id.title_text);
            messageText = (TextView) itemView.findViewById(R.id.message_text);
            dateText = (TextView) itemView.findViewById(R.id.date_text);
        }

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView loadMoreText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            loadMoreText = (TextView) itemView.findViewById(R.id.load_more_text);
        }

    }

    public void updateItemState(int position){
        // notifyDataSetChanged rebinds every row, including the one whose tip view must now be
        // hidden.
        datas.get(position).setNewsType(MSG_READED);
        notifyDataSetChanged();
    }

    public void updateFooterState(){
        progressBar.setVisibility(View.VISIBLE);
        loadMoreText.setVisibility(View.VISIBLE);
        loadMoreText.setText(context.getResources().getString(R.string.loading_more));
    }

    public void addDataBehind(List<NoticeBean> newDatas){
        // An empty page changes only the footer, hiding the spinner and showing the no-more-data
        // text, and leaves the list unchanged.
        if (newDatas.size() == 0){
            progressBar.setVisibility(View.GONE);
            loadMoreText.setVisibility(View.VISIBLE);
            loadMoreText.setText(context.getResources().getString(R.string.no_more_data));
        }else {
            datas.addAll(newDatas);
            notifyDataSetChanged();
        }
    }


    public void addDataFront(List<NoticeBean> newDatas) {
        LogUtil.i("addDataFront()");
        List<NoticeBean>tempDatas = new ArrayList<>();
        boolean isBannerExist;
        // Each new notice is kept unless its id equals the id of one of the first entries after
        // the banner; for example, with banner, A, B in the list and B, C arriving, only C is
        // kept, giving banner, C, A, B.
        for (int j = 0; j < newDatas.size(); j++) {
            isBannerExist = true;
                // Index 0 is the banner, so comparisons start at 1 and cover at most indices 1 to
                // 10, or fewer when the list is shorter.
                if (datas.size() < 11){
                    for (int i = 1; i < datas.size(); i++) {
                        if (newDatas.get(j).getId().equals(datas.get(i).getId())){
                            isBannerExist= false;
                            break;
                        }
                    }
                    if (isBannerExist){
                        tempDatas.add(newDatas.get(j));
                    }
                }else {
                    for (int i = 1; i < 11; i++) {
                        if (newDatas.get(j).getId().equals(datas.get(i).getId())){
                            isBannerExist= false;
                            break;
                        }
                    }
                    if (isBannerExist){
                        tempDatas.add(newDatas.get(j));
                    }
                }
        }

        // Inserting at index 1 keeps the banner first and places the new notices, in arrival
        // order, before the existing ones.
        datas.addAll(1, tempDatas);
        notifyDataSetChanged();
        checkIsEmptyDataExistBanner();
    }


    /**
     * Returns the live list, banner entry included, so the caller's changes affect the adapter
     * directly.
     */
    public List<NoticeBean> getAdapterData(){
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Map<String, Object> map);
    }

}
