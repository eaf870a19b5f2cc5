/*
 * Class students in two lists, collected and not collected, each item an id, name, picture and a
 * sort key. Both item types implement Comparable on nameFirstLetter and have setters for every
 * field, so a caller can fill the key and then sort either list by it.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Class students split by whether their face features are collected.
 */
public class FaceFeatureStudentResult {
    private List<CollectedBean> collected;
    private List<NotCollectedBean> notCollected;

    public List<CollectedBean> getCollected() {
        return collected;
    }

    public List<NotCollectedBean> getNotCollected() {
        return notCollected;
    }

    /**
     * Sorted by nameFirstLetter, which the screen fills in from studentName before sorting.
     */
    public static class CollectedBean implements Serializable, Comparable<CollectedBean> {
        private String id;
        private String studentName;
        private String pic;
        private String nameFirstLetter;

        /**
         * Orders by String.compareTo on nameFirstLetter, which compares UTF-16 code units: "A"
         * against "B" gives -1, and "Z" against "a" gives 90 - 97 = -7, so upper case sorts before
         * lower case and "#" (35) before both.
         */
        @Override
        public int compareTo(CollectedBean o) {
            // Both this and o need a non-null nameFirstLetter, otherwise the call throws
            // NullPointerException.
            return nameFirstLetter.compareTo(o.getNameFirstLetter());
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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getNameFirstLetter() {
            return nameFirstLetter;
        }

        /**
         * Must be set on every item before sorting, since compareTo reads it with no null check.
         */
        public void setNameFirstLetter(String nameFirstLetter) {
            this.nameFirstLetter = nameFirstLetter;
        }
    }

    /**
     * Sorted by nameFirstLetter, which the screen fills in from studentName before sorting.
     */
    public static class NotCollectedBean implements Serializable, Comparable<NotCollectedBean> {
        private String id;
        private String studentName;
        private String pic;
        private String nameFirstLetter;

        /**
         * Same ordering and null rule as CollectedBean.compareTo; the two item types can't be
         * compared with each other.
         */
        @Override
        public int compareTo(NotCollectedBean o) {
            return nameFirstLetter.compareTo(o.getNameFirstLetter());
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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getNameFirstLetter() {
            return nameFirstLetter;
        }

        public void setNameFirstLetter(String nameFirstLetter) {
            this.nameFirstLetter = nameFirstLetter;
        }
    }
}
