/*
 * Saves several lists under their preference keys, creates MyForegroundService, and then sends
 * every request key before waiting. Each reply is matched to its list by the reply's type, so
 * replies may arrive in any order. Every stored value is a JSON message built by saved(), and the
 * reply content must equal that whole stored string.
 */
package com.daldalin.mibandvelabox.business.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldalin.mibandvelabox.utils.SpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xiaomi.xms.wearable.StandInBand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import testsupport.ServerRule;

/** The band asks for each saved tool list by its request key and gets the list the screen stored. */
@RunWith(RobolectricTestRunner.class)
public class ToolListsBandTest {

    @Before
    public void connectedBand() {
        // Only device type and base_url are set here. The service is created inside
        // assertBandReceives, after the lists are stored.
        StandInBand.reset();
        SpUtil.putInt("device_type", 1);
        SpUtil.putString("base_url", "http://127.0.0.1:9/");
    }

    /** Stores each list as its screen saves it, asks for each key, and checks every reply. */
    static void assertBandReceives(Map<String, String[]> lists) throws Exception {
        // Each value is the pair built by saved(): index 0 is the preference key and index 1 is
        // the stored JSON.
        for (String[] saved : lists.values()) {
            SpUtil.putString(saved[0], saved[1]);
        }
        Robolectric.buildService(MyForegroundService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        // All requests go out before the wait, so the wait covers every reply. The size check then
        // catches any extra message, such as a seventh reply when six lists were requested.
        for (String key : lists.keySet()) {
            assertTrue(StandInBand.deliverRequest(key));
        }
        ServerRule.idleUntil(() -> StandInBand.getOutbox().size() >= lists.size());
        List<String> outbox = StandInBand.getOutbox();
        assertEquals(lists.size(), outbox.size());
        // A reply whose type is not a key makes lists.get return null, and the test fails with a
        // NullPointerException.
        for (String message : outbox) {
            JsonObject reply = JsonParser.parseString(message).getAsJsonObject();
            String key = reply.get("type").getAsString();
            assertEquals(lists.get(key)[1], reply.get("content").getAsString());
        }
    }

    /**
     * The data argument is spliced in as raw JSON, not quoted. For example, saved("sp_key_light",
     * "request_key_light", "{}") stores {"type":"request_key_light","data":{}} under sp_key_light.
     */
    static String[] saved(String spKey, String type, String data) {
        return new String[]{spKey, "{\"type\":\"" + type + "\",\"data\":" + data + "}"};
    }

    @Test
    public void listsOfTimetableCountdownAnniversaryClockInStockAndLightReachTheBand() throws Exception {
        Map<String, String[]> lists = new LinkedHashMap<>();
        lists.put("request_key_timetable", saved("sp_key_timetable", "request_key_timetable",
                "[{\"day\":\"周一\",\"courses\":[{\"courseName\":\"数学\",\"startTime\":\"08:00\",\"endTime\":\"09:40\",\"room\":\"A101\"},"
                        + "{\"courseName\":\"语文\",\"startTime\":\"10:00\",\"endTime\":\"11:40\",\"room\":\"\"}]}]"));
        lists.put("request_key_countdown_day", saved("sp_key_countdown", "request_key_countdown_day",
                "[{\"name\":\"高考\",\"day\":\"2030-06-07\"},{\"name\":\"新年\",\"day\":\"2031-01-01\"}]"));
        lists.put("request_key_commemoration_day", saved("sp_key_commemoration_day", "request_key_commemoration_day",
                "[{\"name\":\"结婚纪念日\",\"day\":\"2020-05-20\"},{\"name\":\"生日\",\"day\":\"1990-12-31\"}]"));
        lists.put("request_key_clock_in", saved("sp_key_clock_in", "request_key_clock_in",
                "[{\"name\":\"跑步\",\"target\":30},{\"name\":\"读书\",\"target\":0}]"));
        lists.put("request_key_list_stock", saved("sp_key_stock_list", "request_key_list_stock",
                "[{\"name\":\"600519\"},{\"name\":\"000001\"}]"));
        // The light entry's data is an object rather than an array, which saved() accepts because
        // it inserts any JSON text.
        lists.put("request_key_light", saved("sp_key_light", "request_key_light", "{\"speed\":2,\"color\":\"#FFA500\"}"));
        assertBandReceives(lists);
    }

    @Test
    public void listsOfRandomNotepadMarqueeAndQrCodesReachTheBand() throws Exception {
        Map<String, String[]> lists = new LinkedHashMap<>();
        lists.put("request_key_random", saved("sp_key_random", "request_key_random",
                "[{\"name\":\"午饭\",\"detail\":\"面条#米饭\"},{\"name\":\"值日\",\"detail\":\"\"}]"));
        lists.put("request_key_notepad", saved("sp_key_notepad", "request_key_notepad",
                "[{\"name\":\"购物\",\"detail\":\"\"},{\"name\":\"待办\",\"detail\":\"交电费\"}]"));
        lists.put("request_key_marquee", saved("sp_key_marquee", "request_key_marquee",
                "[{\"name\":\"欢迎光临\",\"speed\":0,\"color\":\"#FFFFFF\"},{\"name\":\"生日快乐\",\"speed\":1,\"color\":\"#00FF00\"}]"));
        lists.put("request_key_qrcode", saved("sp_key_qrcode", "request_key_qrcode",
                "[{\"title\":\"家里Wi-Fi\",\"code\":\"WIFI:S:home;;\"},{\"title\":\"名片\",\"code\":\"https://example.com/card\"}]"));
        assertBandReceives(lists);
    }
}
