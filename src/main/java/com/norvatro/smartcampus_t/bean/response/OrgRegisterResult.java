/*
 * Register list of an organization, one entry per person with id, name, phone, face image and a
 * long time, read through getters only.
 */
package com.norvatro.smartcampus_t.bean.response;

import java.util.List;

/**
 * Register list of an organization (same reply as the organization login).
 */
public class OrgRegisterResult {
    private List<OrgRegisterListBean> orgRegisterList;

    public List<OrgRegisterListBean> getOrgRegisterList() {
        return orgRegisterList;
    }

    /**
     * Field names use snake_case and the getters keep it, as in getReal_name, unlike the other
     * result types.
     */
    public static class OrgRegisterListBean {
        private String id;
        private String real_name;
        private String phone_num;
        private String face_image;
        private long import_time;

        public String getId() {
            return id;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public String getFace_image() {
            return face_image;
        }

        public long getImport_time() {
            return import_time;
        }
    }
}
