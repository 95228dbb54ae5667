/*
 * One page of OrderResponse records together with the current page number, the total count and the
 * page count.
 */
package com.daldalin.mibandvelabox.business.bean.api;

import java.util.List;

/**
 * 订单分页响应
 */
public class OrderPagesResponse {
    private int current;
    /**
     * pages is a long while current and total are int, so comparing current with pages widens
     * current to long.
     */
    private long pages;
    /**
     * records is null until set.
     */
    private List<OrderResponse> records;
    private int total;

    public int getCurrent() {
        return current;
    }

    public long getPages() {
        return pages;
    }

    public List<OrderResponse> getRecords() {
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

    public void setRecords(List<OrderResponse> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
