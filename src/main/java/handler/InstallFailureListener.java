/*
 * Shows a failed watch-app installation query in BandStatusActivity's app status text view.
 */
package handler;

import android.widget.TextView;

import com.daldalin.mibandvelabox.business.activity.BandStatusActivity;
import com.xiaomi.xms.wearable.tasks.OnFailureListener;

public final class InstallFailureListener implements OnFailureListener {
    public final BandStatusActivity activity;
    public final int kind;

    /**
     * The listener holds a strong reference to the activity for as long as the listener itself is
     * kept.
     */
    public InstallFailureListener(BandStatusActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        TextView statusView = this.activity.tvBandAppStatus;
        // If the activity has no status view, the failure is dropped: nothing is shown or logged.
        if (statusView != null) {
            // A null exception message is joined into the text as "null".
            statusView.setText("get watch app installed failed:" + e.getMessage());
        }
    }
}
