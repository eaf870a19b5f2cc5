/*
 * Serializable record of one chat contact that holds an avatar, a tag name, a chat username, a
 * display name and two flags. Its fields are only Strings and booleans, so the whole object can go
 * through Java serialization.
 */
package com.norvatro.smartcampus_t.bean.adapter;

import java.io.Serializable;

public class ChatContactBean implements Serializable {
    private String avatar;
    private String chatContactTagName;
    private String jimusername;
    private String name;
    /**
     * Starts false, so a new contact is unselected.
     */
    private boolean isSelected;
    /**
     * Starts true, so a new contact counts as enabled until setEnable(false) is called.
     */
    private boolean isEnable = true;


    public String getAvatar() {
        return avatar;
    }

    public String getChatContactTagName() {
        return chatContactTagName;
    }

    public String getJimusername() {
        return jimusername;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatContactTagName(String chatContactTagName) {
        this.chatContactTagName = chatContactTagName;
    }

    /**
     * The setter is named setEnable but writes the isEnable field, which the isEnable() getter
     * returns.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setJimusername(String jimusername) {
        this.jimusername = jimusername;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
