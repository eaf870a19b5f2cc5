/*
 * Holds the full view of one notice: text content, pictures, optional audio with its duration,
 * publisher name and avatar, import time, confirmation and read counters, and a nested favor
 * summary. The counts use different types: unreadAmount is an int, while alreadyConfirmAmount and
 * sendPeopleAmount are strings that callers must parse before doing arithmetic. The favor block is
 * its own nested type with an amount, a flag and a list of people.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

public class TeacherNoticeDetailResult {
    /**
     * Stored as text, not a number; Integer.parseInt on it throws NumberFormatException if it is
     * null, empty or non-numeric.
     */
    private String alreadyConfirmAmount;
    /**
     * Both flags are ints that are 0 when unset; the values they take are not defined here.
     */
    private int confirmReadFlag;
    private String content;
    /**
     * Null until setFavor runs, so calling getFavor().getFavorAmount() without a check throws
     * NullPointerException.
     */
    private FavorBean favor;
    private String id;
    private long importTime;
    private int needConfirmFlag;
    private String noticeAudio;
    /**
     * The duration is kept as text, and noticeAudio stays null when no audio was set.
     */
    private String noticeAudioDuration;
    private String publisherAvatar;
    private String publisherName;
    private String sendPeopleAmount;
    private int unreadAmount;
    /**
     * Picture list that is null until set and is returned by reference.
     */
    private List<String> pic;

    public String getAlreadyConfirmAmount() {
        return alreadyConfirmAmount;
    }

    public int getConfirmReadFlag() {
        return confirmReadFlag;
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

    public String getNoticeAudio() {
        return noticeAudio;
    }

    public String getNoticeAudioDuration() {
        return noticeAudioDuration;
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

    public int getUnreadAmount() {
        return unreadAmount;
    }

    public List<String> getPic() {
        return pic;
    }

    public void setAlreadyConfirmAmount(String alreadyConfirmAmount) {
        this.alreadyConfirmAmount = alreadyConfirmAmount;
    }

    public void setConfirmReadFlag(int confirmReadFlag) {
        this.confirmReadFlag = confirmReadFlag;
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

    public void setNoticeAudio(String noticeAudio) {
        this.noticeAudio = noticeAudio;
    }

    public void setNoticeAudioDuration(String noticeAudioDuration) {
        this.noticeAudioDuration = noticeAudioDuration;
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

    public void setUnreadAmount(int unreadAmount) {
        this.unreadAmount = unreadAmount;
    }

    public void setPic(List<String> pic) {
        this.pic = pic;
    }

    /**
     * Favor summary in which favorAmount is text, favorFlag is an int defaulting to 0, and
     * favorPeople is a list of strings that is null until set. It is a separate type from
     * TeacherNoticeResult.ListBean.FavorBean even though the fields match, so one cannot be
     * assigned to the other.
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
