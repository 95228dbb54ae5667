/*
 * A Robolectric test of MainActivity's tool list. It expects 22 entries, a toast from the first,
 * and six other entries that each start their own screen. A very tall screen qualifier keeps more
 * rows laid out.
 */
package com.daldalin.mibandvelabox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.business.activity.CountdownDayActivity;
import com.daldalin.mibandvelabox.business.activity.DonateMeActivity;
import com.daldalin.mibandvelabox.business.activity.HoroscopeSetActivity;
import com.daldalin.mibandvelabox.business.activity.QrCodeActivity;
import com.daldalin.mibandvelabox.business.activity.marquee.MarqueeListActivity;
import com.daldalin.mibandvelabox.business.activity.random.RandomListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class MainActivityTest {

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerTools);
        // The list holds 22 tool entries.
        assertEquals(22, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手环/手表端快应用查看", ShadowToast.getTextOfLatestToast());

        // Parallel arrays: the entry at positions[i] must open screens[i].
        int[] positions = {4, 9, 10, 14, 16, 21};
        Class<?>[] screens = {HoroscopeSetActivity.class, CountdownDayActivity.class, RandomListActivity.class,
                MarqueeListActivity.class, QrCodeActivity.class, DonateMeActivity.class};
        for (int i = 0; i < positions.length; i++) {
            // Scrolling and idling bind a holder for the position, which
            // findViewHolderForAdapterPosition needs.
            list.scrollToPosition(positions[i]);
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(positions[i]).itemView.performClick();
            // getNextStartedActivity consumes started intents in order, so each pass reads the
            // intent its own click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
