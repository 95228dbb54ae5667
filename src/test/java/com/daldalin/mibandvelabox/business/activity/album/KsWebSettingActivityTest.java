/*
 * Walks the web-server setup screen through three steps: install, inject, then go on to the next
 * screen. The step shown is chosen from outside state when the screen is built. For that reason
 * the tests rebuild the screen after installing the package or injecting, and then check which of
 * the three step rows is visible. The screen is reached by tapping a home tile, which gives the
 * intent carrying the feature type. The stored device type decides whether a Wi-Fi address must be
 * entered before moving on.
 */
package com.daldalin.mibandvelabox.business.activity.album;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.TabMainActivity;
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsFolderActivity;
import com.daldalin.mibandvelabox.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class KsWebSettingActivityTest {

    @Before
    public void storageGranted() {
        SpUtil.putString("base_url", "http://127.0.0.1:9/");
        AlbumEditListActivityTest.grantStorage();
    }

    private static KsWebSettingActivity open(Intent intent) {
        return Robolectric.buildActivity(KsWebSettingActivity.class, intent).setup().get();
    }

    /**
     * Each int is a View visibility constant for the install, inject and album rows, in that
     * order.
     */
    private static void assertStep(KsWebSettingActivity screen, int install, int inject, int album) {
        assertEquals(install, screen.findViewById(R.id.llKswebInstall).getVisibility());
        assertEquals(inject, screen.findViewById(R.id.llKswebInject).getVisibility());
        assertEquals(album, screen.findViewById(R.id.llToAlbum).getVisibility());
    }

    /** The home tile (0 album, 1 cover and lyrics) opens the KSWEB screen; returns its intent. */
    private static Intent tapTile(int position) {
        SpUtil.saveToken("token");
        TabMainActivity home = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Discards any activity the home screen started on launch, so the call after the tile
        // click returns the tile's own intent.
        shadowOf(home).getNextStartedActivity();
        RecyclerView tiles = home.findViewById(R.id.recyclerTools);
        // findViewHolderForAdapterPosition only returns a holder for a laid-out row, so the tapped
        // position must fit on the screen size set by the class's qualifier.
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void install() {
        // A PackageInfo holding just the package name is enough for the shadow package manager to
        // report it installed, which moves the screen past the install step.
        PackageInfo ksweb = new PackageInfo();
        ksweb.packageName = "ru.kslabs.ksweb";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(ksweb);
    }

    @Test
    public void showsInstallThenInjectThenTheAlbumStep() {
        // Device type 2 with tile 19 gives feature type 0, and the Wi-Fi address row stays hidden
        // later in this test.
        SpUtil.putInt("device_type", 2);
        Intent intent = tapTile(19);
        assertEquals(KsWebSettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("ksweb_feature_type", -1));
        assertStep(open(intent), View.VISIBLE, View.GONE, View.GONE);

        install();
        KsWebSettingActivity screen = open(intent);
        assertStep(screen, View.GONE, View.VISIBLE, View.GONE);
        // The inject tap writes the server files under external storage and moves the same screen
        // on to the album step without a rebuild.
        screen.findViewById(R.id.rlInject).performClick();
        assertEquals("注入成功", ShadowToast.getTextOfLatestToast());
        File root = Environment.getExternalStorageDirectory();
        assertTrue(new File(root, "htdocs/index.php").isFile());
        assertTrue(new File(root, "ksweb/conf/lighttpd/lighttpd.conf").isFile());
        assertStep(screen, View.GONE, View.GONE, View.VISIBLE);

        // A rebuilt screen starts at the album step now that install and inject have both
        // happened.
        screen = open(intent);
        assertStep(screen, View.GONE, View.GONE, View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.llWifiNeed).getVisibility());
        // The album button opens a choice dialog; confirming it and idling the looper starts the
        // album folder screen.
        screen.findViewById(R.id.rlToAlbum).performClick();
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(AlbumFolderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWatchNeedsAValidWifiIpBeforeGoingOn() {
        // Device type 3 makes the Wi-Fi address row visible, and the album button then checks the
        // entered address before starting anything.
        SpUtil.putInt("device_type", 3);
        Intent intent = tapTile(20);
        assertEquals(1, intent.getIntExtra("ksweb_feature_type", -1));
        install();
        // Injection runs on a throwaway screen; the screen built after it starts at the album step
        // with the address row shown.
        open(intent).findViewById(R.id.rlInject).performClick();
        KsWebSettingActivity screen = open(intent);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llWifiNeed).getVisibility());
        EditText ip = screen.findViewById(R.id.etWifiIp);
        // An address of three parts is refused with a toast and nothing starts; one of four parts
        // is saved under sp_key_wifi_ip and opens the cover-and-lyrics folder screen, matching
        // feature type 1.
        ip.setText("192.168.1");
        screen.findViewById(R.id.rlToAlbum).performClick();
        assertEquals("请检查IP地址是否正确", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        ip.setText("192.168.1.20");
        screen.findViewById(R.id.rlToAlbum).performClick();
        assertEquals("192.168.1.20", SpUtil.getString("sp_key_wifi_ip", ""));
        assertEquals(CoverLyricsFolderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
