/*
 * Holds a news text and its createTime as two strings. Both are set through the only constructor,
 * and the time is never parsed here.
 */
package com.daldalin.mibandvelabox.business.bean.api;

/**
 * 新闻响应
 */
public class NewsResponse {
    private String createTime;
    private String news;

    public NewsResponse(String createTime, String news) {
        this.createTime = createTime;
        this.news = news;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNews() {
        return news;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setNews(String news) {
        this.news = news;
    }
}
