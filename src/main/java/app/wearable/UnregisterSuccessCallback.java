/*
 * Success callback for message listener unregistration. It ignores its Void result, logs the
 * success and returns UnitValue.INSTANCE; one shared INSTANCE is exposed.
 */
package app.wearable;

import app.unit.UnitValue;
import app.functions.Function1Type;
import app.lambda.LambdaBase;
import com.daldalin.mibandvelabox.utils.LogUtil;

public final class UnregisterSuccessCallback extends LambdaBase implements Function1Type {
    public static final UnregisterSuccessCallback INSTANCE = new UnregisterSuccessCallback();

    public UnregisterSuccessCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        Void value = (Void) result;
        LogUtil.info("unRegister Message Listener Success");
        return UnitValue.INSTANCE;
    }
}
