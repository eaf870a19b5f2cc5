/*
 * Holds one list item as an int resource id paired with a display name string; the fields stay 0
 * and null until their setters run.
 */
package com.norvatro.smartcampus_t.bean.adapter;

public class AboutUsBean {
    private int imgResId;
    private String itemName;

    public int getImgResId() {
        return imgResId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
