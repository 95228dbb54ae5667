/*
 * Success callback for message listener unregistration. It ignores its Void result, logs the
 * success and returns Unit.INSTANCE; one shared INSTANCE is exposed.
 */
package app.wearable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.LogUtil;

public final class UnregisterSuccessCallback extends Lambda implements Function1 {
    public static final UnregisterSuccessCallback INSTANCE = new UnregisterSuccessCallback();

    public UnregisterSuccessCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        Void value = (Void) result;
        LogUtil.info("unRegister Message Listener Success");
        return Unit.INSTANCE;
    }
}
