/*
 * Describes one store entry as returned to the client, and AppStorePagesResponse holds a list of
 * these as its records. The fields mirror AppStoreRequest one for one: text fields, icon and
 * gallery image strings, id, name, type, version, download links, a phone-client flag, a sort
 * position and supported device numbers.
 */
package com.daldalin.mibandvelabox.business.bean.api;

import java.util.List;

/**
 * 商店响应
 */
public class AppStoreResponse {
    private String appDetail;
    /**
     * Gallery entries are plain strings kept in list order, and the list is null until set.
     */
    private List<String> appGallery;
    private String appIconUrl;
    private String appId;
    private String appIntro;
    private String appName;
    /**
     * appOrFace is an int that this class stores without interpreting, and it is 0 when never set.
     */
    private int appOrFace;
    private String appType;
    private String appVersion;
    /**
     * This DownloadLink is a different class from AppStoreRequest.DownloadLink even though both
     * have the same shape, so the two cannot be assigned to each other.
     */
    private List<DownloadLink> downloadLinkList;
    /**
     * The getter for this flag is isHasPhoneClient, and it returns false when never set.
     */
    private boolean hasPhoneClient;
    private int sortIndex;
    /**
     * These are Integer objects, so individual entries can be null, and the list itself is null
     * until set.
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
     * Each link pairs an int linkType with a URL string, and it can only be built by passing both
     * values.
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
