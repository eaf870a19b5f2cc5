/*
 * Plain holder for one notice. It has nine String fields and one int newsType, and toString builds
 * a readable dump of the fields. Besides toString, every member is a getter or setter that stores
 * or returns its field unchanged.
 */
package com.norvatro.smartcampus_t.bean.response;

public class NoticeResult {
    private String classId;
    private String content;
    private String createtime;
    private String id;
    private String newsId;
    private int newsType;
    /**
     * The notice type is a String here, while newsType is an int; the two are separate fields and
     * neither is derived from the other.
     */
    private String noticeType;
    private String noticepic;
    private String title;

    /**
     * A second picture field alongside noticepic; both are set and read independently.
     */
    private String pic;

    public String getClassId() {
        return classId;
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

    public String getNewsId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getNoticepic() {
        return noticepic;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public void setClassId(String classId) {
        this.classId = classId;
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

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setNoticepic(String noticepic) {
        this.noticepic = noticepic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Prints every field except pic. Strings are quoted and newsType is not, and a null string
     * prints as 'null' in quotes, so a fresh object starts as NoticeResult{classId='null',
     * content='null', … newsType=0 …}. A field added later appears only if it is also added here.
     */
    @Override
    public String toString() {
        return "NoticeResult{" +
                "classId='" + classId + '\'' +
                ", content='" + content + '\'' +
                ", createtime='" + createtime + '\'' +
                ", id='" + id + '\'' +
                ", newsId='" + newsId + '\'' +
                ", newsType=" + newsType +
                ", noticeType='" + noticeType + '\'' +
                ", noticepic='" + noticepic + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
