/*
 * Picks the fast speed and the orange colour in LightActivity, saves, and opens a new instance to
 * check that both radio groups and their derived fields come back. The test fixes the mapping:
 * rbOrange gives colorHex "#FFA500" and rbFast gives speedMode 2.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.daldalin.mibandvelabox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LightActivityTest {

    @Test
    public void savesTheChosenSpeedAndColourAndShowsThemAgain() {
        LightActivity activity = Robolectric.buildActivity(LightActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rbFast)).performClick();
        ((RadioButton) activity.findViewById(R.id.rbOrange)).performClick();
        activity.sureView.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        LightActivity reopened = Robolectric.buildActivity(LightActivity.class).setup().get();
        // The new instance rebuilds the checked buttons from what the save stored.
        assertEquals(R.id.rbFast, reopened.speedGroup.getCheckedRadioButtonId());
        assertEquals(R.id.rbOrange, reopened.colorGroup.getCheckedRadioButtonId());
        assertEquals("#FFA500", reopened.colorHex);
        assertEquals(2, reopened.speedMode);
    }
}
