// Stand-in for JDAddressSelector's modified copy (chihane.jdaddressselector): the bean the app attaches to a
// class choice, with the teacher's type in that class and the class's theme picture.
package chihane.jdaddressselector;

public class TeacherInfo {

    private int teacherType;
    private String classThemePic;

    public int getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(int teacherType) {
        this.teacherType = teacherType;
    }

    public void setClassThemePic(String classThemePic) {
        this.classThemePic = classThemePic;
    }
}
