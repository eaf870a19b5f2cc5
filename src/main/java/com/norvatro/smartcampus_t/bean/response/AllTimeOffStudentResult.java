/*
 * Holds one student entry of a time-off listing as plain strings plus an int status code. It has
 * no logic beyond getters, setters and a debug string.
 */
package com.norvatro.smartcampus_t.bean.response;

public class AllTimeOffStudentResult {


    private String className;
    /**
     * The time is kept as unparsed text, so sorting or formatting it is left to whoever reads it.
     */
    private String createTime;
    private String id;
    private String nickName;
    private String pic;
    /**
     * An int that reads 0 when never set. Its possible values are not defined here.
     */
    private int states;

    public String getClassName() {
        return className;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPic() {
        return pic;
    }

    public int getStates() {
        return states;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStates(int states) {
        this.states = states;
    }

    @Override
    public String toString() {
        return "AllTimeOffStudentResult{" +
                "className='" + className + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", nickName='" + nickName + '\'' +
                ", pic='" + pic + '\'' +
                ", states=" + states +
                '}';
    }
}
