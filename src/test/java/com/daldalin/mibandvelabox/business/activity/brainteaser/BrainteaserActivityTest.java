/*
 * Checks that tapping a chapter on the brain-teaser screen stores its index, and that the band
 * service then answers the band's request with that chapter's teasers. freshBand resets
 * StandInBand and clears the shared ServiceHolder node before each test, so no connection left
 * over from an earlier test answers the request.
 */
package com.daldalin.mibandvelabox.business.activity.brainteaser;

import static com.daldalin.mibandvelabox.business.service.BandContentTest.ask;
import static com.daldalin.mibandvelabox.business.service.BandContentTest.startBandService;
import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.xiaomi.xms.wearable.StandInBand;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.device.ServiceHolder;

@RunWith(RobolectricTestRunner.class)
public class BrainteaserActivityTest {

    @Before
    public void freshBand() {
        StandInBand.reset();
        ServiceHolder.node = null;
    }

    @Test
    public void theTappedChapterIsStoredAndSent() throws Exception {
        BrainteaserActivity activity = Robolectric.buildActivity(BrainteaserActivity.class).setup().get();
        GridView chapters = activity.findViewById(R.id.gvChapter);
        assertEquals(2, chapters.getAdapter().getCount());
        // performItemClick needs a row view, so one is taken from the adapter for position 1.
        chapters.performItemClick(chapters.getAdapter().getView(1, null, chapters), 1, 1);
        assertEquals(1, SpUtil.getInt("sp_key_brainteaser_index", 0));

        // The service is started only after the tap; its reply names chapter "1", the stored
        // index, and lists that chapter's two teasers.
        startBandService();
        JSONObject chapter = new JSONObject(ask("request_key_brainteaser"));
        assertEquals("1", chapter.getString("chapter"));
        JSONArray teasers = chapter.getJSONArray("data");
        assertEquals(2, teasers.length());
        assertEquals("百叶窗", teasers.getJSONObject(1).getString("answer"));
    }
}
