/*
 * Describes one class as a string id, a name, a theme picture and an int teacherType, with no
 * logic beyond getters and setters.
 */
package com.norvatro.smartcampus_t.bean.response;

public class ClassResult {


    /**
     * A String here, while ClassInfoResult.ListBean stores its class id as an int, so comparing
     * the two needs a conversion.
     */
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
