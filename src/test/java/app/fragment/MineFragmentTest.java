/*
 * Robolectric tests of the "mine" tab (position 2) and the version check, signed in against the
 * stub server before each test. mineTab builds the activity, selects the tab and waits for the
 * update row. The wear-row tests seed order states on the server and check either the chosen
 * device type or the lone toast. The version tests raise the server's version and expect a dialog
 * naming it, both at launch and from the update row.
 */
package app.fragment;

import static android.os.Looper.getMainLooper;
import static com.daldalin.mibandvelabox.business.activity.TabMainActivityTest.rebuildView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.TabMainActivity;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.device.ServiceHolder;
import stubs.server.StubServer;
import stubs.server.TestOrders;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server handle is kept so tests can seed orders, users and the served version.
        server = ServerRule.start();
        ServerRule.signIn();
    }

    private TabMainActivity mineTab() throws Exception {
        TabMainActivity activity = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabLayoutHome)).getTabAt(2).select();
        ServerRule.idleUntil(() -> activity.findViewById(R.id.rlUpdate) != null);
        return activity;
    }

    @Test
    public void wearRowStoresTheDeviceTypeOfTheChosenActiveOrder() throws Exception {
        TestOrders.setActiveState(server, "SEED000000000002", 2);
        // Two orders set to state 2 are expected as the dialog's two rows.
        TestOrders.setActiveState(server, "SEED000000000005", 2);
        TabMainActivity activity = mineTab();
        activity.findViewById(R.id.llWear).performClick();
        ServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getCount());
        // Position 1 with id 1 picks the second row, whose order gives device type 5.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(5, SpUtil.getInt("device_type", -1));
    }

    @Test
    public void wearRowWithoutActiveOrdersOnlySaysSo() throws Exception {
        // A fresh user with no orders; the token and user_id below switch the session to this
        // user.
        long userId = server.account().addUser("new@example.com", "newbie", "abc12345");
        SpUtil.saveToken(server.issueToken(userId));
        SpUtil.putLong("user_id", userId);
        TabMainActivity activity = mineTab();
        Fragment mine = activity.getSupportFragmentManager().findFragmentByTag("f2");
        // rebuildView from TabMainActivityTest is applied to the mine fragment, and the click then
        // goes through that fragment's requireView().
        rebuildView(activity, mine);
        // Counted before the click, so the assertion proves exactly one new toast and no dialog.
        int shown = ShadowToast.shownToastCount();
        mine.requireView().findViewById(R.id.llWear).performClick();
        ServerRule.idleUntil(() -> "暂无已激活设备订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    /**
     * Reads the dialog's standard message TextView (android.R.id.message).
     */
    private static String dialogText(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void homeTabOffersANewerVersionOncePerProcess() throws Exception {
        // Cleared so the assertion at the end shows the launch set it.
        ServiceHolder.ready = false;
        server.account().setServerVersion(2, "2.0.0");
        // No tab is selected; the check runs from launch alone.
        Robolectric.buildActivity(TabMainActivity.class).setup();
        ServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(dialogText(ShadowAlertDialog.getLatestAlertDialog()).contains("最新版本: 2.0.0"));
        assertTrue(ServiceHolder.ready);
    }

    @Test
    public void updateRowSaysUpToDateOrOffersTheNewerVersion() throws Exception {
        TabMainActivity activity = mineTab();
        activity.findViewById(R.id.rlUpdate).performClick();
        // With the server's default version, the row reports the app as up to date.
        ServerRule.idleUntil(() -> "当前已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

        // Raised on the same server, so the second click on the same activity now offers 3.0.0.
        server.account().setServerVersion(3, "3.0.0");
        activity.findViewById(R.id.rlUpdate).performClick();
        ServerRule.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogText(dialog).contains("最新版本: 3.0.0"));
        assertTrue(dialog.isShowing());
    }
}
