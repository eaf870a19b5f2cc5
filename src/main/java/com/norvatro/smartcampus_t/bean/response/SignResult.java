/*
 * Models one page of a student's sign records: a total count, the student's name and face picture,
 * and a list of records. StudentInfoBean holds the student and ListBean holds each record. The
 * outer class and StudentInfoBean expose getters only.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a student's sign records with the student.
 */
public class SignResult {
    private int totalCount;
    private StudentInfoBean studentInfo;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public StudentInfoBean getStudentInfo() {
        return studentInfo;
    }

    /**
     * Nothing here replaces a missing list with an empty one, so callers may get null.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class StudentInfoBean {
        private String studentName;
        private String facialPicture;

        public String getStudentName() {
            return studentName;
        }

        public String getFacialPicture() {
            return facialPicture;
        }
    }

    /**
     * Serializable, and every field is a String or an int, so default Java serialization covers a
     * whole record.
     */
    public static class ListBean implements Serializable {
        /**
         * 1 in, 2 out, 3 check-in.
         */
        private int ioDirection;
        private String ioTime;
        private String addressName;
        private String facialPicture;
        /**
         * Snapshot URL.
         */
        private String baseImage;
        /**
         * 2 has a video.
         */
        private int deviceType;
        /**
         * A JSON string read as SignExtraResult.
         */
        private String extraInfo;

        public int getIoDirection() {
            return ioDirection;
        }

        /**
         * Direction, time and facial picture are the only record fields that can be changed after
         * a record is read; the rest have getters only.
         */
        public void setIoDirection(int ioDirection) {
            this.ioDirection = ioDirection;
        }

        public String getIoTime() {
            return ioTime;
        }

        public void setIoTime(String ioTime) {
            this.ioTime = ioTime;
        }

        public String getAddressName() {
            return addressName;
        }

        public String getFacialPicture() {
            return facialPicture;
        }

        public void setFacialPicture(String facialPicture) {
            this.facialPicture = facialPicture;
        }

        public String getBaseImage() {
            return baseImage;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public String getExtraInfo() {
            return extraInfo;
        }
    }
}
