/*
 * Common part of every band payload: the request key the band asked with, e.g.
 * "request_key_clock_in". The subclasses add their own data.
 */
package com.daldalin.mibandvelabox.business.bean;

public class BaseBandContent {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
