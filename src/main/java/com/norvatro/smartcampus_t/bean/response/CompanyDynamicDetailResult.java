/*
 * Holds a title and a web page address as two strings, both stored as given with no URL check.
 */
package com.norvatro.smartcampus_t.bean.response;

public class CompanyDynamicDetailResult {


    private String title;
    private String webPageUrl;

    public String getTitle() {
        return title;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }
}
