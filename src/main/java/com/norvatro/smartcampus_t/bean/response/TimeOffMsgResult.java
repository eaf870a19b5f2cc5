package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;
import java.util.List;

public class TimeOffMsgResult {

    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean implements Serializable {

        private String studentId;
        private String id;
        private String studentAvatar;
        private String className;
        private String studentName;
        private String createTime;
        private int approveState;

        public String getStudentId() {
            return studentId;
        }

        public String getId() {
            return id;
        }

        public String getStudentAvatar() {
            return studentAvatar;
        }

        public String getClassName() {
            return className;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getApproveState() {
            return approveState;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStudentAvatar(String studentAvatar) {
            this.studentAvatar = studentAvatar;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setApproveState(int approveState) {
            this.approveState = approveState;
        }
    }
}
