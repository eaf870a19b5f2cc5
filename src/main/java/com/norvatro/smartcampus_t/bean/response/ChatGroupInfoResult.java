package com.norvatro.smartcampus_t.bean.response;

/**
 * Reply of the legacy createGroupRequest; no screen reads it.
 */
public class ChatGroupInfoResult {
}
