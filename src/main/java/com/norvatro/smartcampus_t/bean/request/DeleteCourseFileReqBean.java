/*
 * Deletes one courseware item, identified by id in DataBean.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:删除课件, legacy type "deleteSmartCourseware".
 */
public class DeleteCourseFileReqBean extends ReqBean<DeleteCourseFileReqBean.DataBean> {
    public static class DataBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
