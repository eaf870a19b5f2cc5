/*
 * Shows a class membership tree as a flat ListView: the caller keeps the whole Node tree, and
 * updateData or expandOrCollapse rebuild mNodes, the rows currently visible, through
 * TreeHelper.getVisibleNode. getView draws each row by tree level: level 1 rows get a rounded 45dp
 * picture and per-role selected/total counters, level 2 rows pick one role's counters from their
 * id, and level 3 rows get a circular 35dp picture with no counters. Tapping a row's select image
 * flips its state, passes it to TreeHelper.selectClassMemberNode, and rebinds every row so marks
 * and counters reflect what the helper changed.
 */
package com.norvatro.treelistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvatro.treelistview.R;
import com.norvatro.treelistview.bean.Node;
import com.norvatro.treelistview.glide.PictureLoader;
import com.norvatro.treelistview.util.DisplayUtil;
import com.norvatro.treelistview.util.TreeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 반구성원 트리구조 아답터
 */
public class ClassMemberTreeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Only the nodes currently visible, in display order; the full tree stays with the caller and
     * is passed to updateData and expandOrCollapse.
     */
    private List<Node> mNodes;
    /**
     * When false every row's select image is disabled so taps on it do nothing, though its
     * selected look still follows the node.
     */
    private boolean isCouldSelect; // 설정선정

    public ClassMemberTreeAdapter(Context context, boolean isCouldSelect){
        this.context = context;
        this.isCouldSelect = isCouldSelect;
        mNodes = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int i) {
        return mNodes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row position serves as the id, so ids shift whenever nodes are expanded or collapsed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Child views are looked up only for newly inflated rows; recycled rows reuse the
        // ViewHolder kept in the tag, which is why each branch below resets the visibilities and
        // sizes it depends on.
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_class_member_tree_list_view, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
            viewHolder.expandFlagImg = (ImageView)view.findViewById(R.id.expand_flag_img);
            viewHolder.nameText = (TextView)view.findViewById(R.id.name_text);
            viewHolder.selectImg = (ImageView)view.findViewById(R.id.select_img);
            viewHolder.picImg = (ImageView)view.findViewById(R.id.pic_img);
            viewHolder.selectTeacherAmountText = (TextView)view.findViewById(R.id.select_teacher_amount_text);
            viewHolder.teacherTotalAmountText = (TextView)view.findViewById(R.id.teacher_total_amount_text);
            viewHolder.selectParentAmountText = (TextView)view.findViewById(R.id.select_parent_amount_text);
            viewHolder.parentTotalAmountText = (TextView)view.findViewById(R.id.parent_total_amount_text);
            viewHolder.selectStudentAmountText = (TextView)view.findViewById(R.id.select_student_amount_text);
            viewHolder.studentTotalAmountText = (TextView)view.findViewById(R.id.student_total_amount_text);
            viewHolder.statisticsAmountLayout = (LinearLayout) view.findViewById(R.id.statistics_amount_layout);
            viewHolder.teacherStatisticsAmountLayout = (LinearLayout)view.findViewById(R.id.teacher_statistics_amount_layout);
            viewHolder.parentStatisticsAmountLayout = (LinearLayout)view.findViewById(R.id.parent_statistics_amount_layout);
            viewHolder.studentStatisticsAmountLayout = (LinearLayout)view.findViewById(R.id.student_statistics_amount_layout);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.selectImg.setEnabled(isCouldSelect);  // 선택할 수 있는가?
        // A fresh listener on every bind so the captured position matches the row this recycled
        // view now shows.
        viewHolder.selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image flips its own selected state first and that new state is passed on;
                // notifyDataSetChanged then rebinds all visible rows so every mark and counter the
                // helper changed is redrawn.
                view.setSelected(!view.isSelected());
                TreeHelper.selectClassMemberNode(mNodes.get(position), view.isSelected());
                notifyDataSetChanged();
            }
        });
        // Set from the node on every bind so a recycled view never keeps the previous row's
        // selection.
        viewHolder.selectImg.setSelected(mNodes.get(position).isSelect());
        // INVISIBLE rather than GONE keeps the arrow's space, so leaf names stay aligned with
        // expandable rows at the same level.
        if (mNodes.get(position).isLeaf()){
            viewHolder.expandFlagImg.setVisibility(View.INVISIBLE);

        }else {
            viewHolder.expandFlagImg.setVisibility(View.VISIBLE);
            viewHolder.expandFlagImg.setSelected(mNodes.get(position).isExpand());
        }

        viewHolder.nameText.setText(mNodes.get(position).getName());
        // 1급 노드
        if (mNodes.get(position).getLevel() == 1){
            // Left indent is (level - 1) * 40 raw pixels, not dp: 0 for level 1, 40 for level 2,
            // 80 for level 3; the other paddings are converted from dp, with top and bottom
            // shrinking by level (10, 8, 5 dp).
            viewHolder.itemLayout.setPadding((mNodes.get(position).getLevel() - 1) * 40,
                    DisplayUtil.dip2px(context, 10.0f), DisplayUtil.dip2px(context, 15.0f),
                    DisplayUtil.dip2px(context, 10.0f));
            viewHolder.statisticsAmountLayout.setVisibility(View.VISIBLE);
            // Each role's counter block shows only when that role's total is nonzero; for example
            // a class with 0 teachers, 30 parents and 25 students shows just the parent and
            // student blocks.
            if (mNodes.get(position).getTeacherTotalAmount() == 0){
                viewHolder.teacherStatisticsAmountLayout.setVisibility(View.GONE);
            }else {
                viewHolder.teacherStatisticsAmountLayout.setVisibility(View.VISIBLE);
            }

            if (mNodes.get(position).getParentTotalAmount() == 0){
                viewHolder.parentStatisticsAmountLayout.setVisibility(View.GONE);
            }else {
                viewHolder.parentStatisticsAmountLayout.setVisibility(View.VISIBLE);
            }

            if (mNodes.get(position).getStudentTotalAmount() == 0){
                viewHolder.studentStatisticsAmountLayout.setVisibility(View.GONE);
            }else {
                viewHolder.studentStatisticsAmountLayout.setVisibility(View.VISIBLE);
            }

            viewHolder.picImg.setVisibility(View.VISIBLE);
            // New 45dp square params on every bind, because a recycled level 3 row may have left
            // the 35dp size on this image.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(context, 45.0f),
                    DisplayUtil.dip2px(context, 45.0f)
            );
            linearParams.setMargins(0,0,DisplayUtil.dip2px(context, 10.0f),0);
            viewHolder.picImg.setLayoutParams(linearParams);
            PictureLoader.commonRoundCornerLoad(context, mNodes.get(position).getPicUrl(), viewHolder.picImg);
            viewHolder.selectTeacherAmountText.setText(String.valueOf(mNodes.get(position).getSelectTeacherAmount()));
            viewHolder.teacherTotalAmountText.setText(String.valueOf(mNodes.get(position).getTeacherTotalAmount()));
            viewHolder.selectParentAmountText.setText(String.valueOf(mNodes.get(position).getSelectParentAmount()));
            viewHolder.parentTotalAmountText.setText(String.valueOf(mNodes.get(position).getParentTotalAmount()));
            viewHolder.selectStudentAmountText.setText(String.valueOf(mNodes.get(position).getSelectStudentAmount()));
            viewHolder.studentTotalAmountText.setText(String.valueOf(mNodes.get(position).getStudentTotalAmount()));
        }else if (mNodes.get(position).getLevel() == 2) { // 2급노드는 교직원 부모 그리고 학생들이다.
            viewHolder.itemLayout.setPadding((mNodes.get(position).getLevel() - 1) * 40,
                    DisplayUtil.dip2px(context, 8.0f), DisplayUtil.dip2px(context, 15.0f),
                    DisplayUtil.dip2px(context, 8.0f));

            // Group rows have no picture; GONE also removes the space and margin it would take.
            viewHolder.picImg.setVisibility(View.GONE);
            // 교직원
            if (mNodes.get(position).getId().contains("teacher")){
                viewHolder.statisticsAmountLayout.setVisibility(View.VISIBLE);
                viewHolder.teacherStatisticsAmountLayout.setVisibility(View.VISIBLE);
                viewHolder.parentStatisticsAmountLayout.setVisibility(View.GONE);
                viewHolder.studentStatisticsAmountLayout.setVisibility(View.GONE);
                viewHolder.selectTeacherAmountText.setText(String.valueOf(mNodes.get(position).getSelectTeacherAmount()));
                viewHolder.teacherTotalAmountText.setText(String.valueOf(mNodes.get(position).getTeacherTotalAmount()));
            }else if (mNodes.get(position).getId().contains("parent")){ // 부모
                viewHolder.statisticsAmountLayout.setVisibility(View.VISIBLE);
                viewHolder.teacherStatisticsAmountLayout.setVisibility(View.GONE);
                viewHolder.parentStatisticsAmountLayout.setVisibility(View.VISIBLE);
                viewHolder.studentStatisticsAmountLayout.setVisibility(View.GONE);
                viewHolder.selectParentAmountText.setText(String.valueOf(mNodes.get(position).getSelectParentAmount()));
                viewHolder.parentTotalAmountText.setText(String.valueOf(mNodes.get(position).getParentTotalAmount()));
            }else if (mNodes.get(position).getId().contains("student")){ // 학생
                viewHolder.statisticsAmountLayout.setVisibility(View.VISIBLE);
                viewHolder.teacherStatisticsAmountLayout.setVisibility(View.GONE);
                viewHolder.parentStatisticsAmountLayout.setVisibility(View.GONE);
                viewHolder.studentStatisticsAmountLayout.setVisibility(View.VISIBLE);
                viewHolder.selectStudentAmountText.setText(String.valueOf(mNodes.get(position).getSelectStudentAmount()));
                viewHolder.studentTotalAmountText.setText(String.valueOf(mNodes.get(position).getStudentTotalAmount()));
            }
        }else if (mNodes.get(position).getLevel() == 3) { // 3급노드는 교직원, 부모그리고 학생들이다.
            viewHolder.itemLayout.setPadding((mNodes.get(position).getLevel() - 1) * 40,
                    DisplayUtil.dip2px(context, 5.0f), DisplayUtil.dip2px(context, 15.0f),
                    DisplayUtil.dip2px(context, 5.0f));
            // Member rows get a 35dp circular picture and no counters at all.
            viewHolder.picImg.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(context, 35.0f),
                    DisplayUtil.dip2px(context, 35.0f)
            );
            linearParams.setMargins(0,0,DisplayUtil.dip2px(context, 10.0f),0);
            viewHolder.picImg.setLayoutParams(linearParams);
            PictureLoader.circleLoad(context, mNodes.get(position).getPicUrl(), viewHolder.picImg);
            viewHolder.statisticsAmountLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * @description 노드 펼치고 줄임
     * @param position 현재 아이템 위치
     * @param nodes 노드 집합
     */
    public void expandOrCollapse(int position, List<Node> nodes){
        // 현재 노드
        Node n = mNodes.get(position);
        // Only nodes with children toggle; clicking a leaf changes nothing and triggers no
        // refresh, and an out-of-range position already throws in mNodes.get before this check.
        if (n != null){// 데이터가 비어있는지 판단
            // 자료결점이 비어있는지 판단
            if (n.getChildren().size() > 0){
                // 노드의 펼침 상태 업데이트
                for (Node node : nodes){
                    // Matches by id in the full tree and stores the inverse of the clicked node's
                    // state; break stops at the first match, so with duplicate ids only the first
                    // is toggled.
                    if (n.getId().equals(node.getId())){
                        node.setIsExpand(!n.isExpand());
                        break;
                    }
                }
                // 표시할 노드 목록 업데이트
                mNodes.clear();
                // The visible list is rebuilt from the whole tree through
                // TreeHelper.getVisibleNode rather than patched in place.
                mNodes.addAll(TreeHelper.getVisibleNode(nodes));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the shown rows with the visible part of the given tree; expand and select state
     * live on the Node objects, so passing the same list again keeps rows as they were expanded.
     */
    public void updateData(List<Node> nodes){
        mNodes.clear();
        mNodes.addAll(TreeHelper.getVisibleNode(nodes));
        notifyDataSetChanged();
    }

    /**
     * Caches one row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    private class ViewHolder{
        RelativeLayout itemLayout; // 항목을 보여주는 레이아웃
        ImageView expandFlagImg; // 증가또는 축소를 나타내는 그림
        TextView nameText; // 아이템 이름
        ImageView selectImg; // 선택 표기그림
        ImageView picImg; // 사진
        LinearLayout statisticsAmountLayout; // 통계금액을 포함하는 레이아웃
        LinearLayout teacherStatisticsAmountLayout; // 교직원 통계 레이아웃
        TextView selectTeacherAmountText; // 선택된 교직원 수
        TextView teacherTotalAmountText; // 교직원 총수
        LinearLayout parentStatisticsAmountLayout; // 부모 통계 레이아웃
        TextView selectParentAmountText; // 선택된 부모수
        TextView parentTotalAmountText; // 부모 총수
        LinearLayout studentStatisticsAmountLayout; // 학생 통계 레이아웃
        TextView selectStudentAmountText; // 선택된 학생수
        TextView studentTotalAmountText; // 학생 총수
    }
}
