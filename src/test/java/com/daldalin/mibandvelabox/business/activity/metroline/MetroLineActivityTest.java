/*
 * Tests that tapping a city in the metro-line list stores it, shows it in the title, and makes the
 * band side answer a metro-line request with that city and its lines. startBandService and ask
 * come from BandContentTest, and the band state is reset before the test.
 */
package com.daldalin.mibandvelabox.business.activity.metroline;

import static com.daldalin.mibandvelabox.business.service.BandContentTest.ask;
import static testsupport.ServerRule.idleUntil;
import static com.daldalin.mibandvelabox.business.service.BandContentTest.startBandService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.xiaomi.xms.wearable.StandInBand;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.ServiceHolder;

@RunWith(RobolectricTestRunner.class)
public class MetroLineActivityTest {

    @Before
    public void freshBand() {
        // Reset the band object and clear ServiceHolder.node so that state left by another test
        // cannot affect the band request.
        StandInBand.reset();
        ServiceHolder.node = null;
    }

    @Test
    public void theTappedCityIsStoredAndSentWithItsLines() throws Exception {
        MetroLineActivity activity = Robolectric.buildActivity(MetroLineActivity.class).setup().get();
        RecyclerView cities = activity.findViewById(R.id.recyclerMetroLine);
        // The city rows are bound asynchronously, so the test waits until position 1 has a view
        // holder before clicking it.
        idleUntil(() -> cities.findViewHolderForAdapterPosition(1) != null);
        cities.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 holds 上海; the tap stores it under sp_key_metro_line_city and puts it in the
        // title.
        assertEquals("上海", SpUtil.getString("sp_key_metro_line_city", ""));
        assertEquals("切换城市—(上海)", ((TextView) activity.findViewById(R.id.tvTopTitle)).getText().toString());

        // The band service is started only after the city is stored, so its reply is built from
        // the stored choice.
        startBandService();
        // The reply to request_key_metro_line is a JSON object with a city string and a non-empty
        // lines array.
        JSONObject city = new JSONObject(ask("request_key_metro_line"));
        assertEquals("上海", city.getString("city"));
        assertTrue(city.getJSONArray("lines").length() > 0);
    }
}
