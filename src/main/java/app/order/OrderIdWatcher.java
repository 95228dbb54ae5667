/*
 * Watches the order id field of ActiveActivity: activeLayout is enabled, with the dark background,
 * only while the new text is non-empty; otherwise it is disabled with the light one (the
 * RegisterWatcher* pattern).
 */
package app.order;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.active.ActiveActivity;

import text.EditTextUtils;

public final class OrderIdWatcher implements TextWatcher {

    public final ActiveActivity activity;

    public OrderIdWatcher(ActiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }
    @Override
    public void afterTextChanged(Editable s) {
        if (!(s == null || s.length() <= 0)) {
            if (activity.activeLayout != null) {
                activity.activeLayout.setBackgroundResource(R.drawable.shape_button_round_dark_blue);
            }
            if (activity.activeLayout == null) {
                return;
            }
            activity.activeLayout.setEnabled(true);
        } else {
            if (activity.activeLayout != null) {
                activity.activeLayout.setBackgroundResource(R.drawable.shape_button_round_light_blue);
            }
            if (activity.activeLayout == null) {
                return;
            }
            activity.activeLayout.setEnabled(false);
        }
    }
}
