/*
 * Lists the people who read a notice, each with an avatar, a name, a user type label and an
 * optional class name. When the person has a phone number, the row also shows dial and message
 * buttons. The adapter owns its list, which starts empty, and updateData replaces its contents.
 * Dial taps show a confirmation dialog and then ask the hosting BaseActivity for the call
 * permission before starting a call. Message taps ask for the SMS permission and then open a
 * messaging screen addressed to the number, so the context passed in has to be a BaseActivity.
 */
package com.norvatro.smartcampus_t.adapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.bean.adapter.NoticeReadPeopleBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeReadPeopleAdapter extends RecyclerView.Adapter<NoticeReadPeopleAdapter.ItemViewHolder> {

    private Context context;
    private List<NoticeReadPeopleBean> datas;

    public NoticeReadPeopleAdapter(Context context) {
        this.context = context;
        // The adapter keeps its own list, so updateData's clear never touches a list the caller
        // holds.
        this.datas = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        // The avatar is loaded through PictureLoader's circular variant.
        PictureLoader.circleLoad(context, datas.get(position).getAvatar(), holder.avatarImg);
        holder.nameText.setText(datas.get(position).getName());

        // Types 1, 2 and 3 get hard-coded Chinese labels for teacher, parent and student; other
        // values set no text.
        switch (datas.get(position).getUserType()){

            case 1:
                holder.userTypeText.setText("教师");
                break;
            case 2:
                holder.userTypeText.setText("家长");
                break;
            case 3:
                holder.userTypeText.setText("学生");
                break;
            default:
                break;
        }

        // A missing class name removes the view from the layout, and the VISIBLE branch restores
        // it when the row is recycled.
        if (datas.get(position).getClassName() == null || datas.get(position).getClassName().isEmpty()){
            holder.classNameText.setVisibility(View.GONE);
        }else {
            holder.classNameText.setVisibility(View.VISIBLE);
            holder.classNameText.setText(datas.get(position).getClassName());
        }


        // INVISIBLE keeps the icons' space, so rows line up whether or not a number exists.
        if (datas.get(position).getPhone() == null || datas.get(position).getPhone().isEmpty()){
            holder.dialImg.setVisibility(View.INVISIBLE);
            holder.sendMsgImg.setVisibility(View.INVISIBLE);
        }else {
            holder.dialImg.setVisibility(View.VISIBLE);
            holder.sendMsgImg.setVisibility(View.VISIBLE);
        }

        holder.dialImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The number is read when the icon is tapped and captured as final for the dialog
                // and permission callbacks.
                final String phone = datas.get(position).getPhone();
                DialogUtil.showSingleActionDialog(context,
                        context.getResources().getString(R.string.dial),
                        phone,
                        context.getResources().getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            // The dialog's action button asks BaseActivity for CALL_PHONE under
                            // request code 4 and places the call from the callback, because
                            // ACTION_CALL dials at once without a dialer screen.
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ((BaseActivity)context).checkPermission(Manifest.permission.CALL_PHONE,
                                        4, new BaseActivity.OnPermissionGrantedListener() {
                                            @Override
                                            public void onGranted(boolean isGranted) {
                                                LogUtil.i("action call");
                                                // The tel: scheme makes the number the call target.
                                                Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phone));
                                                context.startActivity(intent);
                                            }
                                        });
                            }
                        });
            }
        });

        holder.sendMsgImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((BaseActivity)context).checkPermission(Manifest.permission.SEND_SMS,
                        5, new BaseActivity.OnPermissionGrantedListener() {
                            // The SMS path uses request code 5, which keeps its permission result
                            // apart from the call request's code 4.
                            @Override
                            public void onGranted(boolean isGranted) {
                                LogUtil.i("action send msg");
                                // Unlike the dial path, the number is read again inside the
                                // callback from the entry at the bound position.
                                String phone = datas.get(position).getPhone();
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                // Uri.encode escapes characters such as + or spaces in the number
                                // before it goes into the smsto: URI.
                                intent.setData(Uri.parse("smsto:" + Uri.encode(phone)));
                                context.startActivity(intent);
                            }
                        });
            }
        });

        holder.itemView.setTag(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice_read_people, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImg;
        TextView nameText;
        TextView userTypeText;
        TextView classNameText;
        ImageView dialImg;
        ImageView sendMsgImg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarImg = (ImageView) itemView.findViewById(R.id.avatar_img);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
            userTypeText = (TextView) itemView.findViewById(R.id.user_type_text);
            classNameText = (TextView) itemView.findViewById(R.id.class_name_text);
            dialImg = (ImageView) itemView.findViewById(R.id.dial_img);
            sendMsgImg = (ImageView) itemView.findViewById(R.id.send_msg_img);
        }

    }

    public void updateData(List<NoticeReadPeopleBean> newDatas){
        // Clearing and then adding keeps the same list object, and later changes to newDatas
        // itself do not reach the adapter.
        datas.clear();
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
