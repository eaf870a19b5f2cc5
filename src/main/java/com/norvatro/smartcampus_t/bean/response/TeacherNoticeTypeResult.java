package com.norvatro.smartcampus_t.bean.response;

/**
 * Item of the notice type dictionary (getDictList); no screen reads it.
 */
public class TeacherNoticeTypeResult {
}
