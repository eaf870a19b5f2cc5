/*
 * Carries an exception report, an int equipmentType, a modularname and the exceptioninformation
 * text, in a DataBean that ReqBean takes as its type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des: 上传异常请求bean
 */

public class SaveExceptionReqBean extends ReqBean<SaveExceptionReqBean.DataBean> {

    public static class DataBean {
        /**
         * des:设备型号
         */
        private int equipmentType;
        /**
         * des:模块名称
         */
        private String modularname;
        /**
         * des:异常信息
         */
        private String exceptioninformation;

        public int getEquipmentType() {
            return equipmentType;
        }

        public String getExceptioninformation() {
            return exceptioninformation;
        }

        public String getModularname() {
            return modularname;
        }

        /**
         * An int with no range check, which reads back as 0 if never set.
         */
        public void setEquipmentType(int equipmentType) {
            this.equipmentType = equipmentType;
        }

        /**
         * Stored whole, with no length cap or trimming.
         */
        public void setExceptioninformation(String exceptioninformation) {
            this.exceptioninformation = exceptioninformation;
        }

        public void setModularname(String modularname) {
            this.modularname = modularname;
        }
    }
}
