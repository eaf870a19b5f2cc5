/*
 * Builds and maintains a tree of Node objects for a list view. getAllNodes links a flat list into
 * a tree by pid, and getVisibleNode flattens it into the rows to show according to each node's
 * expand flag. The two select methods set a node's isSelect and push that state down to
 * descendants and up to ancestors through getParent chains. They work on a root, group and member
 * layout, so getAllNodes must run first. selectClassMemberNode also keeps per-role selected counts
 * on groups and the root, keyed by whether an id contains "teacher", "parent" or "student".
 */
package com.norvatro.treelistview.util;

import com.norvatro.treelistview.bean.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeHelper {

    /**
     * 根据pid建立节点之间的父子关系，并设置层级、root和leaf
     */
    public static List<Node> getAllNodes(List<Node> datas) {
        // Only the list is copied: ArrayList.addAll adds the same Node references, so the caller's
        // nodes are modified in place.
        List<Node> mNodes = new ArrayList<>();
        //cannot change original info
        mNodes.addAll(datas);
        // Index nodes by id so each parent lookup is a single map get; with duplicate ids the
        // later node wins.
        Map<String, Node> nodeMap = new HashMap<>();
        for (int i = 0; i < mNodes.size(); i++) {
            Node node = mNodes.get(i);
            nodeMap.put(node.getId(), mNodes.get(i));
        }
        for (int i = 0; i < mNodes.size(); i++) {
            Node node = mNodes.get(i);
            String pid = node.getPid();
            // A pid of "0" marks a root at level 1; pid must be non-null because equals is called
            // on it.
            if (pid.equals("0")) {
                node.setLevel(1);
                node.setIsRoot(true);
            } else {
                // A pid with no matching id leaves parentNode null, and the calls on it below
                // throw a NullPointerException.
                Node parentNode = nodeMap.get(pid);
                node.setParent(parentNode);
                // The level comes from the parent's already-set level, so a parent must come
                // before its children in the list. If a child comes first, it reads the parent's
                // default level 0 and gets level 1.
                node.setLevel(parentNode.getLevel() + 1);
                node.setIsRoot(false);
                // Children are appended in list order, which is the order getVisibleNode later
                // shows them in.
                parentNode.getChildren().add(node);
            }
        }
        // Third pass, after every link exists: a node is a leaf exactly when no node named it as
        // parent, so a group with no members is also flagged a leaf.
        for (int i = 0; i < mNodes.size(); i++) {
            Node node = mNodes.get(i);
            int childrenSize = node.getChildren().size();
            if (childrenSize == 0) node.setIsLeaf(true);
            else node.setIsLeaf(false);
        }
        return mNodes;
    }

    /**
     * 过滤出所有可见的Node
     */
    public static List<Node> getVisibleNode(List<Node> nodes) {
        List<Node> rootNodes = new ArrayList<>();
        Node rootNode;
        for (Node node : nodes) {
            // Roots here are nodes with no parent link, not nodes flagged isRoot; on unlinked
            // input every node counts as a root.
            if (node.getParent() == null) {
                rootNodes.add(node);
            }
        }
        // Depth-first but only three levels: a root, its children if the root is expanded, and
        // their children if that child is expanded. Example: an expanded root R with an expanded
        // child A holding a1 and a2, plus a collapsed child B, gives R, A, a1, a2, B.
        List<Node> visibleNodes = new ArrayList<>();
        for (int index = 0; index < rootNodes.size(); index++) {
            rootNode = rootNodes.get(index);
            visibleNodes.add(rootNode);
            if (rootNode.isExpand()) {
                for (Node childNode : rootNode.getChildren()) {
                    visibleNodes.add(childNode);
                    if (childNode.isExpand()) {
                        List<Node> grandNodes = childNode.getChildren();
                        for (Node grandNode : grandNodes) {
                            visibleNodes.add(grandNode);
                        }
                    }
                }
            }
        }
        return visibleNodes;
    }

    /**
     * 选中或取消选中节点，同步子节点和上级节点的选中状态以及教师/家长/学生的选中人数
     */
    public static void selectClassMemberNode(Node node, boolean selectStatus) {
        boolean isRoot = node.isRoot();
        node.setIsSelect(selectStatus);
        /**
         * 先写成普遍的和是否可以选择无关
         * 是root节点
         */
        if (isRoot) {
            // Selecting a root sets its role counts to the member count of the matching group,
            // found by the group id containing "teacher", "parent" or "student"; groups matching
            // none are ignored. Example: a teacher group with 3 members gives the root a
            // selectTeacherAmount of 3.
            if (selectStatus) {
                for (Node subItemNode : node.getChildren()) {
                    if (subItemNode.getId().contains("teacher")) {
                        node.setSelectTeacherAmount(subItemNode.getChildren().size());
                    } else if (subItemNode.getId().contains("parent")) {
                        node.setSelectParentAmount(subItemNode.getChildren().size());
                    } else if (subItemNode.getId().contains("student")) {
                        node.setSelectStudentAmount(subItemNode.getChildren().size());
                    }
                }
            } else {
                node.setSelectTeacherAmount(0);
                node.setSelectParentAmount(0);
                node.setSelectStudentAmount(0);
            }
            // Every group, and every member under it, takes the same select state. Each group's
            // own count for its role becomes its member count, or zero on clearing.
            for (int index = 0; index < node.getChildren().size(); index++) {
                //改变selection还需要点亮所有的selection
                node.getChildren().get(index).setIsSelect(selectStatus);
                Node subItemNode = node.getChildren().get(index);
                if (selectStatus) {
                    if (subItemNode.getId().contains("teacher")) {
                        node.getChildren().get(index).setSelectTeacherAmount(node.getChildren().get(index).getChildren().size());
                    } else if (node.getChildren().get(index).getId().contains("parent")) {
                        node.getChildren().get(index).setSelectParentAmount(node.getChildren().get(index).getChildren().size());
                    } else if (node.getChildren().get(index).getId().contains("student")) {
                        node.getChildren().get(index).setSelectStudentAmount(node.getChildren().get(index).getChildren().size());
                    }
                } else {
                    subItemNode.setSelectTeacherAmount(0);
                    node.getChildren().get(index).setSelectParentAmount(0);
                    node.getChildren().get(index).setSelectStudentAmount(0);
                }
                for (int subIndex = 0; subIndex < node.getChildren().get(index).getChildren().size(); subIndex++) {
                    node.getChildren().get(index).getChildren().get(subIndex).setIsSelect(selectStatus);
                }
            }
        } else {
            /**
             * 是leaf节点
             */
            if (node.isLeaf()) {
                // A member moves the count for its role by one on both its group and the root, so
                // it needs a grandparent. Ids are tested for "teacher" first, then "parent", then
                // "student"; an id with none of them changes no count. Example: selecting a
                // student when the group holds 2 and the root 5 leaves them at 3 and 6.
                boolean isID = node.getId().contains("teacher");
                if (selectStatus) {
                    if (!isID) {
                        if (node.getId().contains("parent")) {
                            node.getParent().setSelectParentAmount((node.getParent().getSelectParentAmount() + 1));
                            node.getParent().getParent().setSelectParentAmount((node.getParent().getParent().getSelectParentAmount() + 1));
                        } else if (node.getId().contains("student")) {
                            node.getParent().setSelectStudentAmount((node.getParent().getSelectStudentAmount() + 1));
                            node.getParent().getParent().setSelectStudentAmount((node.getParent().getParent().getSelectStudentAmount() + 1));
                        }
                    } else {
                        node.getParent().setSelectTeacherAmount((node.getParent().getSelectTeacherAmount() + 1));
                        node.getParent().getParent().setSelectTeacherAmount((node.getParent().getParent().getSelectTeacherAmount() + 1));
                    }
                } else {
                    if (!isID) {
                        if (node.getId().contains("parent")) {
                            node.getParent().setSelectParentAmount((node.getParent().getSelectParentAmount() - 1));
                            node.getParent().getParent().setSelectParentAmount((node.getParent().getParent().getSelectParentAmount() - 1));
                        } else if (node.getId().contains("student")) {
                            node.getParent().setSelectStudentAmount((node.getParent().getSelectStudentAmount() - 1));
                            node.getParent().getParent().setSelectStudentAmount((node.getParent().getParent().getSelectStudentAmount() - 1));
                        }
                    } else {
                        node.getParent().setSelectTeacherAmount((node.getParent().getSelectTeacherAmount() - 1));
                        node.getParent().getParent().setSelectTeacherAmount((node.getParent().getParent().getSelectTeacherAmount() - 1));
                    }
                }
            } else {
                // A group sets its own role count, and the same field on the root, to its member
                // count when selected or to zero when cleared. The root's value is replaced rather
                // than adjusted.
                boolean isID = node.getId().contains("teacher");
                if (!selectStatus) {
                    if (isID) {
                        node.setSelectTeacherAmount(0);
                        node.getParent().setSelectTeacherAmount(0);
                    } else if (node.getId().contains("parent")) {
                        node.setSelectParentAmount(0);
                        node.getParent().setSelectParentAmount(0);
                    } else if (node.getId().contains("student")) {
                        node.setSelectStudentAmount(0);
                        node.getParent().setSelectStudentAmount(0);
                    }
                } else {
                    if (isID) {
                        node.setSelectTeacherAmount(node.getChildren().size());
                        node.getParent().setSelectTeacherAmount(node.getChildren().size());
                    } else if (node.getId().contains("parent")) {
                        node.setSelectParentAmount(node.getChildren().size());
                        node.getParent().setSelectParentAmount(node.getChildren().size());
                    } else if (node.getId().contains("student")) {
                        node.setSelectStudentAmount(node.getChildren().size());
                        node.getParent().setSelectStudentAmount(node.getChildren().size());
                    }
                }
            }

            if (selectStatus) {
                //父节点是root节点时，同时选中所有子节点
                if (node.getParent().getParent() == null) {
                    for (int index = 0; index < node.getChildren().size(); index++) {
                        node.getChildren().get(index).setIsSelect(true);
                    }
                }

                //同级节点全部选中时，父节点也选中
                for (int index = 0; index < node.getParent().getChildren().size(); index++) {
                    if (node.getParent().getChildren().get(index).isSelect()) {
                        node.getParent().setIsSelect(true);
                    } else {
                        node.getParent().setIsSelect(false);
                        /**
                         * 祖父节点下有未选中的节点时，祖父节点也取消选中
                         */
                        if (node.getParent().getParent() != null) {
                            boolean selectAll = true;
                            for (int secIndex = 0; secIndex < node.getParent().getParent().getChildren().size(); secIndex++) {
                                if (node.getParent().getParent().getChildren().get(secIndex).isSelect()) selectAll = true;
                                else {
                                    selectAll = false;
                                    break;
                                }
                            }
                            if (!selectAll) {
                                node.getParent().getParent().setIsSelect(false);
                            }
                        }
                        return;
                    }
                }
                // Reached only when all siblings are selected. For a member, the root is then
                // selected if every group is selected too; for a group the grandparent is null and
                // nothing more happens.
                if (node.getParent().getParent() != null) {
                    boolean selectAll = true;
                    for (Node groupNode : node.getParent().getParent().getChildren()) {
                        if (!groupNode.isSelect()) selectAll = false;
                    }
                    if (selectAll) node.getParent().getParent().setIsSelect(true);
                }
            } else {
                //取消选中时，上级节点也取消选中
                if (node.getParent().getParent() == null) {
                    // The node is a group: clear the root and every member of this group.
                    node.getParent().setIsSelect(false);
                    for (int index = 0; index < node.getChildren().size(); index++) {
                        node.getChildren().get(index).setIsSelect(false);
                    }
                    return;
                } else {
                    // The node is a member: clear its group here, then the root on the next line,
                    // leaving the other members as they are.
                    node.getParent().setIsSelect(false);
                }
                node.getParent().getParent().setIsSelect(false);
            }
        }
    }

    /**
     * Same selection and parent/child syncing as selectClassMemberNode, without the role counts,
     * except that a leaf completing every group does not select the root here.
     */
    public static void selectNode(Node node, boolean selectStatus) {
        boolean isRoot = node.isRoot();
        node.setIsSelect(selectStatus);
        /**
         * 先写成普遍的和是否可以选择无关
         * 是root节点
         */
        if (isRoot) {
            // Root: every group and every member under it copies the new state, two levels deep
            // only.
            for (int index = 0; index < node.getChildren().size(); index++) {
                node.getChildren().get(index).setIsSelect(selectStatus);
                for (int subIndex = 0; subIndex < node.getChildren().get(index).getChildren().size(); subIndex++) {
                    node.getChildren().get(index).getChildren().get(subIndex).setIsSelect(selectStatus);
                }
            }
        } else {
            if (selectStatus) {
                //父节点是root节点时，同时选中所有子节点
                if (node.getParent().getParent() == null) {
                    // Selecting a group selects all its members, as in selectClassMemberNode.
                    for (int index = 0; index < node.getChildren().size(); index++) {
                        node.getChildren().get(index).setIsSelect(true);
                    }
                }
                //同级节点全部选中时，父节点也选中
                for (int index = 0; index < node.getParent().getChildren().size(); index++) {
                    // Same sibling scan: the parent stays selected only when all siblings are. The
                    // first unselected sibling clears it, may clear the grandparent, and returns.
                    if (node.getParent().getChildren().get(index).isSelect()) node.getParent().setIsSelect(true);
                    else {
                        node.getParent().setIsSelect(false);
                        /**
                         * 祖父节点下有未选中的节点时，祖父节点也取消选中
                         */
                        if (node.getParent().getParent() != null) {
                            boolean selectAll = true;
                            for (int secIndex = 0; secIndex < node.getParent().getParent().getChildren().size(); secIndex++) {
                                if (node.getParent().getParent().getChildren().get(secIndex).isSelect()) selectAll = true;
                                else {
                                    selectAll = false;
                                    break;
                                }
                            }
                            if (!selectAll) {
                                node.getParent().getParent().setIsSelect(false);
                            }
                        }
                        return;
                    }
                }
            } else {
                //取消选中时，上级节点也取消选中
                if (node.getParent().getParent() == null) {
                    // Clearing a group clears the root and every member of that group.
                    node.getParent().setIsSelect(false);
                    for (int index = 0; index < node.getChildren().size(); index++) {
                        node.getChildren().get(index).setIsSelect(false);
                    }
                    return;
                } else {
                    // Clearing a member clears its group here and the root on the following line.
                    node.getParent().setIsSelect(false);
                }
                node.getParent().getParent().setIsSelect(false);
            }
        }
    }
}
