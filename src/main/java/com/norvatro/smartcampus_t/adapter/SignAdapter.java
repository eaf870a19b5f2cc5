/*
 * Shows a student's entry and exit records as a vertical timeline below a header row holding the
 * student's picture and name. getItemViewType uses each record's ioDirection as the view type, so
 * one list holds the header (0) together with entry (1), exit (2) and sign-in (3) rows, each with
 * its own layout and holder. pullDownUpdateData refreshes through the base class and then inserts
 * a synthetic header record at index 0, which is why timeline rows start at position 1. Record
 * rows report taps through onClick via the position tag, and rows from device type 2 get a video
 * button.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.response.SignExtraResult;
import com.norvatro.smartcampus_t.bean.response.SignResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SignAdapter extends BaseAdapter<SignResult.ListBean> implements View.OnClickListener {

    private Context context;
    /**
     * Shared with the base class and extended in place by pullDownUpdateData, so index 0 holds the
     * header once a refresh has run.
     */
    private List<SignResult.ListBean> datas;

    private OnItemClickListener onItemClickListener = null;

    /**
     * These values have to match the ioDirection values in the data, because getItemViewType
     * returns that field unchanged and onCreateViewHolder picks a layout from it; any other value
     * makes onCreateViewHolder return null.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_SIGN_IN = 1;
    private static final int TYPE_SIGN_OUT = 2;
    private static final int TYPE_SIGN_SIGN = 3;

    public SignAdapter(Context context, List<SignResult.ListBean> datas, LinearLayout emptyDataLayout) {
        super(datas, emptyDataLayout);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a record with ioDirection 2 is created as a SignOutItemViewHolder with the
        // item_sign_out layout.
        return datas.get(position).getIoDirection();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The holder class decides which branch runs, so it follows the view type chosen for this
        // position; the three record branches differ only in how the direction label is built.
        if (holder instanceof TopViewHolder) {

            TopViewHolder viewHolder = (TopViewHolder) holder;

            // The header record reuses record fields: facialPicture carries the student's picture
            // and ioTime carries the student's name, as set in pullDownUpdateData.
            String facialPicture = datas.get(position).getFacialPicture();
            PictureLoader.circleLoad(context, facialPicture, viewHolder.avatarImg);

            viewHolder.usernameText.setText(datas.get(position).getIoTime());

        } else if (holder instanceof SignInItemViewHolder) {

            SignInItemViewHolder viewHolder = (SignInItemViewHolder) holder;

            View topTimeLineView = viewHolder.topTimeLineView;
            // Position 0 is the header, so position 1 is the first timeline entry and has no
            // connector above it, and the last position has none below. With 4 items, row 1 hides
            // the top line, row 3 hides the bottom line and row 2 shows both.
            if (position == 1) {
                topTimeLineView.setVisibility(View.INVISIBLE);
            } else {
                topTimeLineView.setVisibility(View.VISIBLE);
            }

            if (position == (getItemCount() - 1)) {
                viewHolder.bottomTimeLineView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.bottomTimeLineView.setVisibility(View.VISIBLE);
            }

            // Only device type 2 shows the video button; other rows hide it with INVISIBLE, so the
            // row keeps its layout space.
            if (datas.get(position).getDeviceType() == 2) {

                viewHolder.lookVideoImg.setVisibility(View.VISIBLE);
                viewHolder.lookVideoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // extraInfo is parsed only when the button is tapped. Gson returns null
                        // for null or empty JSON, so that case and a missing or empty videoPath
                        // show the toast; malformed JSON throws JsonSyntaxException.
                        Gson gson = new Gson();
                        SignExtraResult extraInfo = gson.fromJson(datas.get(position).getExtraInfo(), SignExtraResult.class);
                        if (extraInfo != null && extraInfo.getVideoPath() != null && !extraInfo.getVideoPath().isEmpty()) {
                            Intents.launchRecordVideo(context, datas.get(position));
                        } else {
                            ToastUtil.shortToast(context, "视频地址为空，无法播方");
                        }

                    }
                });

            } else {
                viewHolder.lookVideoImg.setVisibility(View.INVISIBLE);
            }

            // ioTime must be a date string that DateUtil.dateStringToWeekday accepts; the same
            // text is shown unchanged in the date field.
            viewHolder.weekdayText.setText(DateUtil.dateStringToWeekday(datas.get(position).getIoTime()));

            viewHolder.dateText.setText(datas.get(position).getIoTime());

            // onClick reads this tag back to report the row's position.
            viewHolder.itemView.setTag(position);

            // A fixed label is placed before the address name to mark an entry row; the exit
            // branch uses a different prefix, and the sign-in branch appends its label instead.
            viewHolder.ioText.setText("进" + datas.get(position).getAddressName());

        } else if (holder instanceof SignOutItemViewHolder) {

            SignOutItemViewHolder viewHolder = (SignOutItemViewHolder) holder;

            // Exit rows follow the same timeline edge rules as entry rows: no upper connector at
            // position 1 and no lower one at the last position.
            View topTimeLineView = viewHolder.topTimeLineView;
            if (position == 1) {
                topTimeLineView.setVisibility(View.INVISIBLE);
            } else {
                topTimeLineView.setVisibility(View.VISIBLE);
            }

            if (position == (getItemCount() - 1)) {
                viewHolder.bottomTimeLineView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.bottomTimeLineView.setVisibility(View.VISIBLE);
            }

            // The device-type check and the tap handling are the same as for entry rows.
            if (datas.get(position).getDeviceType() == 2) {

                viewHolder.lookVideoImg.setVisibility(View.VISIBLE);
                viewHolder.lookVideoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        SignExtraResult extraInfo = gson.fromJson(datas.get(position).getExtraInfo(), SignExtraResult.class);
                        if (extraInfo != null && extraInfo.getVideoPath() != null && !extraInfo.getVideoPath().isEmpty()) {
                            Intents.launchRecordVideo(context, datas.get(position));
                        } else {
                            ToastUtil.shortToast(context, "视频地址为空，无法播方");
                        }
                    }
                });

            } else {
                viewHolder.lookVideoImg.setVisibility(View.INVISIBLE);
            }

            viewHolder.weekdayText.setText(DateUtil.dateStringToWeekday(datas.get(position).getIoTime()));

            viewHolder.dateText.setText(datas.get(position).getIoTime());

            viewHolder.itemView.setTag(position);

            // Exit rows put their own fixed label before the address name.
            viewHolder.ioText.setText("出" + datas.get(position).getAddressName());

        } else if (holder instanceof SignSignItemViewHolder) {

            SignSignItemViewHolder viewHolder = (SignSignItemViewHolder) holder;

            View topTimeLineView = viewHolder.topTimeLineView;
            // Sign-in rows use the same timeline edge rules as entry and exit rows.
            if (position == 1) {
                topTimeLineView.setVisibility(View.INVISIBLE);
            } else {
                topTimeLineView.setVisibility(View.VISIBLE);
            }

            if (position == (getItemCount() - 1)) {
                viewHolder.bottomTimeLineView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.bottomTimeLineView.setVisibility(View.VISIBLE);
            }

            // The video button shows only for device type 2, parsed on tap the same way as in the
            // other record rows.
            if (datas.get(position).getDeviceType() == 2) {

                viewHolder.lookVideoImg.setVisibility(View.VISIBLE);
                viewHolder.lookVideoImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Gson gson = new Gson();
                        SignExtraResult extraInfo = gson.fromJson(datas.get(position).getExtraInfo(), SignExtraResult.class);
                        if (extraInfo != null && extraInfo.getVideoPath() != null && !extraInfo.getVideoPath().isEmpty()) {
                            Intents.launchRecordVideo(context, datas.get(position));
                        } else {
                            ToastUtil.shortToast(context, "视频地址为空，无法播方");
                        }
                    }
                });

            } else {
                viewHolder.lookVideoImg.setVisibility(View.INVISIBLE);
            }

            viewHolder.weekdayText.setText(DateUtil.dateStringToWeekday(datas.get(position).getIoTime()));

            viewHolder.dateText.setText(datas.get(position).getIoTime());

            viewHolder.itemView.setTag(position);

            // Sign-in rows put the address name first and append the fixed label.
            viewHolder.ioText.setText(datas.get(position).getAddressName() + "签到");

        }

    }

    @Override
    public void onClick(View v) {
        // Only record rows reach this method, since the header is never given this listener or a
        // position tag.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder gets no click listener, while the three record holders register this
        // adapter.
        if (viewType == TYPE_TOP) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_top, parent, false);

            return new SignAdapter.TopViewHolder(view);
        } else if (viewType == TYPE_SIGN_IN) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_in, parent, false);

            SignInItemViewHolder viewHolder = new SignInItemViewHolder(view);

            view.setOnClickListener(this);

            return viewHolder;
        } else if (viewType == TYPE_SIGN_OUT) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_out, parent, false);

            SignOutItemViewHolder viewHolder = new SignOutItemViewHolder(view);

            view.setOnClickListener(this);

            return viewHolder;
        } else if (viewType == TYPE_SIGN_SIGN) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_sign_sign, parent, false);

            SignSignItemViewHolder viewHolder = new SignSignItemViewHolder(view);

            view.setOnClickListener(this);

            return viewHolder;
        }
        return null;
    }

    /**
     * studentInfoBean must be non-null. The base class handles the new data and the refresh layout
     * first, and the header is inserted afterwards, so it sits at index 0 when the list is redrawn
     * and getItemCount includes it; if the list holds 3 records after the base update, it then
     * holds 4 items with records at positions 1 to 3.
     */
    public void pullDownUpdateData(List<SignResult.ListBean> dataList, SignResult.StudentInfoBean studentInfoBean, SmartRefreshLayout smartRefreshLayout) {
        super.pullDownUpdateData(dataList, smartRefreshLayout);

        LogUtil.i("pullDownUpdateData()");

        // A synthetic record with ioDirection 0, so getItemViewType maps it to TYPE_TOP; ioTime is
        // reused to carry the student name shown by the header.
        SignResult.ListBean headBean = new SignResult.ListBean();
        headBean.setIoDirection(0);
        headBean.setFacialPicture(studentInfoBean.getFacialPicture());
        headBean.setIoTime(studentInfoBean.getStudentName());

        datas.add(0, headBean);

        notifyDataSetChanged();

        // Runs after the header has been added, so the check sees the list that contains it.
        checkIsEmptyDataExistBanner();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int pos);
    }

    /**
     * Header row with a circle-loaded avatar and the student name taken from ioTime.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImg;
        TextView usernameText;

        public TopViewHolder(View itemView) {
            super(itemView);

            avatarImg = (ImageView) itemView.findViewById(R.id.avatar_img);
            usernameText = (TextView) itemView.findViewById(R.id.username_text);
        }
    }

    /**
     * All three record holders look up the same view ids, so each of their layouts has to define
     * look_video_img, weekday_text, date_text, io_text and both time line views.
     */
    class SignInItemViewHolder extends RecyclerView.ViewHolder {

        ImageView lookVideoImg;
        TextView weekdayText;
        TextView dateText;
        TextView ioText;
        View topTimeLineView;
        View bottomTimeLineView;

        public SignInItemViewHolder(View itemView) {
            super(itemView);

            lookVideoImg = (ImageView) itemView.findViewById(R.id.look_video_img);
            weekdayText = (TextView) itemView.findViewById(R.id.weekday_text);
            dateText = (TextView) itemView.findViewById(R.id.date_text);
            ioText = (TextView) itemView.findViewById(R.id.io_text);
            topTimeLineView = itemView.findViewById(R.id.top_time_line_view);
            bottomTimeLineView = itemView.findViewById(R.id.bottom_time_line_view);
        }
    }

    class SignOutItemViewHolder extends RecyclerView.ViewHolder {

        ImageView lookVideoImg;
        TextView weekdayText;
        TextView dateText;
        TextView ioText;
        View topTimeLineView;
        View bottomTimeLineView;

        public SignOutItemViewHolder(View itemView) {
            super(itemView);

            lookVideoImg = (ImageView) itemView.findViewById(R.id.look_video_img);
            weekdayText = (TextView) itemView.findViewById(R.id.weekday_text);
            dateText = (TextView) itemView.findViewById(R.id.date_text);
            ioText = (TextView) itemView.findViewById(R.id.io_text);
            topTimeLineView = itemView.findViewById(R.id.top_time_line_view);
            bottomTimeLineView = itemView.findViewById(R.id.bottom_time_line_view);
        }
    }

    class SignSignItemViewHolder extends RecyclerView.ViewHolder {

        ImageView lookVideoImg;
        TextView weekdayText;
        TextView dateText;
        /**
         * 签到字眼
         */
        TextView ioText;
        View topTimeLineView;
        View bottomTimeLineView;

        public SignSignItemViewHolder(View itemView) {
            super(itemView);

            lookVideoImg = (ImageView) itemView.findViewById(R.id.look_video_img);
            weekdayText = (TextView) itemView.findViewById(R.id.weekday_text);
            dateText = (TextView) itemView.findViewById(R.id.date_text);
            ioText = (TextView) itemView.findViewById(R.id.io_text);
            topTimeLineView = itemView.findViewById(R.id.top_time_line_view);
            bottomTimeLineView = itemView.findViewById(R.id.bottom_time_line_view);
        }
    }

}
