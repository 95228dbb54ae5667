/*
 * Drives BandStatusActivity's query and grant buttons against StandInBand and checks the text each
 * button writes into its status view, then checks that the main-screen button starts both
 * MainActivity and MyForegroundService. StandInBand is reset before the activity is built, so a
 * state such as the null model name set in one test cannot leak into the next.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.daldalin.mibandvelabox.MainActivity;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.service.MyForegroundService;
import com.xiaomi.xms.wearable.StandInBand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BandStatusActivityTest {
    private BandStatusActivity activity;

    @Before
    public void openWithTheBand() {
        StandInBand.reset();
        activity = Robolectric.buildActivity(BandStatusActivity.class).setup().get();
        // Idling here lets work that the activity posts while it is set up finish before the first
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the button, drains the main looper so that a result posted back to it lands, and only
     * then reads the status text; reading before idling would return the previous text.
     */
    private String click(int button, int status) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(status)).getText().toString();
    }

    @Test
    public void showsTheNodePermissionsAndInstalledStateAndOpensMain() {
        assertEquals("Xiaomi Smart Band 9(stand-in-band) 已连接", click(R.id.tvQueryConnect, R.id.tvBandConnectStatus));
        // After reset no permission is granted; the second query after the grant shows true for
        // both, so the grant changes the StandInBand state that later queries read.
        assertEquals("check permissions result is [device_manager grant status is false, notify grant status is false]",
                click(R.id.tvQueryPermission, R.id.tvPermissionStatus));
        assertEquals("granted permission is [device_manager, notify]", click(R.id.tvGrandPermission, R.id.tvGrandStatus));
        assertEquals("check permissions result is [device_manager grant status is true, notify grant status is true]",
                click(R.id.tvQueryPermission, R.id.tvPermissionStatus));
        assertEquals("get watch app installed result is true", click(R.id.tvQueryInstall, R.id.tvBandAppStatus));

        activity.findViewById(R.id.tvToMain).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The shadow records each start in order, and getNextStartedActivity and
        // getNextStartedService each consume one recorded entry.
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(MyForegroundService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void queriesReportTheFailureWhenTheBandIsGone() {
        // With no model name the node counts as not connected: the install and permission queries
        // report a failure naming the node, while the connect query shows the not-connected label
        // instead.
        StandInBand.setModelName(null);
        assertEquals("get watch app installed failed:node stand-in-band is not connected",
                click(R.id.tvQueryInstall, R.id.tvBandAppStatus));
        assertEquals("check permissions failed:node stand-in-band is not connected",
                click(R.id.tvQueryPermission, R.id.tvPermissionStatus));
        assertEquals("连接状态：未连接", click(R.id.tvQueryConnect, R.id.tvBandConnectStatus));
    }
}
