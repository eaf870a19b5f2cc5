/*
 * Serializable record of one class-related item that holds a name, an int resource id, a string
 * item id, a type, a long gid, a lock value, a picture URL and an ifHeadmaster value. Each getter
 * and setter reads or writes one field directly.
 */
package com.norvatro.smartcampus_t.bean.adapter;

import java.io.Serializable;

public class ClassItemBean implements Serializable {
    private String itemName;
    private int resId;
    private String itemId;
    private int type;
    /**
     * Kept as a long, unlike the string itemId, so the two ids can't be compared without
     * conversion.
     */
    private long gid;
    /**
     * Set to 0 explicitly, the same value Java would assign; type and ifHeadmaster also start at
     * 0.
     */
    private int lock = 0;
    private String picUrl;
    private int ifHeadmaster;

    public long getGid() {
        return gid;
    }

    public int getIfHeadmaster() {
        return ifHeadmaster;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getLock() {
        return lock;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getResId() {
        return resId;
    }

    public int getType() {
        return type;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void setIfHeadmaster(int ifHeadmaster) {
        this.ifHeadmaster = ifHeadmaster;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
