package com.norvatro.smartcampus_t.bean.response;

/**
 * Item of the legacy class-inner message list (photoPicWorkMsg); no screen reads it.
 */
public class ClassInnerMsgResult {
}
