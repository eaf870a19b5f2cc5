/*
 * Publishes homework to a class. DataBean names the class, the teacher, the subject, the title,
 * the content and a pic string, and the caller attaches it with setData on the envelope.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:发布作业, legacy type "smartWorkSave".
 */
public class PublishHomeworkReqBean extends ReqBean<PublishHomeworkReqBean.DataBean> {
    /**
     * This class treats every field as optional. Unset fields stay null, and title and content are
     * not checked for length or emptiness.
     */
    public static class DataBean {
        private String classId;
        private String teacherId;
        private String subject;
        private String title;
        private String content;
        private String pic;

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
