/*
 * Logs a task failure by appending the exception's message to one of two fixed texts picked by
 * kind. Kind 0 logs the unregister-listener text; every other kind, including the last three
 * shared constants, logs the send-message text.
 */
package app.click;

import com.xiaomi.xms.wearable.tasks.OnFailureListener;

import com.daldalin.mibandvelabox.utils.LogUtil;
import app.util.Checks;

public final class ErrorLogListener implements OnFailureListener {

    /**
     * Kinds 0 to 4 live in shared constants; a new instance with any other kind behaves like kinds
     * 1 to 4.
     */
    public static final ErrorLogListener UNREGISTER_LISTENER = new ErrorLogListener(0);
    public static final ErrorLogListener SEND_MESSAGE = new ErrorLogListener(1);
    public static final ErrorLogListener LOG_FAILURE_THIRD = new ErrorLogListener(2);
    public static final ErrorLogListener LOG_FAILURE_FOURTH = new ErrorLogListener(3);
    public static final ErrorLogListener LOG_FAILURE_FIFTH = new ErrorLogListener(4);

    public final int kind;

    public ErrorLogListener(int i) {
        this.kind = i;
    }

    @Override
    public void onFailure(Exception it) {
        switch (kind) {
            case 0:
                // A null exception fails this check, so no log line is written for it.
                Checks.checkNotNullParameter(it, "it");
                LogUtil.log("unRegister Message Listener Failed " + it.getMessage());
                break;
            default:
                Checks.checkNotNullParameter(it, "it");
                LogUtil.log("send message message failed " + it.getMessage());
                break;

        }
    }
}
