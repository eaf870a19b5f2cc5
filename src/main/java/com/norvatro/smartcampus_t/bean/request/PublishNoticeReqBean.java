/*
 * Gathers a class notice, teacher and class ids, title, content, a notice type and a picture
 * value, into a DataBean that ReqBean takes as its type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:发布班级公告
 */

public class PublishNoticeReqBean extends ReqBean<PublishNoticeReqBean.DataBean> {


    /**
     * Every field, noticeType included, is a String, so the type is held as text rather than a
     * number and is not checked against any set of values here.
     */
    public static class DataBean {
        /**
         * des:教师id
         */
        private String teacherId;
        /**
         * des:班级id
         */
        private String classId;
        /**
         * des:公告标题
         */
        private String title;
        /**
         * des:公告内容
         */
        private String content;
        /**
         * des:公告类型
         */
        private String noticeType;
        /**
         * des:图片
         */
        private String pic;

        public String getClassId() {
            return classId;
        }

        public String getContent() {
            return content;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public String getPic() {
            return pic;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTitle() {
            return title;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        /**
         * The pic value is stored as one String; nothing here splits, checks or loads it, and it
         * stays null when no picture is set.
         */
        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
