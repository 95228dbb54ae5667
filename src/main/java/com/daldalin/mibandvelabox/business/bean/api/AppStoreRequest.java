/*
 * Request body that describes one store entry. It holds text fields, icon and gallery image
 * strings, id, name, type and version, download links that each carry an integer type, a
 * phone-client flag, a sort position and a list of supported device numbers. It has the same
 * fields and nested DownloadLink as AppStoreResponse, but the two are separate types, so data must
 * be copied field by field to move between them.
 */
package com.daldalin.mibandvelabox.business.bean.api;

import java.util.List;

/**
 * 商店请求
 */
public class AppStoreRequest {
    private String appDetail;
    private List<String> appGallery;
    private String appIconUrl;
    private String appId;
    private String appIntro;
    private String appName;
    /**
     * appOrFace is a bare int that this class stores without interpreting, and it is 0 when never
     * set.
     */
    private int appOrFace;
    private String appType;
    private String appVersion;
    private List<DownloadLink> downloadLinkList;
    /**
     * The getter for this flag is isHasPhoneClient, named from the field with an is prefix, and it
     * returns false until set.
     */
    private boolean hasPhoneClient;
    /**
     * sortIndex defaults to 0, so entries that never set it tie at the same position.
     */
    private int sortIndex;
    /**
     * The elements are boxed Integer values, so the list may hold nulls, and the list itself is
     * null until set.
     */
    private List<Integer> supportDevices;
    private String videoWebUrl;

    public String getAppDetail() {
        return appDetail;
    }

    public List<String> getAppGallery() {
        return appGallery;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppIntro() {
        return appIntro;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppOrFace() {
        return appOrFace;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public List<DownloadLink> getDownloadLinkList() {
        return downloadLinkList;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public List<Integer> getSupportDevices() {
        return supportDevices;
    }

    public String getVideoWebUrl() {
        return videoWebUrl;
    }

    public boolean isHasPhoneClient() {
        return hasPhoneClient;
    }

    public void setAppDetail(String appDetail) {
        this.appDetail = appDetail;
    }

    public void setAppGallery(List<String> appGallery) {
        this.appGallery = appGallery;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppIntro(String appIntro) {
        this.appIntro = appIntro;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppOrFace(int appOrFace) {
        this.appOrFace = appOrFace;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDownloadLinkList(List<DownloadLink> downloadLinkList) {
        this.downloadLinkList = downloadLinkList;
    }

    public void setHasPhoneClient(boolean hasPhoneClient) {
        this.hasPhoneClient = hasPhoneClient;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setSupportDevices(List<Integer> supportDevices) {
        this.supportDevices = supportDevices;
    }

    public void setVideoWebUrl(String videoWebUrl) {
        this.videoWebUrl = videoWebUrl;
    }

    /**
     * DownloadLink has only this two-argument constructor, and linkType is an int whose meaning is
     * left to callers.
     */
    public static class DownloadLink {
        private int linkType;
        private String linkUrl;

        public DownloadLink(int linkType, String linkUrl) {
            this.linkType = linkType;
            this.linkUrl = linkUrl;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }
}
