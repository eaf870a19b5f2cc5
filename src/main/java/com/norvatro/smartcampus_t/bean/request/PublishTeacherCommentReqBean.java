package com.norvatro.smartcampus_t.bean.request;

/**
 * Legacy request for a teacher comment; only imported, the comment goes out through RestfulApiParams.
 */
public class PublishTeacherCommentReqBean extends BaseReqBean {
}
