/*
 * Serializable IUser implementation that carries an avatar file path, a display name, a chat
 * username and an app key for the message views. The three IUser getters read the first three
 * fields.
 */
package com.norvatro.smartcampus_t.bean.adapter;

import com.norvatro.message.commons.models.IUser;

import java.io.Serializable;

public class ChatUserBean implements IUser, Serializable {
    private String avatarFilePath;
    /**
     * Starts as an empty string, not null, so getDisplayName returns a non-null value unless null
     * is set.
     */
    private String displayName = "";
    private String jimUsername;
    private String appKey;

    /**
     * Not part of IUser, so only code that holds this concrete type can read the app key.
     */
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getAvatarFilePath() {
        return avatarFilePath;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getJIMUsername() {
        return jimUsername;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAvatarFilePath(String avatarFilePath) {
        this.avatarFilePath = avatarFilePath;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setJIMUsername(String jimUsername) {
        this.jimUsername = jimUsername;
    }
}
