/*
 * Carries a single int resource type for a teaching-resource request, in a DataBean given as
 * ReqBean's type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取教学资源请求bean
 */

public class GuideResourceReqBean extends ReqBean<GuideResourceReqBean.DataBean> {
    public static class DataBean {
        private int resourcesType;

        public int getResourcesType() {
            return resourcesType;
        }

        public void setResourcesType(int resourcesType) {
            this.resourcesType = resourcesType;
        }
    }
}
