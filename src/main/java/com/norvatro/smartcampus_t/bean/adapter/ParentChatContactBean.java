/*
 * Parent chat-contact record that holds a parent id, name, phone, relationship id, avatar, chat
 * username, display name, a sort string, a type, and selected and enabled flags. Unlike
 * ParentBean, it is not Comparable and has no first-letter key, so lists of it keep whatever order
 * they are built in. Each getter and setter reads or writes one field directly.
 */
package com.norvatro.smartcampus_t.bean.adapter;

public class ParentChatContactBean {
    private String parentId;
    private String parentName;
    private String parentPhone;
    private int relationshipId;
    private String parentAvatar;
    private String jimusername;
    private String displayName;
    /**
     * Starts false, so a new contact is unselected.
     */
    private boolean isSelected;
    /**
     * Starts true, so a new contact is enabled until setEnable(false) is called.
     */
    private boolean isEnable = true;
    /**
     * Plain text that no method in this class reads for ordering or comparison.
     */
    private String sort;
    /**
     * Starts at 0 until setType runs; this class gives its values no meaning.
     */
    private int type;


    public String getDisplayName() {
        return displayName;
    }

    public String getJimusername() {
        return jimusername;
    }

    public String getParentAvatar() {
        return parentAvatar;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentPhone() {
        return parentPhone;
    }

    public int getRelationshipId() {
        return relationshipId;
    }

    public String getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setJimusername(String jimusername) {
        this.jimusername = jimusername;
    }

    public void setParentAvatar(String parentAvatar) {
        this.parentAvatar = parentAvatar;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public void setRelationshipId(int relationshipId) {
        this.relationshipId = relationshipId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }
}
