package com.norvatro.message.commons.models;

/**
 * The sender of a chat message as the message list shows it.
 */
public interface IUser {

    String getJIMUsername();

    String getDisplayName();

    String getAvatarFilePath();
}
