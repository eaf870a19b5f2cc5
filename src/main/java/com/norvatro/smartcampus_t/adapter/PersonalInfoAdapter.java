/*
 * Shows a profile screen as a list whose rows come in four layouts, picked by the type number each
 * PersonalInfoBean carries. getItemViewType returns that number. onCreateViewHolder inflates the
 * matching layout and, for the avatar and both clickable kinds, registers the adapter itself as
 * the row's click listener. onBindViewHolder fills the holder and stores the row position as the
 * view's tag. onClick reads that tag back and forwards the view and position to the listener given
 * to setOnItemClickListener, so taps do nothing until one is set.
 */
package com.norvatro.smartcampus_t.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.bean.adapter.PersonalInfoBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class PersonalInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Row kinds. Each value must match what PersonalInfoBean.getType returns, since
     * onCreateViewHolder compares against them directly.
     */
    private static final int TYPE_AVATAR = 0;
    private static final int TYPE_OTHER_CLICKABLE_1 = 1;
    private static final int TYPE_OTHER_CLICKABLE_2 = 2;
    private static final int TYPE_OTHER_UNCLICKABLE = 3;

    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so later changes to it appear once the
     * adapter is notified.
     */
    private List<PersonalInfoBean> datas;

    /**
     * Stays null until setOnItemClickListener is called; onClick checks for this before
     * forwarding.
     */
    private OnItemClickListener onItemClickListener=null;

    public PersonalInfoAdapter(Context context, List<PersonalInfoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, so it prints each time RecyclerView asks for the count.
        LogUtil.i("datas.size(): "+datas.size());
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type alone decides the layout; for example, a bean of type 3 gets the
        // unclickable layout and no click listener.
        return datas.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtil.i("onBindViewHolder()");
        // Each branch fills only the views its layout has: the avatar row sets its caption and
        // loads the URL into the image through PictureLoader, and clickable row 2 sets only the
        // sample text.
        if (holder instanceof AvatarViewHolder) {
            ((AvatarViewHolder) holder).avatarText.setText(datas.get(position).getSample());
            PictureLoader.simpleLoad(context, datas.get(position).getAvatarUrl(),
                    ((AvatarViewHolder) holder).avatarImg);
        } else if(holder instanceof OtherClickableViewHolder1){
            ((OtherClickableViewHolder1) holder).sampleText.setText(datas.get(position).getSample());
            ((OtherClickableViewHolder1) holder).sampleNameText.setText(datas.get(position).getSampleName());
        } else if(holder instanceof OtherClickableViewHolder2){
            ((OtherClickableViewHolder2) holder).sampleText.setText(datas.get(position).getSample());
        } else if(holder instanceof OtherUnclickableViewHolder){
            ((OtherUnclickableViewHolder) holder).sampleText.setText(datas.get(position).getSample());
            ((OtherUnclickableViewHolder) holder).sampleNameText.setText(datas.get(position).getSampleName());
        } else {
            // A holder of no known kind is left unbound and gets no position tag.
            return;
        }

        //把position传递给itemView.setTag，在点击事件的接口回调用getTag能获取到position
        holder.itemView.setTag(position);
    }

    //触发条目单击事件的函数
    @Override
    public void onClick(View v) {
        // Only avatar and clickable rows reach here, since only they register this listener. The
        // tag is the boxed position from the latest bind of this view.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout is inflated with attachToRoot false, because RecyclerView attaches the row
        // itself.
        if(viewType == TYPE_AVATAR){
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_personal_info_avatar,
                    parent, false);
            AvatarViewHolder holder = new AvatarViewHolder(rootView);
            rootView.setOnClickListener(this);  //设置条目单击事件
            return holder;
        } else if(viewType == TYPE_OTHER_CLICKABLE_1){
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_personal_info_clickable_1,
                    parent, false);
            OtherClickableViewHolder1 holder = new OtherClickableViewHolder1(rootView);
            rootView.setOnClickListener(this);  //设置条目单击事件
            return holder;
        } else if(viewType == TYPE_OTHER_CLICKABLE_2){
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_personal_info_clickable_2,
                    parent, false);
            OtherClickableViewHolder2 holder = new OtherClickableViewHolder2(rootView);
            rootView.setOnClickListener(this);  //设置条目单击事件
            return holder;
        } else if(viewType == TYPE_OTHER_UNCLICKABLE){
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_personal_info_unclickable,
                    parent, false);
            // No listener is set here, so taps on unclickable rows never reach onClick.
            return new OtherUnclickableViewHolder(rootView);
        }
        // Returned for any type outside 0 to 3, so beans must carry one of the four constants.
        return null;
    }

    //自定义条目点击事件接口
    public interface OnItemClickListener{
        /**
         * position is the index into the data list, read from the row's tag.
         */
        void onItemClick(View view, int position);
    }

    //提供给Activity用以设置条目点击事件的函数
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the caption and picture views once, when the holder is built, so binding can reuse
     * them.
     */
    class AvatarViewHolder extends RecyclerView.ViewHolder{
        TextView avatarText;
        ImageView avatarImg;
        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatarText = itemView.findViewById(R.id.avatar_text);
            avatarImg = itemView.findViewById(R.id.avatar_img);
        }
    }

    class OtherClickableViewHolder1 extends RecyclerView.ViewHolder{
        TextView sampleText;
        TextView sampleNameText;
        public OtherClickableViewHolder1(View itemView) {
            super(itemView);
            sampleText = itemView.findViewById(R.id.sample_text);
            sampleNameText = itemView.findViewById(R.id.sample_name_text);
        }
    }

    class OtherClickableViewHolder2 extends RecyclerView.ViewHolder{
        TextView sampleText;
        public OtherClickableViewHolder2(View itemView) {
            super(itemView);
            sampleText = itemView.findViewById(R.id.sample_text);
        }
    }

    /**
     * Uses the same view ids as OtherClickableViewHolder1, but finds them in the unclickable
     * layout.
     */
    class OtherUnclickableViewHolder extends RecyclerView.ViewHolder{
        TextView sampleText;
        TextView sampleNameText;
        public OtherUnclickableViewHolder(View itemView) {
            super(itemView);
            sampleText = itemView.findViewById(R.id.sample_text);
            sampleNameText = itemView.findViewById(R.id.sample_name_text);
        }
    }
}
