package com.norvatro.smartcampus_t.bean.response;

/**
 * Item of the legacy friend list (getFriendsInfo); no screen reads it.
 */
public class FriendResult {
}
