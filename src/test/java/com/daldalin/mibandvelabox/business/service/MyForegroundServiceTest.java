/*
 * Tests how MyForegroundService answers band requests delivered through StandInBand: a saved tool
 * list, the once-a-day news cache, location, contacts, swipe gestures and the model check. Before
 * each test the service is created for device type 1, with base_url at a local address and
 * ApiClient's cached service dropped; in the news test the fetch fails and shows a toast. Outcomes
 * are read from the outbox reply, the latest toast, ServiceHolder.pending or the gestures
 * SwipeAccessibilityService dispatched. ServerRule.idleUntil runs the main looper until the
 * expected outcome appears, or fails after 5 s.
 */
package com.daldalin.mibandvelabox.business.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.ContactsContract;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.config.ConfigActivity;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.xiaomi.xms.wearable.StandInBand;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import app.device.ServiceHolder;
import app.network.ApiClient;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MyForegroundServiceTest {

    /** The phone's contacts: one person. */
    public static class OneContact extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Li Lei", "13800000000"});
            return cursor;
        }

        /**
         * Returning true from onCreate lets the provider be created; the write methods change
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void bandOfTheActivatedType() {
        StandInBand.reset();
        // pending is cleared because the location test waits for it to turn true. Nulling
        // ApiClient.apiService, as ServerRule.start does, drops a client built for an earlier
        // base_url.
        ServiceHolder.pending = false;
        SpUtil.putInt("device_type", 1);
        SpUtil.putString("base_url", "http://127.0.0.1:9/");
        ApiClient.apiService = null;
        Robolectric.buildService(MyForegroundService.class).create();
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }

    /**
     * Reads the first outbox message, so it is correct only while this request's reply is the
     * first message sent in the test. The news test calls it after a request that sent nothing.
     */
    private static JSONObject answerTo(String key) throws Exception {
        assertTrue(StandInBand.deliverRequest(key));
        ServerRule.idleUntil(() -> !StandInBand.getOutbox().isEmpty());
        JSONObject answer = new JSONObject(StandInBand.getOutbox().get(0));
        assertEquals(key, answer.getString("type"));
        return answer;
    }

    @Test
    public void aToolListSavedOnTheConfigScreenReachesTheBand() throws Exception {
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        // Confirming the config screen saves the tool list under sp_key_config. The band's reply
        // content must be exactly that saved string.
        config.findViewById(R.id.ivSure).performClick();
        String saved = SpUtil.getString("sp_key_config", "");
        assertTrue(saved.contains("/common/icons/"));
        assertEquals(saved, answerTo("request_key_config").getString("content"));
    }

    @Test
    public void theDaysCachedContentIsSentOnlyOnTheSameDay() throws Exception {
        // The cache holds the whole reply message, type and content together, not only the
        // content.
        String news = "{\"type\":\"request_key_news\",\"content\":\"{}\"}";
        SpUtil.putString("sp_key_news_content", news);
        // first message of a day: the cache is dropped and the news is fetched (no server here)
        StandInBand.deliverRequest("request_key_news");
        // The failure toast shows that the fetch ran. By that point the cached news must already
        // be emptied.
        ServerRule.idleUntil(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtil.getString("sp_key_news_content", ""));

        Calendar c = Calendar.getInstance();
        SpUtil.putString("sp_key_news_content", news);
        // Storing today as unpadded year-month-day under sp_key_is_today_set marks the cache as
        // current. The same request then returns the cached message unchanged and the reply is
        // read without fetching.
        SpUtil.putString("sp_key_is_today_set", c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH));
        answerTo("request_key_news");
        assertEquals(news, StandInBand.getOutbox().get(0));
    }

    @Test
    public void aLocationRequestIsLeftPendingForTheLocationService() throws Exception {
        // No reply is awaited; the test passes once ServiceHolder.pending turns true.
        StandInBand.deliverRequest("request_key_location");
        ServerRule.idleUntil(() -> ServiceHolder.pending);
    }

    @Test
    public void contactsAreSentOnlyWithThePermission() throws Exception {
        // OneContact is registered under the contacts authority. Without READ_CONTACTS, the
        // request only shows the permission toast and leaves the outbox empty.
        Robolectric.buildContentProvider(OneContact.class).create(ContactsContract.AUTHORITY);
        StandInBand.deliverRequest("request_key_contacts");
        ServerRule.idleUntil(() -> "请先打开通讯录权限".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandInBand.getOutbox().isEmpty());

        // After the grant, the same request answers with a JSON array whose first entry carries
        // the row's name and phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        JSONArray contacts = new JSONArray(answerTo("request_key_contacts").getString("content"));
        assertEquals("Li Lei", contacts.getJSONObject(0).getString("name"));
        assertEquals("13800000000", contacts.getJSONObject(0).getString("phone"));
    }

    /** The x where the last dispatched gesture starts and where it ends (a tap is one point). */
    private static float[] lastGesture(SwipeAccessibilityService service) {
        List<ShadowAccessibilityService.GestureDispatch> gestures = shadowOf(service).getGesturesDispatched();
        Path path = gestures.get(gestures.size() - 1).description().getStroke(0).getPath();
        PathMeasure measure = new PathMeasure(path, false);
        if (measure.getLength() == 0) {
            RectF point = new RectF();
            path.computeBounds(point, true);
            return new float[]{point.left, point.right};
        }
        float[] start = new float[2];
        float[] end = new float[2];
        measure.getPosTan(0, start, null);
        measure.getPosTan(measure.getLength(), end, null);
        return new float[]{start[0], end[0]};
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swipeRequestsPlayTheChosenGestureOnlyWithTheAccessibilityServiceOn() throws Exception {
        // Until SwipeAccessibilityService is running, a swipe request only shows the accessibility
        // tip.
        StandInBand.deliverRequest("request_key_swipe_left");
        String tip = RuntimeEnvironment.getApplication().getString(R.string.accessibility_tip);
        ServerRule.idleUntil(() -> tip.equals(ShadowToast.getTextOfLatestToast()));

        ServiceController<SwipeAccessibilityService> controller = Robolectric.buildService(SwipeAccessibilityService.class).create();
        SwipeAccessibilityService service = controller.get();
        // create() runs only onCreate, so onServiceConnected is called directly before any request
        // is sent.
        service.onServiceConnected();
        float width = service.getResources().getDisplayMetrics().widthPixels;
        try {
            // mode 0: a swipe across the middle, from right to left and from left to right
            StandInBand.deliverRequest("request_key_swipe_left");
            // Each wait counts all gestures so far, so the nth request is checked only once n
            // gestures exist. On a 1080-pixel width, a left swipe runs from 810 to 270, with 1
            // pixel of tolerance.
            ServerRule.idleUntil(() -> shadowOf(service).getGesturesDispatched().size() == 1);
            assertArrayEquals(new float[]{width * 3 / 4, width / 4}, lastGesture(service), 1);
            StandInBand.deliverRequest("request_key_swipe_right");
            ServerRule.idleUntil(() -> shadowOf(service).getGesturesDispatched().size() == 2);
            assertArrayEquals(new float[]{width / 4, width * 3 / 4}, lastGesture(service), 1);
            // mode 1: a tap in the middle of the left or right half
            SpUtil.putInt("sp_key_swipe_mode", 1);
            StandInBand.deliverRequest("request_key_swipe_left");
            ServerRule.idleUntil(() -> shadowOf(service).getGesturesDispatched().size() == 3);
            assertArrayEquals(new float[]{width / 4, width / 4}, lastGesture(service), 1);
            StandInBand.deliverRequest("request_key_swipe_right");
            ServerRule.idleUntil(() -> shadowOf(service).getGesturesDispatched().size() == 4);
            assertArrayEquals(new float[]{width * 3 / 4, width * 3 / 4}, lastGesture(service), 1);
        } finally {
            // Destroying the service in finally runs even when an assertion above fails.
            controller.destroy();
        }
    }

    @Test
    public void aProModelIsServedUnderItsOwnDeviceType() throws Exception {
        StandInBand.setModelName("Xiaomi Smart Band 10 Pro");
        // Device type 7 replaces the type 1 stored before the test, and the stored marquee message
        // comes back unchanged as content.
        SpUtil.putInt("device_type", 7);
        SpUtil.putString("sp_key_marquee", "{\"type\":\"request_key_marquee\",\"data\":[]}");
        assertEquals("{\"type\":\"request_key_marquee\",\"data\":[]}", answerTo("request_key_marquee").getString("content"));
    }

    @Test
    public void otherModelsAreNotServed() throws Exception {
        // With type 1 still stored, a known but different model gets the mismatch toast and an
        // unknown name gets the unsupported toast. Neither one receives a reply.
        StandInBand.setModelName("Xiaomi Smart Band 9 Pro");
        StandInBand.deliverRequest("request_key_config");
        ServerRule.idleUntil(() -> "当前手环/手表型号与激活的设备不一致，请激活当前设备".equals(ShadowToast.getTextOfLatestToast()));

        StandInBand.setModelName("Some Watch");
        StandInBand.deliverRequest("request_key_config");
        ServerRule.idleUntil(() -> "暂不支持当前手环/手表型号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandInBand.getOutbox().isEmpty());
    }
}
