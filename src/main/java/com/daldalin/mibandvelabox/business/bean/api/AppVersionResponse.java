/*
 * Holds version data: a download URL, release notes, an int versionCode, a versionName string and
 * an updateRequired flag.
 */
package com.daldalin.mibandvelabox.business.bean.api;

/**
 * 应用版本响应
 */
public class AppVersionResponse {
    private String downloadUrl;
    private String releaseNotes;
    /**
     * updateRequired is a primitive boolean, so it reads false whenever it was never set.
     */
    private boolean updateRequired;
    /**
     * versionCode is an int and compares numerically, while versionName is text, which sorts
     * "1.10" before "1.9", so ordering by name is unreliable.
     */
    private int versionCode;
    private String versionName;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isUpdateRequired() {
        return updateRequired;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setUpdateRequired(boolean updateRequired) {
        this.updateRequired = updateRequired;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
