/*
 * Carries an order id, a user id, a device type and an activeState, the same fields as
 * OrderRequest plus activeState.
 */
package com.daldalin.mibandvelabox.business.bean.api;

/**
 * 订单响应
 */
public class OrderResponse {
    /**
     * All numeric fields are boxed Integer or Long and stay null until set, so callers must check
     * them before unboxing.
     */
    private Integer activeState;
    private Integer deviceType;
    private String orderId;
    private Long userId;

    public Integer getActiveState() {
        return activeState;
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

    public void setActiveState(Integer activeState) {
        this.activeState = activeState;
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
