package com.norvatro.smartcampus_t.bean.response;

/**
 * Reply of the legacy registerJMessageRequest; no screen reads it.
 */
public class ChatRegisterResult {
}
