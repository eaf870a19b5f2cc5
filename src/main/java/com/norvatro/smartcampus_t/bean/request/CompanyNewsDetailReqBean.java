/*
 * Requests the detail of one company news item, identified by dynamicId in DataBean. The caller
 * attaches it with setData.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取公司动态详情, legacy type "companyDynamicDetail".
 */
public class CompanyNewsDetailReqBean extends ReqBean<CompanyNewsDetailReqBean.DataBean> {
    public static class DataBean {
        private String dynamicId;

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }
    }
}
