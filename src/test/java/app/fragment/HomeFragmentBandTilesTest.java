/*
 * Robolectric tests of tiles in the home tab's tool grid, signed in with the token "token".
 * clickTile scrolls to a tile, idles so its holder is bound, clicks it and idles again. The
 * contacts tile is tested twice: once it asks for READ_CONTACTS and a denial shows the settings
 * hint, and once the permission is granted it shows its message. The swipe-mode tile saves the
 * chosen mode and opens the accessibility settings.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.TabMainActivity;
import com.daldalin.mibandvelabox.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.ServerRule;

/**
 * The very tall screen qualifier lets more grid rows be laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class HomeFragmentBandTilesTest {
    private TabMainActivity activity;

    @Before
    public void signedInHome() throws Exception {
        ServerRule.start();
        SpUtil.setToken("token");
        activity = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops any activity started during launch, so the next started activity read later is the
        // one the tile opened.
        shadowOf(activity).getNextStartedActivity();
    }

    private void clickTile(int position) {
        RecyclerView tiles = activity.findViewById(R.id.recyclerTools);
        tiles.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactsTileAsksForThePermission() {
        // Position 14 is the contacts tile in this grid.
        clickTile(14);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // Robolectric only records the request, so the denial is delivered by hand with the
        // recorded request code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你此次拒绝了权限，若想使用通讯录功能，请前往设置打开", ShadowToast.getTextOfLatestToast());

        // Granted at the application level, so the second click finds the permission held and
        // skips the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        clickTile(14);
        assertEquals("手环/手表端快应用查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipeModeTileSavesTheModeAndOpensAccessibilitySettings() {
        clickTile(16);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Picking item 1 is expected to save mode 1; the -1 default in the check below tells
        // "saved 1" from "never saved".
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SpUtil.getInt("sp_key_swipe_mode", -1));
        assertEquals(activity.getString(R.string.accessibility_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
