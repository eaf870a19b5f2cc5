package com.norvatro.smartcampus_t.bean.response;

/**
 * Item of the legacy chat group member list (getGroupMembers); no screen reads it.
 */
public class GroupMemberResult {
}
