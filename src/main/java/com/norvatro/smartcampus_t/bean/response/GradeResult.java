package com.norvatro.smartcampus_t.bean.response;

/**
 * Item of the legacy sign class list (getAllClass); no screen reads it.
 */
public class GradeResult {
}
