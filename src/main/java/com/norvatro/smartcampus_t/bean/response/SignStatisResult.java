/*
 * Holds the student total and the in and out counts as strings, which callers must parse before
 * any arithmetic.
 */
package com.norvatro.smartcampus_t.bean.response;

/**
 * Today's attendance counts.
 */
public class SignStatisResult {
    private String studentTotal;
    private String inAmount;
    private String outAmount;

    public String getStudentTotal() {
        return studentTotal;
    }

    public String getInAmount() {
        return inAmount;
    }

    public String getOutAmount() {
        return outAmount;
    }
}
