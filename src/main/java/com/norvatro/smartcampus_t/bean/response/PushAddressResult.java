package com.norvatro.smartcampus_t.bean.response;

/**
 * Draft course file id and the stream push address for recording it.
 */
public class PushAddressResult {
    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
