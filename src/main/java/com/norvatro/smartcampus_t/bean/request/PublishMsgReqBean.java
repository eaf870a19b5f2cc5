/*
 * Gathers a teacher id, class id, title and content for posting a class message into a DataBean
 * passed as ReqBean's type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:发布班级消息请求bean
 */

public class PublishMsgReqBean extends ReqBean<PublishMsgReqBean.DataBean> {

    /**
     * All four fields are Strings with plain getters and setters; none is required or checked
     * here, so an unset field stays null.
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
         * des:消息标题
         */
        private String title;
        /**
         * des:消息内容
         */
        private String content;

        public String getClassId() {
            return classId;
        }

        public String getContent() {
            return content;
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

        /**
         * Content is stored as given, with no length limit or trimming.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
