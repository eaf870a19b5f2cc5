package com.norvatro.smartcampus_t.bean.response;

import java.io.Serializable;

public class VersionCheckResult implements Serializable {

    private String versionNum;
    private String updateNotes;
    private String downloadAddress;
    private int updateIf;
    private int isForceUpdate;
    private String softwareSize;

    public String getVersionNum() {
        return versionNum;
    }

    public String getUpdateNotes() {
        return updateNotes;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public int getUpdateIf() {
        return updateIf;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getSoftwareSize() {
        return softwareSize;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public void setUpdateNotes(String updateNotes) {
        this.updateNotes = updateNotes;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public void setUpdateIf(int updateIf) {
        this.updateIf = updateIf;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setSoftwareSize(String softwareSize) {
        this.softwareSize = softwareSize;
    }
}
