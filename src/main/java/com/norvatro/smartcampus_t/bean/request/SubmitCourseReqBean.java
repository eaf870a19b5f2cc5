/*
 * Collects the fields for publishing a courseware item, a name, a shareStates value, id, subject
 * id, class id and a list of region Strings, into a DataBean that ReqBean takes as its type
 * argument.
 */
package com.norvatro.smartcampus_t.bean.request;

import java.util.List;

/**
 * des:发布课程件请求bean
 */

public class SubmitCourseReqBean extends ReqBean<SubmitCourseReqBean.DataBean> {

    public static class DataBean {
        /**
         * des:课件名
         */
        private String name;
        /**
         * des:是否加锁
         */
        private int shareStates;
        /**
         * des:课件id
         */
        private String id;
        /**
         * des:学科id
         */
        private String subjectId;
        /**
         * des:解锁区域
         */
        private List<String> regionList;
        /**
         * des:班级Id
         */
        private String classId;

        public String getClassId() {
            return classId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the same List reference that was stored, so changes made through it, or through
         * the caller's original list, show up in this bean.
         */
        public List<String> getRegionList() {
            return regionList;
        }

        public int getShareStates() {
            return shareStates;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores the reference without copying; null is accepted and stays null, and a list never
         * set also reads back as null rather than as an empty list.
         */
        public void setRegionList(List<String> regionList) {
            this.regionList = regionList;
        }

        public void setShareStates(int shareStates) {
            this.shareStates = shareStates;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }
    }
}
