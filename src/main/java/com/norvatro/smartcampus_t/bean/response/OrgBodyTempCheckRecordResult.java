/*
 * One page of temperature records for an organization, each a person's name, face image, reading,
 * state and time, read through getters only.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * One page of an organization's temperature records.
 */
public class OrgBodyTempCheckRecordResult {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * tempData and tempState come as separate fields, so the reading and its normal or abnormal
     * flag aren't derived from each other here; ioTime stays a String.
     */
    public static class ListBean {
        private String realName;
        private String faceImage;
        /**
         * Parsed as a double.
         */
        private String tempData;
        /**
         * 1 normal, 2 abnormal.
         */
        private int tempState;
        private String ioTime;

        public String getRealName() {
            return realName;
        }

        public String getFaceImage() {
            return faceImage;
        }

        public String getTempData() {
            return tempData;
        }

        public int getTempState() {
            return tempState;
        }

        public String getIoTime() {
            return ioTime;
        }
    }
}
