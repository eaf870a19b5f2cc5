/*
 * Holds a teacher id, a class id and an int sign type for a teacher's sign-in record request, in a
 * DataBean given to ReqBean as its type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * 老师签到记录请求BEAN
 * */
public class SignSituationReqBean extends ReqBean<SignSituationReqBean.DataBean> {

    public static class DataBean {
        /**
         * 当前老师id
         */
        private String teacherId;
        /**
         * 班级id
         */
        private String classId;
        /**
         * 签到类型
         */
        private int signType;

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public int getSignType() {
            return signType;
        }

        /**
         * signType is a raw int stored unchecked, and it reads back as 0 until set.
         */
        public void setSignType(int signType) {
            this.signType = signType;
        }
    }
}
