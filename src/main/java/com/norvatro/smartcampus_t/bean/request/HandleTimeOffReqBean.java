/*
 * Bundles what is needed to handle one leave request, its id, the beizhu text and an int state,
 * into a DataBean that ReqBean takes as its type argument.
 */
package com.norvatro.smartcampus_t.bean.request;

/**
 * des:请假 处理请求bean
 */

public class HandleTimeOffReqBean extends ReqBean<HandleTimeOffReqBean.DataBean> {

    public static class DataBean {
        /**
         * des:请假记录id
         */
        private String id;
        /**
         * des:回复信息
         */
        private String beizhu;
        /**
         * des:处理状态
         */
        private int states;

        public String getBeizhu() {
            return beizhu;
        }

        public String getId() {
            return id;
        }

        public int getStates() {
            return states;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The state is a raw int stored unchecked, and an unset state reads back as 0, so set it
         * before use when 0 is not intended.
         */
        public void setStates(int states) {
            this.states = states;
        }
    }
}
