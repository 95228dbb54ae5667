/*
 * Outcome of the location permission request of the speed/location screen. On a grant it starts
 * LocationService, turns the button into the "close" button and marks location as active; on a
 * refusal it shows a toast.
 */
package location;

import android.content.Intent;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.geography.GeographyActivity;
import com.daldalin.mibandvelabox.business.service.LocationService;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LocationPermissionHandler extends Lambda implements Function1 {
    public final GeographyActivity activity;

    public LocationPermissionHandler(GeographyActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        Boolean granted = (Boolean) result;
        if (granted) {
            activity.startService(new Intent(activity, LocationService.class));
            TextView button = activity.openLocationButton;
            if (button != null) {
                button.setText(activity.getString(R.string.close_location));
                button.setBackground(activity.getDrawable(R.drawable.shape_button_round_dark_blue));
            }
            activity.locationActive = true;
        } else {
            ToastUtils.show("你此次拒绝了权限");
        }
        return Unit.INSTANCE;
    }
}
