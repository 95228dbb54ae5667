/*
 * Checks the app detail screen against the stub server. setUp fetches the first app record from
 * the store list endpoint and passes its JSON to the screen as an extra. It also registers a
 * browser so that link intents can resolve. The tests compare the shown fields with the server's
 * data, open the gallery at the tapped image, and follow the download and video links. Each
 * started intent is read from the activity shadow.
 */
package com.daldalin.mibandvelabox.business.activity.appstore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import stubs.server.StubServer;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class AppDetailActivityTest {
    private StubServer server;
    private AppDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh stub server for each test; its url method builds the absolute addresses that the
        // assertions compare against.
        server = ServerRule.start();
        // A browser for the links (the app only starts them when something can open them).
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // The filter must match the view intents the links create: the VIEW action, the BROWSABLE
        // and DEFAULT categories, and the http scheme.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, filter);
        // The record as the store list hands it over: the server's first app.
        String page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url("api/app/selectAppPages?pageNumber=1&pageSize=1")).header("Authorization", ServerRule.signIn())
                .build()).execute().body().string();
        // records[0] is turned back into JSON text, because the screen reads extra_app_info as a
        // string.
        String app = JsonParser.parseString(page).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("records").get(0).toString();
        activity = Robolectric.buildActivity(AppDetailActivity.class,
                new Intent().putExtra("extra_app_info", app)).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersFieldsAndOpensTheGalleryAtTheTappedImage() {
        assertEquals("应用1", text(R.id.tvAppName));
        assertEquals("详情1", text(R.id.tvAppDetail));
        assertEquals("应用详情", text(R.id.tvTopTitle));
        // The supported devices are shown one per line, joined by a newline.
        assertEquals("小米手环9\n小米手环9 Pro", text(R.id.tvSupportDevices));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSupportPhone).getVisibility());

        RecyclerView gallery = activity.findViewById(R.id.recyclerAppPics);
        // Child 1 is the second image, so the gallery opens at the 1-based index 2 of 3.
        gallery.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppGalleryActivity.class.getName(), open.getComponent().getClassName());
        AppGalleryActivity galleryActivity = Robolectric.buildActivity(AppGalleryActivity.class, open).setup().get();
        assertEquals("2/3", ((TextView) galleryActivity.findViewById(R.id.tvImageIndex)).getText().toString());
    }

    @Test
    public void getOpensTheChosenDownloadLinkAndTheVideoLinkOpensTheBrowser() {
        activity.findViewById(R.id.tvAppGet).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, dialog.getListView().getCount());
        // Picking item 2 of the three and confirming opens the third download link; the looper is
        // idled so the start queued by the button runs before the check.
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(server.url("download/app1/2"), shadowOf(activity).getNextStartedActivity().getDataString());

        // The video row needs no dialog and hands its link straight to the browser.
        activity.findViewById(R.id.llWebVideo).performClick();
        assertEquals(server.url("video/app1"), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
