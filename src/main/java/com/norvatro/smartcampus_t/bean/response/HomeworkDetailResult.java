/*
 * Plain holder for the detail of one homework item: its text, deadline, images, audio, publisher,
 * counts, a nested favor block, the list of submissions and the names of people who already
 * submitted. It has no logic; every member is a getter or setter that stores or returns a field
 * unchanged, and the two nested static types hold the favor data and each submission. Unset int
 * and long fields read 0, and unset object fields read null.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

public class HomeworkDetailResult {
    private String id;
    private String title;
    private String content;
    /**
     * The deadline is kept as text and is never parsed here, so any date handling belongs to
     * whoever reads it.
     */
    private String deadLine;
    /**
     * An int flag that reads 0 until set; this class attaches no meaning to any value.
     */
    private int needSubmitFlag;
    /**
     * A long, which reads 0L when absent; it is returned exactly as stored, with no unit
     * conversion.
     */
    private long importTime;
    /**
     * Image entries are plain strings; the list is null until setPic runs, and getPic returns the
     * same list object.
     */
    private List<String> pic;
    private String publisherName;
    private String publisherAvatar;
    /**
     * Both this count and submitAmount are strings rather than numbers, so code that needs
     * arithmetic must parse them itself, and Integer.parseInt throws NumberFormatException on null
     * or non-digit text.
     */
    private String sendPeopleAmount;
    private String submitAmount;
    /**
     * Null until setFavor runs, so code that reads getFavor().getFavorAmount() must check for null
     * first.
     */
    private FavorBean favor;
    private String homeworkAudio;
    /**
     * The duration is a string alongside the audio string; neither is checked or converted here.
     */
    private String homeworkAudioDuration;
    /**
     * Each entry is a SubmitHomeworkBean defined below; the list is stored and returned by
     * reference.
     */
    private List<SubmitHomeworkBean> submitHomework;
    /**
     * Unlike the send and submit counts, this one is an int, so it reads 0 when missing instead of
     * null.
     */
    private int unreadAmount;
    /**
     * Names only, with no ids, so two people with the same name cannot be told apart from this
     * list alone.
     */
    private List<String> alreadySubmitPeopleName;

    public List<String> getAlreadySubmitPeopleName() {
        return alreadySubmitPeopleName;
    }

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

    public List<String> getPic() {
        return pic;
    }

    public String getPublisherAvatar() {
        return publisherAvatar;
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

    public List<SubmitHomeworkBean> getSubmitHomework() {
        return submitHomework;
    }

    public String getTitle() {
        return title;
    }

    public int getUnreadAmount() {
        return unreadAmount;
    }

    public void setAlreadySubmitPeopleName(List<String> alreadySubmitPeopleName) {
        this.alreadySubmitPeopleName = alreadySubmitPeopleName;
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

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    public void setPublisherAvatar(String publisherAvatar) {
        this.publisherAvatar = publisherAvatar;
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

    public void setSubmitHomework(List<SubmitHomeworkBean> submitHomework) {
        this.submitHomework = submitHomework;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnreadAmount(int unreadAmount) {
        this.unreadAmount = unreadAmount;
    }

    /**
     * Favor data for this detail object. It is a separate type from
     * HomeworkResult.ListBean.FavorBean even though the fields match, so an instance of one cannot
     * be passed where the other is expected.
     */
    public static class FavorBean {
        /**
         * The amount is text, while favorFlag is an int that reads 0 when unset.
         */
        private String favorAmount;
        private int favorFlag;
        /**
         * Names stored as strings; null until setFavorPeople runs.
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

    /**
     * One submission. Its id is an int, unlike the outer class's String id, so the two kinds of id
     * cannot be compared directly without converting one of them.
     */
    public static class SubmitHomeworkBean {
        private int id;
        private String content;
        /**
         * The images of a submission are strings in a list, the same as pic in the outer class,
         * and are stored by reference.
         */
        private List<String> homeworkImage;
        private String homeworkNoticeId;
        private long importTime;
        private String homeworkAudio;
        private String homeworkAudioDuration;
        /**
         * An int that reads 0 when unset; this class gives its values no meaning.
         */
        private int openFlag;
        private String submitUserName;
        private String submitUserAvatar;

        public String getContent() {
            return content;
        }

        public String getHomeworkAudio() {
            return homeworkAudio;
        }

        public String getHomeworkAudioDuration() {
            return homeworkAudioDuration;
        }

        public List<String> getHomeworkImage() {
            return homeworkImage;
        }

        public String getHomeworkNoticeId() {
            return homeworkNoticeId;
        }

        public int getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public int getOpenFlag() {
            return openFlag;
        }

        public String getSubmitUserAvatar() {
            return submitUserAvatar;
        }

        public String getSubmitUserName() {
            return submitUserName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHomeworkAudio(String homeworkAudio) {
            this.homeworkAudio = homeworkAudio;
        }

        public void setHomeworkAudioDuration(String homeworkAudioDuration) {
            this.homeworkAudioDuration = homeworkAudioDuration;
        }

        public void setHomeworkImage(List<String> homeworkImage) {
            this.homeworkImage = homeworkImage;
        }

        public void setHomeworkNoticeId(String homeworkNoticeId) {
            this.homeworkNoticeId = homeworkNoticeId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setOpenFlag(int openFlag) {
            this.openFlag = openFlag;
        }

        public void setSubmitUserAvatar(String submitUserAvatar) {
            this.submitUserAvatar = submitUserAvatar;
        }

        public void setSubmitUserName(String submitUserName) {
            this.submitUserName = submitUserName;
        }
    }
}
