/*
 * Checks TabMainActivity's start-up state and its tab switching. Before each test the base URL
 * preference is pointed at a loopback address, and the private static environmentChecked flag is
 * reset by reflection. Every test therefore starts as a new process would, and the first activity
 * it builds launches CheckEnvironmentActivity. The first test also detaches and reattaches the
 * home fragment to show that its tool grid comes back with the same 31 tiles.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {

    @Before
    public void freshProcess() throws Exception {
        SpUtil.putString("base_url", "http://127.0.0.1:9/");
        // The flag is static, so its value survives between tests in the same class loader;
        // setting it on a null instance resets the static field.
        Field checked = TabMainActivity.class.getDeclaredField("environmentChecked");
        checked.setAccessible(true);
        checked.setBoolean(null, false);
    }

    /** Destroys and rebuilds the fragment's view, as coming back from the back stack does. */
    public static void rebuildView(FragmentActivity activity, Fragment fragment) {
        // commitNow runs each transaction at once, so the detach destroys the view before the
        // attach recreates it.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    @Test
    public void startsOnHomeTabWithItsTilesAndChecksTheBandOncePerProcess() {
        TabMainActivity activity = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = activity.findViewById(R.id.recyclerTools);
        assertEquals(31, tools.getAdapter().getItemCount());
        assertEquals("每日一言", ((TextView) tools.getChildAt(0).findViewById(R.id.tvToolName)).getText().toString());
        // "f0" is the tag ViewPager2's FragmentStateAdapter gives the fragment for item 0.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("f0");
        rebuildView(activity, home);
        assertEquals(31, ((RecyclerView) home.requireView().findViewById(R.id.recyclerTools)).getAdapter().getItemCount());
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabLayoutHome)).getSelectedTabPosition());
        // The first activity starts CheckEnvironmentActivity; the second, built once the flag is
        // set, starts nothing.
        assertEquals(CheckEnvironmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TabMainActivity again = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void eachTabOpensItsPage() {
        TabMainActivity activity = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayoutHome);
        ViewPager2 pager = activity.findViewById(R.id.viewPagerHome);

        // Selecting a tab moves the pager. The idle lets that page's fragment be created before
        // its views are looked up.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // The third page's tvUserName must be on screen, not only present in the hierarchy.
        TextView userName = activity.findViewById(R.id.tvUserName);
        assertTrue(userName.isShown());
        assertEquals("登录", userName.getText().toString());
    }
}
