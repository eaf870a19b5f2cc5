/*
 * Describes one student with class and grade names, and orders students by the first-letter key,
 * which is the only field with a setter.
 */
package com.norvatro.smartcampus_t.bean.response;

/**
 * School-wide student at a gate. Sorted by nameFirstLetter, filled in by the screen.
 */
public class SignStudentAllResult implements Comparable<SignStudentAllResult> {
    private String id;
    private String studentName;
    private String facialPicture;
    private String className;
    private String gradeName;
    private String nameFirstLetter;

    @Override
    public int compareTo(SignStudentAllResult o) {
        // Compares the keys as Java strings, case-sensitive, by UTF-16 code unit. A null key on
        // either side throws NullPointerException, so every key must be set before sorting.
        return nameFirstLetter.compareTo(o.getNameFirstLetter());
    }

    public String getId() {
        return id;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getFacialPicture() {
        return facialPicture;
    }

    public String getClassName() {
        return className;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getNameFirstLetter() {
        return nameFirstLetter;
    }

    public void setNameFirstLetter(String nameFirstLetter) {
        this.nameFirstLetter = nameFirstLetter;
    }
}
