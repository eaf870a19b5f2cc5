/*
 * Pairs a string id with an int editionNum. An unset editionNum reads 0, so it cannot be told
 * apart from a real edition 0.
 */
package com.norvatro.smartcampus_t.bean.response;

public class DistrictVersionResult {


    private int editionNum;
    private String id;

    public int getEditionNum() {
        return editionNum;
    }

    public String getId() {
        return id;
    }

    public void setEditionNum(int editionNum) {
        this.editionNum = editionNum;
    }

    public void setId(String id) {
        this.id = id;
    }
}
