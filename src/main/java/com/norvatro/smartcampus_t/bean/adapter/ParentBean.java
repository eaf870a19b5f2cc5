/*
 * Parent contact entry that sorts through Comparable by its nameFirstLetter field. Alongside that
 * key it holds an id, name, phone, relationship id, head image, chat username, display name, a
 * sort string, a type, and selected and enabled flags for list selection. nameFirstLetter has to
 * be set on every entry before a list of them is sorted.
 */
package com.norvatro.smartcampus_t.bean.adapter;

public class ParentBean implements Comparable<ParentBean> {
    private String id;
    private String parentName;
    private String parentPhone;
    private int relationshipId;
    private String headImage;
    private String jimusername;
    private String displayName;
    private boolean isSelected;
    /**
     * Starts true, so a new parent is enabled; isSelected starts false.
     */
    private boolean isEnable = true;
    /**
     * Holds text that compareTo does not use; only nameFirstLetter decides the order.
     */
    private String sort;
    private String nameFirstLetter;
    private int type;

    /**
     * Uses String.compareTo, so the order is case-sensitive by UTF-16 code unit: "A" comes before
     * "B", and "B" before "a". Equal letters return 0, so a stable sort keeps such entries in
     * their prior order. A null nameFirstLetter on either side throws NullPointerException.
     */
    @Override
    public int compareTo(ParentBean another) {
        return this.nameFirstLetter.compareTo(another.getNameFirstLetter());
    }


    public String getDisplayName() {
        return displayName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getId() {
        return id;
    }

    public String getJimusername() {
        return jimusername;
    }

    public String getNameFirstLetter() {
        return nameFirstLetter;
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

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJimusername(String jimusername) {
        this.jimusername = jimusername;
    }

    public void setNameFirstLetter(String nameFirstLetter) {
        this.nameFirstLetter = nameFirstLetter;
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
