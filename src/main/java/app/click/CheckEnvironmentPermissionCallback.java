/*
 * Runs once permissions are granted, taking the granted Permission array as its single argument.
 * It reads each permission's name, updates the activity's status text, marks it as granted and
 * returns Unit.INSTANCE.
 */
package app.click;

import android.widget.TextView;

import com.daldalin.mibandvelabox.business.activity.CheckEnvironmentActivity;
import com.xiaomi.xms.wearable.auth.Permission;

import java.util.ArrayList;

import app.util.Checks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckEnvironmentPermissionCallback extends Lambda implements Function1 {
    public final CheckEnvironmentActivity activity;

    @Override
    public Object invoke(Object obj) {
        ArrayList arrayList = new ArrayList();
        // The argument must be a non-null Permission[]; anything else fails here or at the cast
        // below.
        Checks.checkNotNull(obj);
        for (Permission permission : (Permission[]) obj) {
            String name = permission.getName();
            Checks.checkNotNullExpressionValue(name, "getName(...)");
            arrayList.add(name);
        }
        TextView textView = this.activity.statusText;
        if (textView != null) {
            textView.setText("相关权限已获取");
        }
        // Set even when statusText is null, so the flag does not depend on the view existing.
        this.activity.permissionGranted = true;
        return Unit.INSTANCE;
    }

    public CheckEnvironmentPermissionCallback(CheckEnvironmentActivity checkEnvironmentActivity) {
        super(1);
        this.activity = checkEnvironmentActivity;
    }
}
