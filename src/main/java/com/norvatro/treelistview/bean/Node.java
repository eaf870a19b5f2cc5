/*
 * Holds one entry of a selectable tree: its own id and its parent's id (pid), name, picture URL
 * and user values, its selection state, per-role selected and total counts, and links to its
 * parent and children. TreeHelper.getAllNodes fills the parent, children, level and the root and
 * leaf flags from pid. TreeHelper.getVisibleNode reads the expand flags to pick the rows to show,
 * and the select methods flip isSelect and adjust the selected counts. The accessors are plain and
 * do no checks.
 */
package com.norvatro.treelistview.bean;

import java.util.ArrayList;
import java.util.List;

public class Node {
    /**
     * Parent id: TreeHelper.getAllNodes treats the literal "0" as a root and otherwise looks up
     * the node whose id equals it. It must not be null when that method runs.
     */
    private String pid;
    private String id;
    private String name;
    private String userId;
    private boolean isSelect;
    private String userAccount;
    /**
     * Selected member counts per role. TreeHelper.selectClassMemberNode sets them to a group's
     * child count or to zero, and steps them by one as single members are toggled, on both the
     * group and the root.
     */
    private int selectTeacherAmount;
    private int selectParentAmount;
    private int selectStudentAmount;

    /**
     * No method in TreeHelper reads or writes these totals; they are only stored and returned
     * here.
     */
    private int studentTotalAmount;
    private int teacherTotalAmount;
    private int parentTotalAmount;
    private int totalAmount;

    private boolean isRoot;
    private boolean isExpand;
    /**
     * Depth, starting at 1 for roots; getAllNodes sets it to the parent's level plus one.
     */
    private int level;
    private Node parent;
    /**
     * Starts as an empty list, so getChildren is not null unless setChildren passes null.
     * getAllNodes appends to this live list, so running it twice on the same nodes adds each child
     * again.
     */
    private List<Node> children = new ArrayList<>();
    private String picUrl;
    private boolean isLeaf;


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void setIsRoot(boolean root) {
        isRoot = root;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean expand) {
        isExpand = expand;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public void setChildren(List<Node> children) {
        this.children = children;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(boolean leaf) {
        isLeaf = leaf;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public int getSelectTeacherAmount() {
        return selectTeacherAmount;
    }

    public void setSelectTeacherAmount(int selectTeacherAmount) {
        this.selectTeacherAmount = selectTeacherAmount;
    }

    public int getSelectParentAmount() {
        return selectParentAmount;
    }

    public void setSelectParentAmount(int selectParentAmount) {
        this.selectParentAmount = selectParentAmount;
    }

    public int getSelectStudentAmount() {
        return selectStudentAmount;
    }

    public void setSelectStudentAmount(int selectStudentAmount) {
        this.selectStudentAmount = selectStudentAmount;
    }

    public int getStudentTotalAmount() {
        return studentTotalAmount;
    }

    public void setStudentTotalAmount(int studentTotalAmount) {
        this.studentTotalAmount = studentTotalAmount;
    }

    public int getTeacherTotalAmount() {
        return teacherTotalAmount;
    }

    public void setTeacherTotalAmount(int teacherTotalAmount) {
        this.teacherTotalAmount = teacherTotalAmount;
    }

    public int getParentTotalAmount() {
        return parentTotalAmount;
    }

    public void setParentTotalAmount(int parentTotalAmount) {
        this.parentTotalAmount = parentTotalAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
