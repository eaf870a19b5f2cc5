/*
 * Feeds an ExpandableListView of parent contacts grouped by student; each group is either a
 * section header with no children or a student name whose children are that student's parents.
 * Each parent row shows an avatar and name plus dial and SMS buttons. Dialing first asks for
 * confirmation in a dialog; both actions then go through the hosting BaseActivity's permission
 * check before starting a call or SMS intent. The divider views under a child row depend on
 * whether it is the last child and whether a header follows. updateData replaces the groups,
 * toggles the no-data layout and expands every group.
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.bean.adapter.ParentContactBean;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class ParentContactAdapter extends BaseExpandableListAdapter {

    private static final int TYPE_SORT = 0;

    private static final int TYPE_STUDENT = 1;

    /**
     * Two group layouts; ExpandableListView uses this with getGroupType, so a recycled group view
     * always matches the type it is rebound with.
     */
    private static final int TYPE_COUNT = 2;

    private Context context = null;
    private List<ParentContactBean> datas = null;
    private LinearLayout noDataLayout = null;

    public ParentContactAdapter(Context context, List<ParentContactBean> datas, LinearLayout noDataLayout) {

        this.context = context;
        this.datas = datas;
        this.noDataLayout = noDataLayout;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The children of group g are the parent list of the g-th bean; getChildrenCount reports
        // zero for header groups, so only student groups are asked.
        return datas.get(groupPosition).getParent().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ParentViewHolder holder;

        if (convertView == null) {

            // Inflated without a parent, so the XML root's layout params are not applied; the
            // holder is stored as the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_parent_contact, null);

            holder = new ParentViewHolder();

            holder.avatarImg = convertView.findViewById(R.id.avatar_img);
            holder.nameText = convertView.findViewById(R.id.name_text);
            holder.dialImg = convertView.findViewById(R.id.dial_img);
            holder.sendMsgImg = convertView.findViewById(R.id.send_msg_img);
            holder.bottomLineView1 = convertView.findViewById(R.id.bottom_line_view1);
            holder.bottomLineView2 = convertView.findViewById(R.id.bottom_line_view2);

            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }

        PictureLoader.circleLoad(context, datas.get(groupPosition).getParent().get(childPosition).getParentAvatar(), holder.avatarImg);
        holder.nameText.setText(datas.get(groupPosition).getParent().get(childPosition).getDisplayName());
        holder.dialImg.setVisibility(View.VISIBLE);
        holder.sendMsgImg.setVisibility(View.VISIBLE);

        holder.dialImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone number is read when the button is tapped and captured as final for the
                // dialog and permission callbacks.
                final String phone = datas.get(groupPosition).getParent().get(childPosition).getParentPhone();

                // The context must be a BaseActivity, since the confirm action casts it to reach
                // checkPermission; 4 is the request code passed for the CALL_PHONE check.
                DialogUtil.showSingleActionDialog(context, context.getResources().getString(R.string.dial)
                        , phone, context.getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ((BaseActivity) context).checkPermission(Manifest.permission.CALL_PHONE
                                , 4, new BaseActivity.OnPermissionGrantedListener() {
                            @Override
                            public void onGranted(boolean permissionIsGrant) {

                                LogUtil.i("action call");

                                //当检测到拨号权限被授权了，这就是就能直接激活拨号
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                context.startActivity(intent);
                            }
                        });
                    }
                });
            }
        });

        // SMS skips the dialog and goes straight to the SEND_SMS permission check with request
        // code 5, again relying on the context being a BaseActivity.
        holder.sendMsgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((BaseActivity) context).checkPermission(Manifest.permission.SEND_SMS
                        , 5, new BaseActivity.OnPermissionGrantedListener() {
                    @Override
                    public void onGranted(boolean permissionIsGrant) {

                        LogUtil.i("action send msg");

                        String phone = datas.get(groupPosition).getParent().get(childPosition).getParentPhone();

                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        // The number is URI-encoded and sent as an smsto: address, so
                        // ACTION_SENDTO opens a messaging app with it as the recipient rather than
                        // sending anything itself.
                        intent.setData(Uri.parse("smsto:" + Uri.encode(phone)));
                        context.startActivity(intent);
                    }
                });
            }
        });

        // Divider rule for each child: the last child of a group followed by a header (type 0,
        // TYPE_SORT) shows no line; the last child before another student group or at the list end
        // shows only bottomLineView2; any other child shows only bottomLineView1. Example: for
        // groups [header, student with 2 parents, student], child 0 of group 1 gets
        // bottomLineView1 and child 1 gets bottomLineView2.
        if (groupPosition + 1 <= datas.size() - 1 && datas.get(groupPosition + 1) != null &&
                datas.get(groupPosition + 1).getType() == 0 && isLastChild) {

            holder.bottomLineView1.setVisibility(View.GONE);
        } else {

            if (isLastChild) {

                holder.bottomLineView1.setVisibility(View.GONE);
                holder.bottomLineView2.setVisibility(View.VISIBLE);
                // Returns early so the bottomLineView2 just shown is not hidden again below.
                return convertView;
            }

            holder.bottomLineView1.setVisibility(View.VISIBLE);
        }

        holder.bottomLineView2.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Header groups report no children, even if their bean carries a parent list.
        int type = getGroupType(groupPosition);

        if (type == TYPE_STUDENT) {
            return datas.get(groupPosition).getParent().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return datas.get(groupPosition).getType();
    }

    @Override
    public int getGroupTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // The type is read before the recycle check because it decides both the layout to inflate
        // and which holder field to fill.
        int type = getGroupType(groupPosition);

        GroupViewHolder holder;

        if (convertView == null) {

            holder = new GroupViewHolder();

            switch (type) {

                case TYPE_SORT:

                    convertView = LayoutInflater.from(context).inflate(R.layout.item_contact_sort, null);
                    holder.sortText = convertView.findViewById(R.id.sort_text);
                    break;
                case TYPE_STUDENT:

                    convertView = LayoutInflater.from(context).inflate(R.layout.item_student_contact, null);
                    holder.nameText = convertView.findViewById(R.id.name_text);
                    break;
                default:
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        switch (type) {

            case TYPE_SORT:
                holder.sortText.setText(datas.get(groupPosition).getSort());
                break;
            case TYPE_STUDENT:
                holder.nameText.setText(datas.get(groupPosition).getStudentName());
                break;
            default:
                break;
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void updateData(List<ParentContactBean> newData, ExpandableListView parentExpandableListView) {

        // Replaces the contents of the shared list in place, so newData must be a different list
        // from the one given to the constructor.
        datas.clear();

        datas.addAll(newData);

        notifyDataSetChanged();

        if (datas.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the empty message but keeps its space in the layout.
            noDataLayout.setVisibility(View.INVISIBLE);
        }

        //列表数据更新后全部展开
        for (int i = 0; i < datas.size(); i++) {
            // Example: three groups lead to expandGroup(0), (1) and (2); headers are expanded too,
            // but they have no children to show.
            parentExpandableListView.expandGroup(i);
        }
    }

    //定义一个承载组件的Item
    class ParentViewHolder {

        public ImageView avatarImg;
        public TextView nameText;
        public ImageView dialImg;
        public ImageView sendMsgImg;
        public View bottomLineView1;
        public View bottomLineView2;
    }

    class GroupViewHolder {

        public TextView nameText;
        public TextView sortText;
        public ImageView avatarImg;
    }
}
