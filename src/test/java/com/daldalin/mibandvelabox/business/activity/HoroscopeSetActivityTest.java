/*
 * Chooses a sign in HoroscopeSetActivity, saves it and checks that the band service, asked for
 * "request_key_horoscope", returns that sign as its title. The service's horoscope address points
 * at the stub server, so the fetch stays on loopback; StandInBand and ServiceHolder.node are reset
 * first.
 */
package com.daldalin.mibandvelabox.business.activity;

import static com.daldalin.mibandvelabox.business.service.BandContentTest.ask;
import static com.daldalin.mibandvelabox.business.service.BandContentTest.startBandService;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.service.MyForegroundService;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.xiaomi.xms.wearable.StandInBand;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.device.ServiceHolder;
import stubs.server.StubServer;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeSetActivityTest {

    @Before
    public void freshBand() {
        StandInBand.reset();
        ServiceHolder.node = null;
    }

    @Test
    public void theChosenSignIsTheOneFetchedForTheBand() throws Exception {
        StubServer server = ServerRule.start();
        // Stored before the service starts, so the fetch it makes for the band uses the stub
        // server's address.
        SpUtil.putString(MyForegroundService.HOROSCOPE_URL, server.url("api/horoscope"));
        HoroscopeSetActivity activity = Robolectric.buildActivity(HoroscopeSetActivity.class).setup().get();
        // Confirming with no sign chosen only shows a toast and keeps the activity open.
        activity.findViewById(R.id.tvSureHoroscope).performClick();
        assertEquals("请选择你的星座", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tvHoroscope).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Item 4 of the list dialog is saved as "狮子座", as the next assertions show.
        shadowOf(dialog.getListView()).performItemClick(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the choice land in the activity before the confirm button is pressed.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.tvSureHoroscope).performClick();
        assertEquals("狮子座", SpUtil.getString("sp_key_horoscope", ""));
        assertTrue(activity.isFinishing());

        // The service starts after the sign is saved, so its answer uses that sign.
        startBandService();
        JSONObject horoscope = new JSONObject(ask("request_key_horoscope"));
        assertEquals("狮子座", horoscope.getString("title"));
    }
}
