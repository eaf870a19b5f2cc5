/*
 * Packs an error report into a DataBean used as ReqBean's type argument: text content, an int
 * error code, an error time kept as a String, and an interface type.
 */
package com.norvatro.smartcampus_t.bean.request;

public class FeedbackErrorReqBean extends ReqBean<FeedbackErrorReqBean.DataBean> {

    public static class DataBean {

        /**
         * content : description
         * errorCode : 0
         * errorTime : 1458002657000L
         * interfaceType : appChatbots
         */

        private String content;
        private int errorCode;
        /**
         * Held as text, so whatever time format the caller builds is stored as is; nothing here
         * parses or converts it.
         */
        private String errorTime;
        private String interfaceType;

        public String getContent() {
            return content;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorTime() {
            return errorTime;
        }

        public String getInterfaceType() {
            return interfaceType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Any int is accepted, and an unset code reads back as 0.
         */
        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorTime(String errorTime) {
            this.errorTime = errorTime;
        }

        public void setInterfaceType(String interfaceType) {
            this.interfaceType = interfaceType;
        }
    }
}
