/*
 * Runs the startup check in CheckEnvironmentActivity against StandInBand. On success all three
 * check flags are set, MyForegroundService is started and the activity finishes; when the band or
 * its app is missing the error tip shows, no service starts and the activity stays open.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.service.MyForegroundService;
import com.xiaomi.xms.wearable.StandInBand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CheckEnvironmentActivityTest {

    @Before
    public void freshBand() {
        StandInBand.reset();
    }

    /**
     * Idles the main looper for five seconds of virtual time so that delayed check steps run; the
     * assertions depend on every step finishing within that span.
     */
    private static CheckEnvironmentActivity runCheck() {
        CheckEnvironmentActivity activity = Robolectric.buildActivity(CheckEnvironmentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    @Test
    public void passesWithTheBandAndStartsTheService() {
        CheckEnvironmentActivity activity = runCheck();
        assertTrue(activity.nodesChecked && activity.permissionGranted && activity.wearAppChecked);
        assertEquals(MyForegroundService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stopsWithTheErrorTipWhenTheBandOrItsAppIsMissing() {
        // Only the installed-app step fails, so the status text names the missing app rather than
        // the band.
        StandInBand.setWearAppInstalled(false);
        CheckEnvironmentActivity activity = runCheck();
        assertEquals("手环/手表端快应用未安装", ((TextView) activity.findViewById(R.id.tvCheckStatus)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvErrorTip).getVisibility());
        assertNull(shadowOf(activity).getNextStartedService());
        assertFalse(activity.isFinishing());

        // A second activity is built in the same test, and the service check reads the new
        // activity's shadow. With no model name the node check already fails, so nodesChecked
        // stays false and only a toast tells the user what to check.
        StandInBand.setModelName(null);
        activity = runCheck();
        assertEquals("请检查手环端是否安装velabox/蓝牙是否已开启", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.nodesChecked);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvErrorTip).getVisibility());
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
