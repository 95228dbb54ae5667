/*
 * Success callback for message listener registration. It ignores its Void result, logs the success
 * and returns Unit.INSTANCE; one shared INSTANCE is exposed.
 */
package app.wearable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.LogUtil;

public final class RegisterSuccessCallback extends Lambda implements Function1 {
    public static final RegisterSuccessCallback INSTANCE = new RegisterSuccessCallback();

    public RegisterSuccessCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        Void value = (Void) result;
        LogUtil.info("register Message Listener Success");
        return Unit.INSTANCE;
    }
}
