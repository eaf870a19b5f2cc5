/*
 * Holds the logged-in organization's id and name, read through getters only.
 */
package com.norvatro.smartcampus_t.bean.response;

/**
 * The organization that logged in.
 */
public class OrganizationResult {
    private String orgId;
    private String orgName;

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }
}
