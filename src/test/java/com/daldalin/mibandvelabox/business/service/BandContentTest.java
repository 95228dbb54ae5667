/*
 * Drives MyForegroundService through StandInBand the way a band would. Each test stores settings
 * with SpUtil, creates the service, then delivers request keys and reads the reply that the
 * service appends to StandInBand's outbox. The first test points the sentence, weather and
 * horoscope URLs at the StubServer from ServerRule, and sets the weather city through
 * WeatherActivity before the service starts. The second test starts no server and checks content
 * derived from today's date or a bundled asset. Every reply is a JSON object whose type echoes the
 * request key and whose content holds the payload as a string.
 */
package com.daldalin.mibandvelabox.business.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.weather.WeatherActivity;
import com.daldalin.mibandvelabox.utils.GsonHelper;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.google.gson.reflect.TypeToken;
import com.xiaomi.xms.wearable.StandInBand;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.device.ServiceHolder;
import stubs.server.StubServer;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class BandContentTest {

    /**
     * Resets StandInBand and clears ServiceHolder.node before each test, so state held in these
     * static fields does not carry over from an earlier test.
     */
    @Before
    public void freshBand() {
        StandInBand.reset();
        ServiceHolder.node = null;
    }

    /** Starts the band service for the stand-in band (Xiaomi Smart Band 9, device type 1). */
    public static void startBandService() {
        // The device type is stored before create() so the service can read it while starting.
        // Idling the main looper then runs whatever the service posted during creation.
        SpUtil.putInt("device_type", 1);
        Robolectric.buildService(MyForegroundService.class).create();
        shadowOf(getMainLooper()).idle();
    }

    /** The band asks for a key; returns the content of the app's answer, which must carry that type. */
    public static String ask(String key) throws Exception {
        // The outbox size before the request marks where this reply will land, so earlier replies
        // in the same test are skipped. For example, with two earlier replies, before is 2, and
        // the answer is read from index 2 once the size exceeds 2.
        int before = StandInBand.getOutbox().size();
        // A false result fails at once instead of waiting 5 s for a reply that will not come.
        assertTrue(StandInBand.deliverRequest(key));
        ServerRule.idleUntil(() -> StandInBand.getOutbox().size() > before);
        JSONObject answer = new JSONObject(StandInBand.getOutbox().get(before));
        // The content is returned as the raw string, so callers either parse it as JSON or compare
        // it directly.
        assertEquals(key, answer.getString("type"));
        return answer.getString("content");
    }

    @Test
    public void theDaysContentComesFromTheServerForTheSettings() throws Exception {
        StubServer server = ServerRule.start();
        SpUtil.putString(MyForegroundService.DAILY_SENTENCE_URL, server.url("dsapi"));
        SpUtil.putString(MyForegroundService.WEATHER_URL, server.url("api/weather"));
        SpUtil.putString(MyForegroundService.HOROSCOPE_URL, server.url("api/horoscope"));
        // Saves a token issued by the StubServer for user 1, and the horoscope sign the reply must
        // echo as its title.
        SpUtil.saveToken(server.issueToken(1L));
        SpUtil.putString("sp_key_horoscope", "天蝎座");
        // The city is typed with spaces around it, yet the forecast reports it without them, so
        // the name is trimmed somewhere before it reaches the reply. Confirming the city must also
        // finish the screen.
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ((EditText) weather.findViewById(R.id.etCityName)).setText(" 杭州 ");
        weather.findViewById(R.id.tvSure).performClick();
        assertTrue(weather.isFinishing());
        startBandService();

        String sentence;
        // Fetches the sentence straight from the StubServer to get the expected text. The band's
        // copy must equal it with the paragraph tags stripped.
        try (InputStream in = new URL(server.url("dsapi")).openStream()) {
            sentence = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(sentence.replace("<p>", "").replace("</p>", ""), ask("request_key_every_day_say"));
        // The first outbox entry is the whole reply message, and it must equal what is cached
        // under sp_key_everyday_say.
        assertEquals(SpUtil.getString("sp_key_everyday_say", ""), StandInBand.getOutbox().get(0));

        JSONObject forecast = new JSONObject(ask("request_key_weather"));
        assertEquals("杭州", forecast.getString("city"));
        JSONArray days = forecast.getJSONArray("data");
        // Six days are expected, and the first is tomorrow, formatted by %tF as year-month-day.
        assertEquals(6, days.length());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(String.format("%tF", tomorrow), days.getJSONObject(0).getString("date"));

        JSONObject horoscope = new JSONObject(ask("request_key_horoscope"));
        assertEquals("天蝎座", horoscope.getString("title"));
        assertTrue(horoscope.getString("all").startsWith("天蝎座今日综合运势"));

        JSONObject news = new JSONObject(ask("request_key_news"));
        Calendar today = Calendar.getInstance();
        // The text must start with today's year, month and day. The month needs +1 because
        // Calendar.MONTH counts from zero. The text must also split into four parts on the
        // two-character separator \n\r.
        assertTrue(news.getString("text").startsWith(String.format("%1$tY年%2$d月%1$te日", today, today.get(Calendar.MONTH) + 1)));
        assertEquals(4, news.getString("text").split("\n\r").length);
    }

    @Test
    public void historyAndCalendarAreWorkedOutForToday() throws Exception {
        startBandService();
        Calendar today = Calendar.getInstance();

        // The reply must be non-empty and equal the asset's entry for today. The key is month-day
        // without padding, so month 3 and day 7 give 3-7.
        List<Map<String, String>> events = new GsonHelper().fromJson(ask("request_key_history_today"),
                new TypeToken<List<Map<String, String>>>() {
                }.getType());
        Map<String, List<Map<String, String>>> asset = GsonHelper.fromAsset(RuntimeEnvironment.getApplication(),
                "history_today.json", new TypeToken<Map<String, List<Map<String, String>>>>() {
                }.getType());
        assertFalse(events.isEmpty());
        assertEquals(asset.get((today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH)), events);

        JSONObject calendar = new JSONObject(ask("request_key_wannianli"));
        // Year and day are compared as unpadded decimal strings.
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), calendar.getString("year"));
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), calendar.getString("day"));
        // The animal belongs to the year's branch, and the day's stem-branch pair is one of the sixty.
        int branch = "子丑寅卯辰巳午未申酉戌亥".indexOf(calendar.getString("gzYear").charAt(1));
        assertEquals("鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt(branch), calendar.getString("animal").charAt(0));
        String day = calendar.getString("gzDate");
        // A stem and a branch pair only when their indices share parity, which yields the sixty
        // combinations. The first stem and the first branch are both index 0, which is even.
        assertEquals("甲乙丙丁戊己庚辛壬癸".indexOf(day.charAt(0)) % 2, "子丑寅卯辰巳午未申酉戌亥".indexOf(day.charAt(1)) % 2);
        assertFalse(calendar.getString("suit").isEmpty());
        // A second request the same day is the day's cached answer.
        assertEquals(calendar.toString(), new JSONObject(ask("request_key_wannianli")).toString());
    }
}
