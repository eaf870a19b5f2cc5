/*
 * Recipients of one notice or homework in three lists by role, teachers, parents and students,
 * each read through a getter that returns the stored list itself. Every entry has a name, a
 * picture and a phone; parent and student entries also carry classId and className, teacher
 * entries don't.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * Recipients of a notice or homework split by role.
 */
public class NoticeReadSituationResult {
    private List<TeacherListBean> teacherList;
    private List<ParentListBean> parentList;
    private List<StudentListBean> studentList;

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public List<ParentListBean> getParentList() {
        return parentList;
    }

    public List<StudentListBean> getStudentList() {
        return studentList;
    }

    /**
     * No class fields, unlike the other two roles.
     */
    public static class TeacherListBean {
        private String teacherName;
        private String teacherAvatar;
        private String phone;

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * classId and className let parent entries from several classes be grouped or labelled by
     * class.
     */
    public static class ParentListBean {
        /**
         * Spelled as the server sends it.
         */
        private String diplayName;
        private String parentAvatar;
        private String phone;
        private String classId;
        private String className;

        /**
         * Getter keeps the field's spelling, so callers use getDiplayName.
         */
        public String getDiplayName() {
            return diplayName;
        }

        public String getParentAvatar() {
            return parentAvatar;
        }

        public String getPhone() {
            return phone;
        }

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }
    }

    /**
     * The picture field is studentFacePicture, not an avatar as in the other two roles.
     */
    public static class StudentListBean {
        private String studentName;
        private String studentFacePicture;
        private String phone;
        private String classId;
        private String className;

        public String getStudentName() {
            return studentName;
        }

        public String getStudentFacePicture() {
            return studentFacePicture;
        }

        public String getPhone() {
            return phone;
        }

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }
    }
}
