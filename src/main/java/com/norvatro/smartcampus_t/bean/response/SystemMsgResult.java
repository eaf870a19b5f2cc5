/*
 * Represents a page of system messages: a total count plus a list of entries, each with an id,
 * title, content, image, import time and type code. The count is set independently of the list, so
 * nothing keeps totalCount equal to list.size().
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

public class SystemMsgResult {
    private int totalCount;
    /**
     * Null until setList runs and stored by reference, so callers that read it must handle null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Entry type in which importTime and newsType are primitives defaulting to 0, while the string
     * fields default to null.
     */
    public static class ListBean {
        private String id;
        private String sendTitle;
        private String sendContent;
        private long importTime;
        private int newsType;
        private String sendImage;

        public String getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public int getNewsType() {
            return newsType;
        }

        public String getSendContent() {
            return sendContent;
        }

        public String getSendImage() {
            return sendImage;
        }

        public String getSendTitle() {
            return sendTitle;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

        public void setSendContent(String sendContent) {
            this.sendContent = sendContent;
        }

        public void setSendImage(String sendImage) {
            this.sendImage = sendImage;
        }

        public void setSendTitle(String sendTitle) {
            this.sendTitle = sendTitle;
        }
    }
}
