/*
 * Stand-in for the unpublished Xiaomi band SDK (com.xiaomi.xms.wearable), which no registry serves.
 * Turns a failed Status into an exception carrying its message; a success, or a failure without a
 * message, maps to null (the tasks then use their own text).
 */
package com.xiaomi.xms.wearable.exception;

import com.xiaomi.xms.wearable.Status;

public final class ExceptionUtil {
    public static Exception convertStatusToException(Status status) {
        if (status == null || status.isSuccess() || status.getStatusMessage() == null) {
            return null;
        }
        return new Exception(status.getStatusMessage());
    }
}
