/*
 * Response carrying an order id and an activeState. activeState is a boxed Integer that stays null
 * until set, so unboxing it to int without a null check throws NullPointerException.
 */
package com.daldalin.mibandvelabox.business.bean.api;

/**
 * 激活码响应
 */
public class ActiveResponse {
    private String orderId;
    private Integer activeState;

    public Integer getActiveState() {
        return activeState;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setActiveState(Integer activeState) {
        this.activeState = activeState;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
