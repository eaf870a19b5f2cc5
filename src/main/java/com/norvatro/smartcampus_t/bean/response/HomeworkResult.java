/*
 * Holds one batch of homework entries as a list together with a separate totalCount. Nothing ties
 * totalCount to list.size(), so the two can differ, for example when the list holds one page of a
 * larger total. Each ListBean entry carries roughly the summary fields of HomeworkDetailResult
 * plus publisherId and newsType, and nests its own FavorBean type. There is no logic beyond
 * getters and setters.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

public class HomeworkResult {

    /**
     * Set independently of the list: a result with totalCount 40 and a list of 10 entries is
     * stored exactly as given.
     */
    private int totalCount;
    /**
     * Null until setList runs; getList returns the stored list itself rather than a copy.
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
     * Adds publisherId and newsType compared with HomeworkDetailResult, and has no submission
     * list, unread count or submitter names.
     */
    public static class ListBean {
        private String publisherName;
        private String publisherId;
        private String publisherAvatar;
        private String id;
        /**
         * An int that reads 0 until set; this class does not interpret it.
         */
        private int newsType;
        /**
         * A long that reads 0L when absent and is returned unchanged.
         */
        private long importTime;
        private String title;
        private String content;
        private List<String> pic;
        private int needSubmitFlag;
        /**
         * Both counts are kept as strings, so callers that compare or add them must parse them
         * first.
         */
        private String sendPeopleAmount;
        private String submitAmount;
        /**
         * Free text; no date parsing happens here.
         */
        private String deadLine;
        /**
         * The type is the FavorBean nested just below, which code outside this file names
         * HomeworkResult.ListBean.FavorBean.
         */
        private FavorBean favor;
        private String homeworkAudio;
        private String homeworkAudioDuration;

        public String getContent() {
            return content;
        }

        public String getDeadLine() {
            return deadLine;
        }

        public FavorBean getFavor() {
            return favor;
        }

        public String getHomeworkAudio() {
            return homeworkAudio;
        }

        public String getHomeworkAudioDuration() {
            return homeworkAudioDuration;
        }

        public String getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public int getNeedSubmitFlag() {
            return needSubmitFlag;
        }

        public int getNewsType() {
            return newsType;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getPublisherAvatar() {
            return publisherAvatar;
        }

        public String getPublisherId() {
            return publisherId;
        }

        public String getPublisherName() {
            return publisherName;
        }

        public String getSendPeopleAmount() {
            return sendPeopleAmount;
        }

        public String getSubmitAmount() {
            return submitAmount;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDeadLine(String deadLine) {
            this.deadLine = deadLine;
        }

        public void setFavor(FavorBean favor) {
            this.favor = favor;
        }

        public void setHomeworkAudio(String homeworkAudio) {
            this.homeworkAudio = homeworkAudio;
        }

        public void setHomeworkAudioDuration(String homeworkAudioDuration) {
            this.homeworkAudioDuration = homeworkAudioDuration;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setNeedSubmitFlag(int needSubmitFlag) {
            this.needSubmitFlag = needSubmitFlag;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public void setPublisherAvatar(String publisherAvatar) {
            this.publisherAvatar = publisherAvatar;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

        public void setSendPeopleAmount(String sendPeopleAmount) {
            this.sendPeopleAmount = sendPeopleAmount;
        }

        public void setSubmitAmount(String submitAmount) {
            this.submitAmount = submitAmount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Nested inside ListBean, and distinct from HomeworkDetailResult.FavorBean despite having
         * identical fields, so values cannot be assigned between the two types.
         */
        public static class FavorBean {
            private String favorAmount;
            private int favorFlag;
            private List<String> favorPeople;

            public String getFavorAmount() {
                return favorAmount;
            }

            public int getFavorFlag() {
                return favorFlag;
            }

            public List<String> getFavorPeople() {
                return favorPeople;
            }

            public void setFavorAmount(String favorAmount) {
                this.favorAmount = favorAmount;
            }

            public void setFavorFlag(int favorFlag) {
                this.favorFlag = favorFlag;
            }

            public void setFavorPeople(List<String> favorPeople) {
                this.favorPeople = favorPeople;
            }
        }
    }
}
