package com.norvatro.smartcampus_t.bean.response;

/**
 * Item of the legacy lead-class lookup; no screen reads it.
 */
public class LeadClassIdResult {
}
