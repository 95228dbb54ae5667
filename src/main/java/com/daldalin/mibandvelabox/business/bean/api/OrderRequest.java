/*
 * Request body with an order id, a user id and a device type, which the constructor sets all
 * together.
 */
package com.daldalin.mibandvelabox.business.bean.api;

/**
 * 订单请求体
 */
public class OrderRequest {
    private String orderId;
    /**
     * userId and deviceType are boxed, so they can be null, and unboxing them without a check
     * throws NullPointerException.
     */
    private Long userId;
    private Integer deviceType;

    public OrderRequest(String orderId, Long userId, Integer deviceType) {
        this.orderId = orderId;
        this.userId = userId;
        this.deviceType = deviceType;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public String getOrderId() {
        return orderId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
