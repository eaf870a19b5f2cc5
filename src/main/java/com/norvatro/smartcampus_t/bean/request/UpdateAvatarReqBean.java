/*
 * Payload for ReqBean that holds a teacher id and a pic string. Both are stored as given, null
 * included, with no check on format.
 */
package com.norvatro.smartcampus_t.bean.request;

public class UpdateAvatarReqBean extends ReqBean<UpdateAvatarReqBean.DataBean> {
    public static class DataBean {

        /**
         * Kept as a String, so the bean places no limit on its form or length.
         */
        private String pic;
        private String teacherId;

        public String getPic() {
            return pic;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }
    }
}
