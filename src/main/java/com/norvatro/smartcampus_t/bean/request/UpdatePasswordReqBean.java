/*
 * Payload for ReqBean that carries a teacher id with an old and a new password. The bean stores
 * the three strings as given and neither compares nor validates them, so equal passwords or null
 * values pass through unchanged to whatever reads the getters.
 */
package com.norvatro.smartcampus_t.bean.request;

public class UpdatePasswordReqBean extends ReqBean<UpdatePasswordReqBean.DataBean> {

    public static class DataBean {

        private String newPassword;
        private String oldPassword;
        private String teacherId;

        public String getNewPassword() {
            return newPassword;
        }

        public String getOldPassword() {
            return oldPassword;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setNewPassword(String newPassword) {
            this.newPassword = newPassword;
        }

        public void setOldPassword(String oldPassword) {
            this.oldPassword = oldPassword;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
