/*
 * Describes one app release record: a version number string, type, push status and link, remarks,
 * a deletion flag, and create and update dates kept as text.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

/**
 * 版本升级
 */

public class VersionModel implements Serializable {

    private String createDate;
    /**
     * Primitive boolean, so it reads as false when absent.
     */
    private boolean delFlag;
    /**
     * A primitive long, unlike the string ids in the other models, so a missing id reads as 0.
     */
    private long id;
    private String remarks;
    private String updateDate;
    /**
     * Kept as a string, so a plain String comparison would be textual; for example, "1.10" sorts
     * before "1.9".
     */
    private String versionNumber;
    private int versionType;
    private int pushStatus;
    private String pushLink;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public String getPushLink() {
        return pushLink;
    }

    public void setPushLink(String pushLink) {
        this.pushLink = pushLink;
    }


    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
