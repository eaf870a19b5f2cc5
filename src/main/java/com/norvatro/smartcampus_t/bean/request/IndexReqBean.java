/*
 * Requests the home-screen grid of entries for a school, keyed by schoolId in DataBean.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:首页九宫格, legacy type "shouyejiugongge".
 */
public class IndexReqBean extends ReqBean<IndexReqBean.DataBean> {
    public static class DataBean {
        private String schoolId;

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }
    }
}
