package com.norvatro.smartcampus_t.bean.response;

/**
 * Content of a sign record's extraInfo JSON string.
 */
public class SignExtraResult {
    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }
}
