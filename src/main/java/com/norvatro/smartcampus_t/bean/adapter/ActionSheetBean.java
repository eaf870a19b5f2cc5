package com.norvatro.smartcampus_t.bean.adapter;

/**
 * One row of an action sheet; type picks the row layout (0 title, then content and action rows).
 */
public class ActionSheetBean {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
