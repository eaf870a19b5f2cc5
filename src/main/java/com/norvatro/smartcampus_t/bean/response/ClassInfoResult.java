/*
 * Holds a student total and a list of per-member entries for one class. Each entry carries ids, a
 * name, a post, content and an int type. The total is a separate int, so it can differ from
 * list.size(), and nothing here keeps the two in step. The toString method prints the list through
 * List.toString, which calls each ListBean's own toString.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

public class ClassInfoResult {


    /**
     * The name has a lower-case t, matched by getStudenttotal and setStudenttotal.
     */
    private int studenttotal;
    private List<ListBean> list;

    public int getStudenttotal() {
        return studenttotal;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setStudenttotal(int studenttotal) {
        this.studenttotal = studenttotal;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ClassInfoResult{" +
                "studenttotal=" + studenttotal +
                ", list=" + list +
                '}';
    }

    public static class ListBean {

        private String classPost;
        /**
         * The name has a lower-case i, and its accessors are getClassid and setClassid.
         */
        private int classid;
        private String content;
        private int id;
        private String name;
        /**
         * An int code that defaults to 0 when unset. No values are named here.
         */
        private int type;
        private int userId;

        public String getClassPost() {
            return classPost;
        }

        public int getClassid() {
            return classid;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public void setClassPost(String classPost) {
            this.classPost = classPost;
        }

        public void setClassid(int classid) {
            this.classid = classid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "classPost='" + classPost + '\'' +
                    ", classid=" + classid +
                    ", content='" + content + '\'' +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    ", userId=" + userId +
                    '}';
        }
    }
}
