/*
 * Holds one student's id, name, name initial and face picture in mutable fields, and orders
 * instances by the initial so that a list of them can be sorted alphabetically.
 */
package com.norvatro.smartcampus_t.bean.response;

public class SignStudentResult implements Comparable<SignStudentResult> {
    private String id;
    private String nameFirstLetter;
    private String studentName;
    private String facialPicture;

    /**
     * Compares initials with String.compareTo, which goes by character code and is case-sensitive,
     * so "B" sorts before "a" (66 < 97); a null initial on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(SignStudentResult o) {
        return nameFirstLetter.compareTo(o.getNameFirstLetter());
    }

    public String getFacialPicture() {
        return facialPicture;
    }

    public String getId() {
        return id;
    }

    public String getNameFirstLetter() {
        return nameFirstLetter;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setFacialPicture(String facialPicture) {
        this.facialPicture = facialPicture;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameFirstLetter(String nameFirstLetter) {
        this.nameFirstLetter = nameFirstLetter;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
