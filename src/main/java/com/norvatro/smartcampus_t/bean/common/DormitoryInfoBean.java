/*
 * Holds one dormitory building's figures and its boarders, split into an in list and an out list
 * of StudentBean rows. The outer class is read-only through getters. StudentBean has setters, so a
 * screen can set type, sort and the first letter on each row after loading and then sort the rows
 * with compareTo. Both classes are Serializable, so the whole object can go through Java
 * serialization if the List implementations are serializable too.
 */
package com.norvatro.smartcampus_t.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * A dormitory building with its boarders split by in and out.
 */
public class DormitoryInfoBean implements Serializable {
    private String name;
    /**
     * studentCount, inListCount and outListCount are stored numbers, not computed from the lists.
     * For example, inListCount may read 12 while inList holds a different number of rows or is
     * null.
     */
    private int studentCount;
    /**
     * Epoch milliseconds.
     */
    private long updateTime;
    private int inListCount;
    private int outListCount;
    /**
     * The in list and out list are null until they are filled, so check for null before iterating
     * or calling size().
     */
    private List<StudentBean> inList;
    private List<StudentBean> outList;

    public String getName() {
        return name;
    }

    public int getStudentCount() {
        return studentCount;
    }

    /**
     * The time is returned raw. A value that was never set reads as 0, which is the start of the
     * epoch.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public int getInListCount() {
        return inListCount;
    }

    public int getOutListCount() {
        return outListCount;
    }

    public List<StudentBean> getInList() {
        return inList;
    }

    public List<StudentBean> getOutList() {
        return outList;
    }

    /**
     * A boarder; type 0 rows are letter headers holding sort. Sorted by nameFirstLetter, filled in by the screen.
     */
    public static class StudentBean implements Serializable, Comparable<StudentBean> {
        /**
         * type defaults to 0, so a boarder row counts as a header until setType changes it.
         */
        private int type;
        private String sort;
        private String id;
        private String studentName;
        private String facialPicture;
        private String className;
        private String gradeName;
        /**
         * nameFirstLetter is the only sort key, and nothing in this class fills it in. It must be
         * set on every row before any sort.
         */
        private String nameFirstLetter;

        @Override
        public int compareTo(StudentBean o) {
            // The comparison is case-sensitive and uses UTF-16 code units. For example, "Z" sorts
            // before "a" because 'Z' is 90 and 'a' is 97. Rows with the same letter compare as 0,
            // so a stable sort keeps their earlier order. If either row's letter is null,
            // String.compareTo throws NullPointerException.
            return nameFirstLetter.compareTo(o.getNameFirstLetter());
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getFacialPicture() {
            return facialPicture;
        }

        public void setFacialPicture(String facialPicture) {
            this.facialPicture = facialPicture;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getNameFirstLetter() {
            return nameFirstLetter;
        }

        public void setNameFirstLetter(String nameFirstLetter) {
            this.nameFirstLetter = nameFirstLetter;
        }
    }
}
