/*
 * Shows a toast for a Boolean permission result: one message when true, and a prompt to enable the
 * permission in settings when false. The single INSTANCE holds no state.
 */
package app.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.util.Checks;
import kotlin.jvm.internal.Lambda;
import com.daldalin.mibandvelabox.utils.ToastUtils;

public final class ContactsPermissionCallback extends Lambda implements Function1 {
    public static final ContactsPermissionCallback INSTANCE = new ContactsPermissionCallback();

    public ContactsPermissionCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Boolean it = (Boolean) obj;
        Checks.checkNotNull(it);
        String msg = it ? "手环/手表端快应用查看" : "你此次拒绝了权限，若想使用通讯录功能，请前往设置打开";
        ToastUtils.show(msg);
        return Unit.INSTANCE;
    }
}
