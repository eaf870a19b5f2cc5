/*
 * Plain holder for two lists of application entries, one of base applications and one of other
 * applications, read and written only through getters and setters with no logic of its own. Both
 * nested entry types carry the same four fields, an int module id and three strings for icon,
 * intro and name. Only OtherApplicationBean implements Serializable.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;
import java.util.List;

public class HomePageResult {
    /**
     * Both list fields stay null until their setter runs, and each getter hands back the stored
     * list itself, so a change made through the returned list also shows up in this object.
     */
    private List<OtherApplicationBean> otherApplication;
    private List<BaseApplicationBean> baseApplication;

    public List<BaseApplicationBean> getBaseApplication() {
        return baseApplication;
    }

    public List<OtherApplicationBean> getOtherApplication() {
        return otherApplication;
    }

    public void setBaseApplication(List<BaseApplicationBean> baseApplication) {
        this.baseApplication = baseApplication;
    }

    public void setOtherApplication(List<OtherApplicationBean> otherApplication) {
        this.otherApplication = otherApplication;
    }

    /**
     * Holds the same four fields as OtherApplicationBean but does not implement Serializable, so
     * an instance cannot go through Java serialization while the other type can.
     */
    public static class BaseApplicationBean {
        /**
         * An int, so it reads 0 when never set, whereas the three string fields read null.
         */
        private int appModuleId;
        private String moduleIcon;
        private String moduleIntro;
        private String moduleName;

        public int getAppModuleId() {
            return appModuleId;
        }

        public String getModuleIcon() {
            return moduleIcon;
        }

        public String getModuleIntro() {
            return moduleIntro;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setAppModuleId(int appModuleId) {
            this.appModuleId = appModuleId;
        }

        public void setModuleIcon(String moduleIcon) {
            this.moduleIcon = moduleIcon;
        }

        public void setModuleIntro(String moduleIntro) {
            this.moduleIntro = moduleIntro;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }

    /**
     * Every field is an int or a String, so Java serialization can write the whole object. No
     * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * renaming a field changes it.
     */
    public static class OtherApplicationBean implements Serializable{
        private int appModuleId;
        private String moduleIcon;
        private String moduleIntro;
        private String moduleName;

        public int getAppModuleId() {
            return appModuleId;
        }

        public String getModuleIcon() {
            return moduleIcon;
        }

        public String getModuleIntro() {
            return moduleIntro;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setAppModuleId(int appModuleId) {
            this.appModuleId = appModuleId;
        }

        public void setModuleIcon(String moduleIcon) {
            this.moduleIcon = moduleIcon;
        }

        public void setModuleIntro(String moduleIntro) {
            this.moduleIntro = moduleIntro;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }
    }
}
