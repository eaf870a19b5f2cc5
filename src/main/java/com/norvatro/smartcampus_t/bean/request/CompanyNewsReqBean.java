/*
 * Requests a page of the company news list. The paging values go in DataBean, which is attached
 * with setData.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取公司动态列表, legacy type "companyDynamicList".
 */
public class CompanyNewsReqBean extends ReqBean<CompanyNewsReqBean.DataBean> {
    public static class DataBean {
        /**
         * offset and limit are plain ints with no range check, and both default to 0 if the caller
         * never sets them.
         */
        private int offset;
        private int limit;

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
