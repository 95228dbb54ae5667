/*
 * Checks that each listed tile in a signed-in TabMainActivity's home grid opens its expected
 * screen. The tile at index i must start screens[i]; null entries are not tapped. Tiles 9 and 10
 * both start CountdownDayActivity and are told apart by the extra_is_countdown boolean. The tall
 * screen qualifier gives the grid room to lay out its rows, and findViewHolderForAdapterPosition
 * only returns holders for rows that are laid out.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.marquee.MarqueeListActivity;
import com.daldalin.mibandvelabox.business.activity.notepad.NotePadListActivity;
import com.daldalin.mibandvelabox.business.activity.random.RandomListActivity;
import com.daldalin.mibandvelabox.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A signed-in user opens each band list tool from its home tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class ToolTilesTest {

    @Test
    public void eachToolTileOpensItsScreen() {
        SpUtil.putString("base_url", "http://127.0.0.1:9/");
        // A saved token signs the user in before the activity is built.
        SpUtil.saveToken("token");
        TabMainActivity home = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(home);
        // Discards whatever start-up launched, so each later call returns the intent from the tile
        // just tapped.
        shadow.getNextStartedActivity();
        RecyclerView tiles = home.findViewById(R.id.recyclerTools);
        // Sized to the grid's 31 tiles.
        Class<?>[] screens = new Class<?>[31];
        screens[6] = StockActivity.class;
        screens[8] = TimetableActivity.class;
        screens[9] = CountdownDayActivity.class;
        screens[10] = CountdownDayActivity.class;
        screens[11] = ClockInActivity.class;
        screens[12] = RandomListActivity.class;
        screens[13] = NotePadListActivity.class;
        screens[15] = PixelArtActivity.class;
        screens[22] = SoundPlayerActivity.class;
        screens[23] = MarqueeListActivity.class;
        screens[24] = LightActivity.class;
        screens[26] = QrCodeActivity.class;
        for (int position = 0; position < screens.length; position++) {
            if (screens[position] == null) continue;
            tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
            Intent started = shadow.getNextStartedActivity();
            assertEquals(screens[position].getName(), started.getComponent().getClassName());
            if (position == 9 || position == 10) {
                // Tile 9 must set the extra to true; tile 10 must set it to false or leave it out,
                // since the default read here is false.
                assertEquals(position == 9, started.getBooleanExtra("extra_is_countdown", false));
            }
        }
    }
}
