package com.norvatro.smartcampus_t.bean.common;

/**
 * Chat group description JSON: {"classId": "..", "createTime": "<epoch ms>"}.
 */
public class GroupInfoBean {
    private String classId;
    private String createTime;

    public String getClassId() {
        return classId;
    }

    public String getCreateTime() {
        return createTime;
    }
}
