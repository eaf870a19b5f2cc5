/*
 * Pairs a subject's id with its display name; both have getters only.
 */
package com.norvatro.smartcampus_t.bean.response;

/**
 * A subject the teacher teaches.
 */
public class SubjectResult {
    private String id;
    private String subjectName;

    public String getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
