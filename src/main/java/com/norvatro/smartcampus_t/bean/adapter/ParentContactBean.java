/*
 * Record of one student with that student's parents, holding avatar, id, name, phone, a type, a
 * sort string and a list of nested ParentBean entries. Inside this file the name ParentBean means
 * the nested class, not the top-level ParentBean in the same package, so the list holds nested
 * instances. Code outside refers to the nested type as ParentContactBean.ParentBean.
 */
package com.norvatro.smartcampus_t.bean.adapter;

import java.util.List;

public class ParentContactBean {
    private String studentAvatar;
    private String studentId;
    private String studentName;
    private String studentPhone;
    private int type;
    /**
     * Null until setParent runs. The getter returns the same list object it was given, so changes
     * a caller makes to it show up in this bean.
     */
    private List<ParentBean> parent;
    private String sort;

    public List<ParentBean> getParent() {
        return parent;
    }

    public String getSort() {
        return sort;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentPhone() {
        return studentPhone;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the reference as given, without copying it or checking for null.
     */
    public void setParent(List<ParentBean> parent) {
        this.parent = parent;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStudentAvatar(String studentAvatar) {
        this.studentAvatar = studentAvatar;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentPhone(String studentPhone) {
        this.studentPhone = studentPhone;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A static nested class, so its instances hold no reference to a ParentContactBean. It keeps
     * the same parent fields as ParentChatContactBean but has no sort or type.
     */
    public static class ParentBean {
        private String parentId;
        private String parentName;
        private String parentPhone;
        private int relationshipId;
        private String parentAvatar;
        private String jimusername;
        private String displayName;
        /**
         * Starts false, so a newly built parent entry is unselected.
         */
        private boolean isSelected;
        /**
         * Starts true, so a parent entry is enabled until setEnable(false) is called.
         */
        private boolean isEnable = true;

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

        /**
         * The setter is named setSelected but writes the isSelected field, which the isSelected()
         * getter returns.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
