package com.norvatro.smartcampus_t.bean.adapter;

/**
 * Row of the personal info list; type picks the row layout.
 */
public class PersonalInfoBean {
    private int type;
    private String sample;
    private String sampleName;
    private String avatarUrl;

    public int getType() {
        return type;
    }

    public String getSample() {
        return sample;
    }

    public String getSampleName() {
        return sampleName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
