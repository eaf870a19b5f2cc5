package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * Paths of the uploaded files, relative to the file server, in upload order.
 */
public class UploadManyFileResult {
    private List<String> fileUrlList;

    public List<String> getFileUrlList() {
        return fileUrlList;
    }
}
