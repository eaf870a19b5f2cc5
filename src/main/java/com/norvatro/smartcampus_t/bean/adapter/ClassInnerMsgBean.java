/*
 * Holds one class-circle message: the student who posted it, its text, an optional voice value,
 * its creation time as text and a list of pictures. The class and its nested types are
 * Serializable, so the whole message can travel in an Intent extra.
 */
package com.norvatro.smartcampus_t.bean.adapter;

import java.io.Serializable;
import java.util.List;

/**
 * A message in the class circle; type 0 is the banner row of the list.
 */
public class ClassInnerMsgBean implements Serializable {
    private String id;
    /**
     * Only type has a setter, so the list can insert its type-0 banner row; the other fields are
     * only read.
     */
    private int type;
    private StudentBean student;
    private String content;
    private String voice;
    private String gmtCreate;
    private List<PicListBean> picList;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StudentBean getStudent() {
        return student;
    }

    public String getContent() {
        return content;
    }

    public String getVoice() {
        return voice;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public static class StudentBean implements Serializable {
        private String studentName;
        private String pic;

        public String getStudentName() {
            return studentName;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class PicListBean implements Serializable {
        /**
         * Picture URL.
         */
        private String name;

        public String getName() {
            return name;
        }
    }
}
