package com.norvatro.smartcampus_t.bean.response;

/**
 * A school news item: a web page (isReference 1) or text (2), with the reader's like state.
 */
public class SchoolDynamicDetailResult {
    private int isReference;
    private String referenceUrl;
    private String content;
    private int favorStatus;
    private String favorTotal;

    public int getIsReference() {
        return isReference;
    }

    public String getReferenceUrl() {
        return referenceUrl;
    }

    public String getContent() {
        return content;
    }

    public int getFavorStatus() {
        return favorStatus;
    }

    public String getFavorTotal() {
        return favorTotal;
    }
}
