/*
 * Failure listener that logs a registration failure, passing a fixed prefix and the exception's
 * message. INSTANCE and ALTERNATE_INSTANCE are separate but identical stateless objects, so either
 * can be shared.
 */
package app.wearable;

import app.util.Checks;
import com.daldalin.mibandvelabox.utils.LogUtil;

import com.xiaomi.xms.wearable.tasks.OnFailureListener;

public final class MessageFailureListener implements OnFailureListener {
    public static final MessageFailureListener INSTANCE = new MessageFailureListener();
    public static final MessageFailureListener ALTERNATE_INSTANCE = new MessageFailureListener();

    @Override
    public void onFailure(Exception exc) {
        Checks.checkNotNullParameter(exc, "it");
        LogUtil.info("register Message Listener Failed " + exc.getMessage());
    }
}
