/*
 * One page of store results: the AppStoreResponse records for this page, the current page number,
 * the total count and the page count.
 */
package com.daldalin.mibandvelabox.business.bean.api;

import java.util.List;

/**
 * 商店资源分页响应
 */
public class AppStorePagesResponse {
    private int current;
    /**
     * pages is a long while current and total are int, so comparing current with pages widens
     * current to long.
     */
    private long pages;
    /**
     * records is null until set, and an empty page can also arrive as an empty list, so callers
     * should handle both.
     */
    private List<AppStoreResponse> records;
    private int total;

    public int getCurrent() {
        return current;
    }

    public long getPages() {
        return pages;
    }

    public List<AppStoreResponse> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(long pages) {
        this.pages = pages;
    }

    public void setRecords(List<AppStoreResponse> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
