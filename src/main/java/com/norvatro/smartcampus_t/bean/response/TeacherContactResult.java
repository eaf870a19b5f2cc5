/*
 * Holds one teacher contact (id, name, initial, phone, head image and a jimusername value),
 * ordered by name initial so that contact lists can be sorted alphabetically.
 */
package com.norvatro.smartcampus_t.bean.response;

public class TeacherContactResult implements Comparable<TeacherContactResult> {
    private String headImage;
    private String id;
    private String jimusername;
    private String name;
    /**
     * Must be non-null on every instance that takes part in a sort, because compareTo dereferences
     * it directly.
     */
    private String nameFirstLetter;
    private String phone;

    /**
     * Uses case-sensitive String.compareTo, so "M" sorts before "m"; equal initials compare as 0
     * whatever the name or phone.
     */
    @Override
    public int compareTo(TeacherContactResult o) {
        return nameFirstLetter.compareTo(o.getNameFirstLetter());
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getId() {
        return id;
    }

    public String getJimusername() {
        return jimusername;
    }

    public String getName() {
        return name;
    }

    public String getNameFirstLetter() {
        return nameFirstLetter;
    }

    public String getPhone() {
        return phone;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJimusername(String jimusername) {
        this.jimusername = jimusername;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameFirstLetter(String nameFirstLetter) {
        this.nameFirstLetter = nameFirstLetter;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
