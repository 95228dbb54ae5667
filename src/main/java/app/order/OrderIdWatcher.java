/*
 * Watches the order id field of ActiveActivity: activeLayout is enabled, with the dark background,
 * only while the new text is non-empty; otherwise it is disabled with the light one.
 */
package app.order;

import android.view.View;
import android.widget.EditText;

import com.daldalin.mibandvelabox.business.activity.active.ActiveActivity;

import app.login.FilledFieldsWatcher;

public final class OrderIdWatcher extends FilledFieldsWatcher {

    public final ActiveActivity activity;

    public OrderIdWatcher(ActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View button() {
        return activity.activeLayout;
    }

    @Override
    protected EditText[] others() {
        return new EditText[]{};
    }
}
