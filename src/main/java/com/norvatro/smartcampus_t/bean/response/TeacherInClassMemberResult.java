/*
 * Describes one class as seen by a teacher: its id, name, theme picture and a teacherType code,
 * plus three member lists of parents, students and teachers. Each list element is a small nested
 * bean with its own id, account, name and picture fields. The three bean types share no common
 * supertype, so code handling members must treat each list separately. All fields are mutable,
 * default to null or 0, and are filled only through setters.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

public class TeacherInClassMemberResult {
    private String classId;
    private String className;
    private String classThemePic;
    /**
     * Int code whose meaning is not defined here; it reads 0 if never set.
     */
    private int teacherType;
    /**
     * The three lists are independent references, each null until its setter runs; nothing here
     * keeps them consistent with one another or with classId.
     */
    private List<ParentListBean> parentList;
    private List<StudentListBean> studentList;
    private List<TeacherListBean> teacherList;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassThemePic() {
        return classThemePic;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes what this object holds.
     */
    public List<ParentListBean> getParentList() {
        return parentList;
    }

    public List<StudentListBean> getStudentList() {
        return studentList;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public int getTeacherType() {
        return teacherType;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassThemePic(String classThemePic) {
        this.classThemePic = classThemePic;
    }

    /**
     * Stores the given list reference as it is; passing null leaves getParentList returning null.
     */
    public void setParentList(List<ParentListBean> parentList) {
        this.parentList = parentList;
    }

    public void setStudentList(List<StudentListBean> studentList) {
        this.studentList = studentList;
    }

    public void setTeacherList(List<TeacherListBean> teacherList) {
        this.teacherList = teacherList;
    }

    public void setTeacherType(int teacherType) {
        this.teacherType = teacherType;
    }

    /**
     * One parent member with a displayName separate from parentName; the two are stored with no
     * link between them, so either may be set alone.
     */
    public static class ParentListBean {
        private String parentId;
        private String parentAccount;
        private String parentName;
        private String parentAvatar;
        private String displayName;

        public String getDisplayName() {
            return displayName;
        }

        public String getParentAccount() {
            return parentAccount;
        }

        public String getParentAvatar() {
            return parentAvatar;
        }

        public String getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setParentAccount(String parentAccount) {
            this.parentAccount = parentAccount;
        }

        public void setParentAvatar(String parentAvatar) {
            this.parentAvatar = parentAvatar;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }
    }

    /**
     * One student member keyed by studentId, with an account and a face picture reference; unlike
     * the other student beans it has no name initial and no ordering.
     */
    public static class StudentListBean {
        private String studentId;
        private String studentAccount;
        private String studentName;
        private String studentFacePicture;

        public String getStudentAccount() {
            return studentAccount;
        }

        public String getStudentFacePicture() {
            return studentFacePicture;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentAccount(String studentAccount) {
            this.studentAccount = studentAccount;
        }

        public void setStudentFacePicture(String studentFacePicture) {
            this.studentFacePicture = studentFacePicture;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }
    }

    /**
     * One teacher member with id, account, name and avatar; it carries no teacherType of its own,
     * since that code sits only on the enclosing class.
     */
    public static class TeacherListBean {
        private String teacherId;
        private String teacherAccount;
        private String teacherName;
        private String teacherAvatar;

        public String getTeacherAccount() {
            return teacherAccount;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherAccount(String teacherAccount) {
            this.teacherAccount = teacherAccount;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
