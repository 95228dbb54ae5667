/*
 * Starts the band service, then creates and destroys EveryDaySayActivity, and checks that the
 * service still answers a "request_key_brainteaser" request with chapter "0", so the activity's
 * teardown leaves the service's band handling in place. StandInBand and ServiceHolder.node are
 * reset before the test.
 */
package com.daldalin.mibandvelabox.business.activity;

import static android.os.Looper.getMainLooper;
import static com.daldalin.mibandvelabox.business.service.BandContentTest.ask;
import static com.daldalin.mibandvelabox.business.service.BandContentTest.startBandService;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.xiaomi.xms.wearable.StandInBand;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.ServiceHolder;

@RunWith(RobolectricTestRunner.class)
public class EveryDaySayActivityTest {

    @Before
    public void freshBand() {
        StandInBand.reset();
        ServiceHolder.node = null;
    }

    @Test
    public void openingAndClosingTheScreenLeavesTheServiceAnsweringTheBand() throws Exception {
        startBandService();
        Robolectric.buildActivity(EveryDaySayActivity.class).setup().destroy();
        // Runs any work the teardown posted to the main looper before the band request is sent.
        shadowOf(getMainLooper()).idle();
        assertEquals("0", new JSONObject(ask("request_key_brainteaser")).getString("chapter"));
    }
}
