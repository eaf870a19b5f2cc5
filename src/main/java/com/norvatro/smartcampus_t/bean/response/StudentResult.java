/*
 * Minimal student entry with id, name, initial and picture, sortable by initial through compareTo.
 */
package com.norvatro.smartcampus_t.bean.response;

public class StudentResult implements Comparable<StudentResult> {
    private String id;
    private String nameFirstLetter;
    private String pic;
    private String studentName;

    /**
     * Uses case-sensitive String.compareTo, so "Z" (90) comes before "a" (97), and a null initial
     * throws NullPointerException.
     */
    @Override
    public int compareTo(StudentResult o) {
        return nameFirstLetter.compareTo(o.getNameFirstLetter());
    }

    public String getId() {
        return id;
    }

    public String getNameFirstLetter() {
        return nameFirstLetter;
    }

    public String getPic() {
        return pic;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameFirstLetter(String nameFirstLetter) {
        this.nameFirstLetter = nameFirstLetter;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
