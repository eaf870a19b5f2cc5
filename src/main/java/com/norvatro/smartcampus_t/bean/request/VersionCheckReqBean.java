/*
 * Payload for ReqBean that reports an int edition and an int equipmentType. Both default to 0 when
 * left unset, and no range is enforced on either.
 */
package com.norvatro.smartcampus_t.bean.request;

public class VersionCheckReqBean extends ReqBean<VersionCheckReqBean.DataBean> {
    public static class DataBean {

        private int edition;
        private int equipmentType;

        public int getEdition() {
            return edition;
        }

        public int getEquipmentType() {
            return equipmentType;
        }

        public void setEdition(int edition) {
            this.edition = edition;
        }

        public void setEquipmentType(int equipmentType) {
            this.equipmentType = equipmentType;
        }
    }
}
