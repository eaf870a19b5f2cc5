/*
 * Holds one page of course files as a list plus a separate totalCount. Each file entry ties a file
 * path and name to its class, subject and publisher, with an int sharing scope, an int type and a
 * long import time. Only the entry class implements Serializable, not the page wrapper. Nothing
 * here relates totalCount to the list's size, and each field stays at its default until set.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;
import java.util.List;



public class CourseFileResult {



    private List<ListBean> list;
    private int totalCount;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Serializable on its own, so an entry can be written by ObjectOutputStream without the
     * wrapper. All of its fields are a String, an int or a long.
     */
    public static class ListBean implements Serializable {

        private String classId;
        private String className;
        /**
         * The name has a lower-case p, matched by getFilepath and setFilepath.
         */
        private String filepath;
        private String id;
        /**
         * A long that reads 0 when unset.
         */
        private long importTime;
        private String name;
        private String publisherName;
        /**
         * An int code that reads 0 when unset. Its values are not named here.
         */
        private int sharedScope;
        private String subjectId;
        private String subjectName;
        /**
         * The subject's picture, stored as given and kept separate from filepath.
         */
        private String subjectPic;
        /**
         * Another int code with no named values, reading 0 when unset.
         */
        private int type;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getFilepath() {
            return filepath;
        }

        public String getId() {
            return id;
        }

        public long getImportTime() {
            return importTime;
        }

        public String getName() {
            return name;
        }

        public String getPublisherName() {
            return publisherName;
        }

        public int getSharedScope() {
            return sharedScope;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubjectPic() {
            return subjectPic;
        }

        public int getType() {
            return type;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImportTime(long importTime) {
            this.importTime = importTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPublisherName(String publisherName) {
            this.publisherName = publisherName;
        }

        public void setSharedScope(int sharedScope) {
            this.sharedScope = sharedScope;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSubjectPic(String subjectPic) {
            this.subjectPic = subjectPic;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
