package com.norvatro.smartcampus_t.bean.request;

/**
 * Legacy payload for a teacher comment; only imported (the comment goes out through RestfulApiParams).
 */
public class PublishTeacherCommentReqBean extends ReqBean<PublishTeacherCommentReqBean.DataBean> {
    public static class DataBean {
    }
}
