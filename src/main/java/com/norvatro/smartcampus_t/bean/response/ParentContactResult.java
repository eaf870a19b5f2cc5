/*
 * One class student with contact details and a parent list; the only setter is for
 * nameFirstLetter, the sort key compareTo reads, so a caller fills that key on every item and then
 * sorts. Each ParentBean holds one parent's id, name, phone, picture, jimusername and an int
 * relationshipId.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * A student of the class with the student's parents. Sorted by nameFirstLetter, filled in by the screen.
 */
public class ParentContactResult implements Comparable<ParentContactResult> {
    private String id;
    private String studentName;
    private String headImage;
    private String studentPhone;
    private String jimusername;
    private String nameFirstLetter;
    private List<ParentBean> parent;

    /**
     * Same ordering as the face feature beans: String.compareTo on nameFirstLetter, so "L" against
     * "W" gives 76 - 87 = -11 and "L" sorts first.
     */
    @Override
    public int compareTo(ParentContactResult o) {
        // Throws NullPointerException if either object's nameFirstLetter is still null.
        return nameFirstLetter.compareTo(o.getNameFirstLetter());
    }

    public String getId() {
        return id;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getStudentPhone() {
        return studentPhone;
    }

    public String getJimusername() {
        return jimusername;
    }

    public String getNameFirstLetter() {
        return nameFirstLetter;
    }

    public void setNameFirstLetter(String nameFirstLetter) {
        this.nameFirstLetter = nameFirstLetter;
    }

    public List<ParentBean> getParent() {
        return parent;
    }

    /**
     * relationshipId is an int passed through without decoding here.
     */
    public static class ParentBean {
        private String id;
        private String parentName;
        private String parentPhone;
        private String headImage;
        private String jimusername;
        private int relationshipId;

        public String getId() {
            return id;
        }

        public String getParentName() {
            return parentName;
        }

        public String getParentPhone() {
            return parentPhone;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getJimusername() {
            return jimusername;
        }

        public int getRelationshipId() {
            return relationshipId;
        }
    }
}
