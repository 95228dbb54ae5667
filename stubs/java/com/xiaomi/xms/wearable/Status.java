/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * The outcome code a service callback reports; code 0 is success.
 */
package com.xiaomi.xms.wearable;

public class Status {
    public static final Status SUCCESS = new Status(0, null);

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
