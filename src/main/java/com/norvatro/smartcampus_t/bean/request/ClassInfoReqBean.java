/*
 * Requests one class's information. DataBean carries only classId, and a null classId is left as
 * null.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:获取班级信息, legacy type "classInfo".
 */
public class ClassInfoReqBean extends ReqBean<ClassInfoReqBean.DataBean> {
    public static class DataBean {
        private String classId;

        public void setClassId(String classId) {
            this.classId = classId;
        }
    }
}
