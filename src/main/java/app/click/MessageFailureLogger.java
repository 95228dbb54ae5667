/*
 * Logs failures of wearable tasks with a fixed message picked by kind and the exception's own
 * message appended. The three shared constants cover getting connected devices, unregistering the
 * message listener and sending a message.
 */
package app.click;

import com.xiaomi.xms.wearable.tasks.OnFailureListener;

import com.daldalin.mibandvelabox.utils.LogUtil;
import app.util.Checks;

public final class MessageFailureLogger implements OnFailureListener {

    /**
     * Kind 0 logs the connected-devices text and kind 1 the unregister text; 2, and any other
     * value, falls to the send-message text.
     */
    public static final MessageFailureLogger GET_CONNECTED_DEVICES = new MessageFailureLogger(0);
    public static final MessageFailureLogger UNREGISTER_LISTENER = new MessageFailureLogger(1);
    public static final MessageFailureLogger SEND_MESSAGE = new MessageFailureLogger(2);

    public final int kind;

    public MessageFailureLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (kind) {
            case 0:
                // A null exception fails this check before anything is logged.
                Checks.checkNotNullParameter(e, "it");
                LogUtil.log("get connected devices failed " + e.getMessage());
                break;
            case 1:
                Checks.checkNotNullParameter(e, "it");
                LogUtil.log("unRegister Message Listener Failed " + e.getMessage());
                break;
            default:
                Checks.checkNotNullParameter(e, "it");
                LogUtil.log("send message message failed " + e.getMessage());
                break;

        }
    }
}
