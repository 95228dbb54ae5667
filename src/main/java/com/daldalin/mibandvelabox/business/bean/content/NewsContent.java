/*
 * Today's news for the band: the time the news was made and its text, one item a line.
 */
package com.daldalin.mibandvelabox.business.bean.content;

public class NewsContent {

    private String createTime;
    private String text;

    public NewsContent(String createTime, String text) {
        this.createTime = createTime;
        this.text = text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getText() {
        return text;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setText(String text) {
        this.text = text;
    }
}
