/*
 * Holds a chapter label and a list of BrainteaserBean entries on top of what BaseBandContent
 * carries. Both fields stay null until they are set.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.List;

public class BandContentBrainteaser extends BaseBandContent{

    private String chapter;
    private List<BrainteaserBean> data;

    public String getChapter() {
        return chapter;
    }

    public List<BrainteaserBean> getData() {
        return data;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setData(List<BrainteaserBean> data) {
        this.data = data;
    }
}
