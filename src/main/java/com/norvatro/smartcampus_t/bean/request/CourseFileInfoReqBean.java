/*
 * Requests one courseware item's details, identified by id in DataBean.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取课件详情, legacy type "getSmartCoursewareInfo".
 */
public class CourseFileInfoReqBean extends ReqBean<CourseFileInfoReqBean.DataBean> {
    public static class DataBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
