/*
 * Groups a grade's id and name with the list of classes in it, each class carrying an id, name,
 * theme picture and teacherType code.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

public class TeacherInGradeClassListResult {
    private String gradeId;
    private String gradeName;
    /**
     * Null until setClassList runs; the getter returns this same list, so edits made through it
     * change the stored grade.
     */
    private List<ClassListBean> classList;

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    /**
     * Class entry whose fields match the class-level fields of TeacherInClassMemberResult without
     * the member lists; the two are separate types, so values must be copied field by field
     * between them.
     */
    public static class ClassListBean {
        private String classId;
        private String className;
        private String classThemePic;
        private int teacherType;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getClassThemePic() {
            return classThemePic;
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

        public void setTeacherType(int teacherType) {
            this.teacherType = teacherType;
        }
    }
}
