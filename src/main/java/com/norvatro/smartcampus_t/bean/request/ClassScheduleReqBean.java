/*
 * Wraps a teacher id and a week number for a schedule request in a DataBean that parameterises
 * ReqBean.
 */
package com.norvatro.smartcampus_t.bean.request;

public class ClassScheduleReqBean extends ReqBean<ClassScheduleReqBean.DataBean> {
    public static class DataBean {
        /**
         * 当前老师id
         */
        private String teacherId;
        /**
         * 周数
         */
        private int weekValue;

        public String getTeacherId() {
            return teacherId;
        }

        public int getWeekValue() {
            return weekValue;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        /**
         * Stored as given with no range check, so a zero or negative week passes through
         * unchanged.
         */
        public void setWeekValue(int weekValue) {
            this.weekValue = weekValue;
        }

    }
}
