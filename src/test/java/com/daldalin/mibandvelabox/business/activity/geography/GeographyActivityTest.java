/*
 * Checks the location screen and LocationService. A refused permission request only shows a toast.
 * Granted permissions start LocationService, whose next GPS fix is sent to the band along with an
 * address from the stub reverse-geocoding endpoint. freshBand resets StandInBand and clears the
 * ServiceHolder node and pending flag before each test, so no state left by an earlier test
 * answers a band request.
 */
package com.daldalin.mibandvelabox.business.activity.geography;

import static com.daldalin.mibandvelabox.business.service.BandContentTest.ask;
import static testsupport.ServerRule.idleUntil;
import static com.daldalin.mibandvelabox.business.service.BandContentTest.startBandService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.service.LocationService;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.xiaomi.xms.wearable.StandInBand;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.device.ServiceHolder;
import stubs.server.StubServer;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class GeographyActivityTest {

    @Before
    public void freshBand() {
        StandInBand.reset();
        ServiceHolder.node = null;
        ServiceHolder.pending = false;
    }

    @Test
    public void refusedLocationPermissionShowsItsMessage() {
        GeographyActivity activity = Robolectric.buildActivity(GeographyActivity.class).setup().get();
        activity.findViewById(R.id.tvOpenLocation).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission is answered as denied, and the result is fed straight to the
        // activity's callback.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("你此次拒绝了权限", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.locationActive);
        // After a denial locationActive stays false and no service is started.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void theBandGetsThePositionWithItsAddress() throws Exception {
        StubServer server = ServerRule.start();
        // The preference keyed by the geocoding address is set to the stub's url, so the address
        // lookup goes to the stub server.
        SpUtil.putString("https://ditu.amap.com/service/regeo", server.url("service/regeo"));
        // Fine and coarse location are both granted up front, so the tap starts the service
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GeographyActivity activity = Robolectric.buildActivity(GeographyActivity.class).setup().get();
        activity.findViewById(R.id.tvOpenLocation).performClick();
        assertTrue(activity.locationActive);
        assertEquals(LocationService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        startBandService();
        // The service is created directly because Robolectric does not run started services;
        // simulateLocation then delivers the fix to it.
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9402);
        fix.setLongitude(116.4074);
        fix.setSpeed(5f);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // lastSpeed fills once the fix is handled, so the looper is stepped until then.
        idleUntil(() -> !service.lastSpeed.isEmpty());

        // Latitude comes back with six decimals, and 5 m/s times 3.6 gives the speed of 18 km/h;
        // the location text comes from the stub's reply.
        JSONObject position = new JSONObject(ask("request_key_location"));
        assertEquals("39.940200", position.getString("latitude"));
        assertEquals(18, position.getInt("speed"));
        assertEquals("北京市中心北方向4.0公里", position.getString("location"));
    }
}
