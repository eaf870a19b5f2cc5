/*
 * Represents a page of notices: a totalCount plus a list of entries. Each entry carries much the
 * same data as the detail bean (content, pictures, audio, publisher, import time, confirmation and
 * favor data) and adds newsType and publisherId, but has no unreadAmount or confirmReadFlag. The
 * count and the list are set separately, so nothing keeps totalCount equal to list.size().
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

public class TeacherNoticeResult {
    private int totalCount;
    /**
     * Null until setList runs, so callers that iterate it need a null check; the getter hands out
     * the stored list itself.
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
     * One notice entry in which every String and List field starts null and every int or long
     * starts at 0 until its setter runs.
     */
    public static class ListBean {
        /**
         * The confirmation and recipient counts are strings, so when compared as text "10" sorts
         * before "9" because '1' (49) is below '9' (57); parse them to int before comparing or
         * summing.
         */
        private String alreadyConfirmAmount;
        private String content;
        private FavorBean favor;
        private String id;
        private long importTime;
        private int needConfirmFlag;
        /**
         * Type code for the entry; the int values it takes are not listed here.
         */
        private int newsType;
        private String noticeAudio;
        private String noticeAudioDuration;
        private String publisherAvatar;
        /**
         * Present here but absent from TeacherNoticeDetailResult, which keeps only the publisher's
         * name and avatar.
         */
        private String publisherId;
        private String publisherName;
        private String sendPeopleAmount;
        /**
         * Holds picture strings and may be null, which is distinct from an empty list.
         */
        private List<String> pic;

        public String getAlreadyConfirmAmount() {
            return alreadyConfirmAmount;
        }

        public String getContent() {
            return content;
        }

        public FavorBean getFavor() {
            return favor;
        }

        public String getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public int getNeedConfirmFlag() {
            return needConfirmFlag;
        }

        public int getNewsType() {
            return newsType;
        }

        public String getNoticeAudio() {
            return noticeAudio;
        }

        public String getNoticeAudioDuration() {
            return noticeAudioDuration;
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

        public List<String> getPic() {
            return pic;
        }

        public void setAlreadyConfirmAmount(String alreadyConfirmAmount) {
            this.alreadyConfirmAmount = alreadyConfirmAmount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFavor(FavorBean favor) {
            this.favor = favor;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setNeedConfirmFlag(int needConfirmFlag) {
            this.needConfirmFlag = needConfirmFlag;
        }

        public void setNewsType(int newsType) {
            this.newsType = newsType;
        }

        public void setNoticeAudio(String noticeAudio) {
            this.noticeAudio = noticeAudio;
        }

        public void setNoticeAudioDuration(String noticeAudioDuration) {
            this.noticeAudioDuration = noticeAudioDuration;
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

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        /**
         * Favor summary scoped inside ListBean, with the same three fields as
         * TeacherNoticeDetailResult.FavorBean but as a separate type, so turning an entry into the
         * detail form needs a field-by-field copy.
         */
        public static class FavorBean {
            private String favorAmount;
            private int favorFlag;
            /**
             * Null until setFavorPeople runs; favorAmount is text and need not match
             * favorPeople.size(), since the two are set independently.
             */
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
