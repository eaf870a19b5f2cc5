/*
 * Holds four lists for an index screen: basic applications, other applications, school dynamics
 * and school notices. Each list element is one of the four nested static types, and every member
 * is a plain getter or setter with no checks. The list fields stay null until their setters run,
 * and each getter returns the stored list itself.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;
import java.util.List;

public class IndexResult {
    /**
     * None of the four lists is copied on set or get, so a change to a list passed to a setter is
     * visible through this object afterwards.
     */
    private List<BasicApplicationsBean> basicApplications;
    private List<OtherApplicationsBean> otherApplications;
    private List<SchoolDynamicsBean> schoolDynamics;
    private List<SchoolNoticeBean> schoolNotice;

    public List<BasicApplicationsBean> getBasicApplications() {
        return basicApplications;
    }

    public List<OtherApplicationsBean> getOtherApplications() {
        return otherApplications;
    }

    public List<SchoolDynamicsBean> getSchoolDynamics() {
        return schoolDynamics;
    }

    public List<SchoolNoticeBean> getSchoolNotice() {
        return schoolNotice;
    }

    public void setBasicApplications(List<BasicApplicationsBean> basicApplications) {
        this.basicApplications = basicApplications;
    }

    public void setOtherApplications(List<OtherApplicationsBean> otherApplications) {
        this.otherApplications = otherApplications;
    }

    public void setSchoolDynamics(List<SchoolDynamicsBean> schoolDynamics) {
        this.schoolDynamics = schoolDynamics;
    }

    public void setSchoolNotice(List<SchoolNoticeBean> schoolNotice) {
        this.schoolNotice = schoolNotice;
    }

    /**
     * Has an int id plus a name and a picture string; unlike OtherApplicationsBean it neither
     * implements Serializable nor has a content field.
     */
    public static class BasicApplicationsBean {
        private int id;
        private String plateName;
        private String platePic;

        public int getId() {
            return id;
        }

        public String getPlateName() {
            return plateName;
        }

        public String getPlatePic() {
            return platePic;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlateName(String plateName) {
            this.plateName = plateName;
        }

        public void setPlatePic(String platePic) {
            this.platePic = platePic;
        }
    }

    /**
     * Serializable, and all its fields are ints or Strings, so Java serialization can write the
     * whole object. With no serialVersionUID declared, the JVM computes one from the class shape,
     * so adding a field such as content changes it.
     */
    public static class OtherApplicationsBean implements Serializable{

        private int id;
        private String plateName;
        private String platePic;
        private String content;

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getPlateName() {
            return plateName;
        }

        public String getPlatePic() {
            return platePic;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlateName(String plateName) {
            this.plateName = plateName;
        }

        public void setPlatePic(String platePic) {
            this.platePic = platePic;
        }
    }

    /**
     * One school dynamics entry. It mixes String ids and times with int counters, and its url
     * field is typed Object.
     */
    public static class SchoolDynamicsBean {
        /**
         * The id is a String here, while BasicApplicationsBean and OtherApplicationsBean use int
         * ids.
         */
        private String id;
        private String title;
        private String content;
        private String pic;
        /**
         * An int that reads 0 when unset; this class does not interpret it.
         */
        private int type;

        private String schoolId;

        /**
         * An int flag, not a boolean, so any nonzero value is stored as given; this class does not
         * check its range.
         */
        private int ifNetworkAddress;
        /**
         * Declared as Object, so getUrl returns whatever was stored, and a caller must check its
         * runtime type with instanceof before casting it to String or anything else.
         */
        private Object url;
        /**
         * Kept as text; no date parsing happens here.
         */
        private String createTime;
        /**
         * Both counters are ints and read 0 when never set.
         */
        private int pointsNumber;
        private int readNumber;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public int getIfNetworkAddress() {
            return ifNetworkAddress;
        }

        public String getPic() {
            return pic;
        }

        public int getPointsNumber() {
            return pointsNumber;
        }

        public int getReadNumber() {
            return readNumber;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public Object getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIfNetworkAddress(int ifNetworkAddress) {
            this.ifNetworkAddress = ifNetworkAddress;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPointsNumber(int pointsNumber) {
            this.pointsNumber = pointsNumber;
        }

        public void setReadNumber(int readNumber) {
            this.readNumber = readNumber;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(Object url) {
            this.url = url;
        }
    }

    /**
     * One school notice. Its field names are written in lower case (schoolid, createtime,
     * noticepic), so the accessors are getSchoolid, getCreatetime and getNoticepic, not the
     * camel-case spelling used in SchoolDynamicsBean.
     */
    public static class SchoolNoticeBean {
        private String id;
        private String title;
        private String content;
        private String schoolid;
        /**
         * Both id and newsId are Strings; this class does not link them to each other.
         */
        private String newsId;
        /**
         * An int that reads 0 until set.
         */
        private int newsType;
        private String noticepic;
        private String createtime;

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

        public String getNoticepic() {
            return noticepic;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public String getTitle() {
            return title;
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

        public void setNoticepic(String noticepic) {
            this.noticepic = noticepic;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
