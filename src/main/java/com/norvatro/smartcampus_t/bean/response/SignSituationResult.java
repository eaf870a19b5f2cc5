package com.norvatro.smartcampus_t.bean.response;

/**
 * Student in the legacy sign situation list.
 */
public class SignSituationResult {
    private String pic;
    private String studentName;

    public String getPic() {
        return pic;
    }

    public String getStudentName() {
        return studentName;
    }
}
