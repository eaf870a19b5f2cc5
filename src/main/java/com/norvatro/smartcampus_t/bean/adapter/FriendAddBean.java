/*
 * Record of one friend-add request that holds the requester's user id, username, app key, nickname
 * and avatar URL, the creation time, an addFlag and an int id. Each getter and setter reads or
 * writes one field directly, and toString prints the string fields for logging.
 */
package com.norvatro.smartcampus_t.bean.adapter;

public class FriendAddBean {

    private String userId;
    private String fromUsername;
    private String fromUserAppKey;
    private String nickname;
    private String avatarUrl;
    /**
     * The creation time is text and is stored without parsing.
     */
    private String createTime;

    /**
     * Starts at 0 until setAddFlag runs; this class gives its values no meaning.
     */
    private int addFlag;
    /**
     * An int id, unlike the string userId next to it.
     */
    private int id;

    public int getAddFlag() {
        return addFlag;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFromUserAppKey() {
        return fromUserAppKey;
    }

    public String getFromUsername() {
        return fromUsername;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddFlag(int addFlag) {
        this.addFlag = addFlag;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFromUserAppKey(String fromUserAppKey) {
        this.fromUserAppKey = fromUserAppKey;
    }

    public void setFromUsername(String fromUsername) {
        this.fromUsername = fromUsername;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints the six string fields in single quotes, so a null prints as 'null'. It leaves out
     * addFlag and id, so two requests that differ only in those produce the same text.
     */
    @Override
    public String toString() {
        return "FriendAddBean{" +
                "userId='" + userId + '\'' +
                ", fromUsername='" + fromUsername + '\'' +
                ", fromUserAppKey='" + fromUserAppKey + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
