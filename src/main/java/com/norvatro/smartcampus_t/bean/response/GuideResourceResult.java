/*
 * One guide video as five strings with getters only; duration and size stay text, so no number
 * parsing or unit handling happens here. Serializable lets a whole item be passed on.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;

/**
 * One guide video.
 */
public class GuideResourceResult implements Serializable {
    private String resourceTitle;
    private String resourceCover;
    private String resourceDuration;
    private String resourceSize;
    private String resourceUrl;

    public String getResourceTitle() {
        return resourceTitle;
    }

    public String getResourceCover() {
        return resourceCover;
    }

    public String getResourceDuration() {
        return resourceDuration;
    }

    public String getResourceSize() {
        return resourceSize;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
