/*
 * Splits temperature-check readings into an abnormal list and a normal list of per-student
 * entries. The two entry classes declare the same fields but are separate types. An entry from one
 * list cannot go into the other without being copied field by field. Either list stays null until
 * its setter runs, so callers see null rather than an empty list when nothing was set.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

public class BodyTempCheckResult {


    /**
     * getAbnormal returns null until setAbnormal runs, so an unset result and an empty one are
     * different cases to handle.
     */
    private List<AbnormalBean> abnormal;
    private List<NormalBean> normal;

    public List<AbnormalBean> getAbnormal() {
        return abnormal;
    }

    public List<NormalBean> getNormal() {
        return normal;
    }

    public void setAbnormal(List<AbnormalBean> abnormal) {
        this.abnormal = abnormal;
    }

    public void setNormal(List<NormalBean> normal) {
        this.normal = normal;
    }

    /**
     * Has the same shape as AbnormalBean. Which group an entry belongs to is carried only by its
     * type, not by any field.
     */
    public static class NormalBean {

        private String headImage;
        private int id;
        private String ioTime;
        private String studentId;
        private String studentName;
        /**
         * The temperature is kept as text, so comparing readings needs parsing. For example,
         * Double.parseDouble("37.2") gives 37.2, while non-numeric text throws
         * NumberFormatException.
         */
        private String temp;

        public String getHeadImage() {
            return headImage;
        }

        public int getId() {
            return id;
        }

        public String getIoTime() {
            return ioTime;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getTemp() {
            return temp;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIoTime(String ioTime) {
            this.ioTime = ioTime;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }
    }

    public static class AbnormalBean {

        private String headImage;
        private int id;
        private String ioTime;
        private String studentId;
        private String studentName;
        /**
         * Also a String. Nothing in this class checks it against any threshold, so the split comes
         * from whoever fills the two lists.
         */
        private String temp;

        public String getHeadImage() {
            return headImage;
        }

        public int getId() {
            return id;
        }

        public String getIoTime() {
            return ioTime;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getTemp() {
            return temp;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIoTime(String ioTime) {
            this.ioTime = ioTime;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }
    }
}
