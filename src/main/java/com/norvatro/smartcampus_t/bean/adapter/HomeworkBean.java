/*
 * Serializable record of one homework or news item that holds class id, content, creation time,
 * id, name, news id and news type, picture, subject, teacher id, name and picture, and an int
 * type. Each getter and setter reads or writes one field directly. toString writes every field in
 * declaration order, which makes whole items readable in logs.
 */
package com.norvatro.smartcampus_t.bean.adapter;

import java.io.Serializable;

public class HomeworkBean implements Serializable {
    /**
     * This type is separate from newsType below; both ints start at 0, and this class reads
     * neither.
     */
    private int type;
    private String classid;
    private String content;
    /**
     * The creation time is text, so ordering items by it is string ordering unless a caller parses
     * it.
     */
    private String createtime;
    private String id;
    private String name;
    /**
     * A string news id kept beside the string id; nothing here links or compares the two.
     */
    private String newsId;
    private int newsType;
    private String pic;
    private String subject;
    private String teacherId;
    private String teacherName;
    private String teacherPic;

    public String getClassid() {
        return classid;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getPic() {
        return pic;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPic() {
        return teacherPic;
    }

    public int getType() {
        return type;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherPic(String teacherPic) {
        this.teacherPic = teacherPic;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Writes all thirteen fields: ints unquoted, strings in single quotes, nulls as 'null'. For
     * example, type 1 with classid "c1" starts as HomeworkBean{type=1, classid='c1', and so on.
     */
    @Override
    public String toString() {
        return "HomeworkBean{" +
                "type=" + type +
                ", classid='" + classid + '\'' +
                ", content='" + content + '\'' +
                ", createtime='" + createtime + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", newsId='" + newsId + '\'' +
                ", newsType=" + newsType +
                ", pic='" + pic + '\'' +
                ", subject='" + subject + '\'' +
                ", teacherId='" + teacherId + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", teacherPic='" + teacherPic + '\'' +
                '}';
    }
}
