/*
 * Shows the visible part of a Node tree as indented rows, each with an expand arrow, a name and a
 * check box. The caller keeps the whole tree; updateData and expandOrCollapse rebuild the visible
 * rows from it through TreeHelper.getVisibleNode. Ticking a box hands the node and its new state
 * to TreeHelper.selectNode, then refreshes every row.
 */
package com.norvatro.treelistview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.treelistview.R;
import com.norvatro.treelistview.bean.Node;
import com.norvatro.treelistview.util.TreeHelper;

import java.util.ArrayList;
import java.util.List;

public class  TreeAdapter extends BaseAdapter {
    private Context context;
    private List<Node> mNodes;
    /**
     * When false the check box is disabled, so selection is shown but cannot be changed.
     */
    private boolean isCouldSelect; // 선택할 것인가

    public TreeAdapter(Context context, boolean isCouldSelect){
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_tree_list_view, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.expandFlagImg = (ImageView)view.findViewById(R.id.expand_flag_img);
            viewHolder.nameText = (TextView)view.findViewById(R.id.name_text);
            viewHolder.checkBox = (CheckBox)view.findViewById(R.id.check_box);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (mNodes.get(position).isLeaf()){
            viewHolder.expandFlagImg.setVisibility(View.INVISIBLE);

        }else {
            viewHolder.expandFlagImg.setVisibility(View.VISIBLE);
            viewHolder.expandFlagImg.setSelected(mNodes.get(position).isExpand());
        }
        viewHolder.nameText.setText(mNodes.get(position).getName());
        viewHolder.checkBox.setEnabled(isCouldSelect);
        // By the time onClick runs the CheckBox has already toggled itself, so isChecked() is the
        // new state; the listener is re-created on each bind so it uses this row's position.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TreeHelper.selectNode(mNodes.get(position), viewHolder.checkBox.isChecked());
                notifyDataSetChanged();
            }
        });
        // Checked state is reset from the node on every bind, otherwise a recycled row would show
        // the previous row's tick.
        viewHolder.checkBox.setChecked(mNodes.get(position).isSelect());
        // Indent is (level - 1) * 40 raw pixels on the whole row: level 1 gets 0, level 3 gets 80;
        // top, right and bottom padding are forced to 0.
        view.setPadding((mNodes.get(position).getLevel() - 1) * 40,
                0, 0, 0);

        return view;
    }

    /**
     *
     * @param position 클릭한 아이템의 자리
     * @param nodes 트리 자료구조
     */
    public void expandOrCollapse(int position, List<Node> nodes){
        // 현재노드
        Node n = mNodes.get(position);
        // Only nodes with children toggle; the state is written into the matching node of the full
        // tree and the visible rows are rebuilt from it.
        if (n != null){// 데이터가 비어있는지 판단
            // 자료결점이 비어있는지 판단
            if (n.getChildren().size() > 0){
                // 노드의 펼침 상태 업데이트
                for (Node node : nodes){
                    if (n.getId().equals(node.getId())){
                        node.setIsExpand(!n.isExpand());
                        break;
                    }
                }
                // 표시할 노드 목록 업데이트
                mNodes.clear();
                mNodes.addAll(TreeHelper.getVisibleNode(nodes));
                notifyDataSetChanged();
            }
        }
    }

    public void updateData(List<Node> nodes){
        mNodes.clear();
        mNodes.addAll(TreeHelper.getVisibleNode(nodes));
        notifyDataSetChanged();
    }

    private class ViewHolder{
        ImageView expandFlagImg; // 증가 또는 축소를 표시하는 그림
        TextView nameText; // 아이템 이름
        CheckBox checkBox; // 체크박스 선택
    }
}
