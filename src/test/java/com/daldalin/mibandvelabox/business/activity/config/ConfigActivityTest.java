/*
 * Checks the tool list setup screen. It covers hiding and moving rows, saving the list as JSON
 * under sp_key_config, and resetting a stored list that no longer matches the built-in one. open
 * and clickInRow idle the main looper after each step, so the recycler binds its rows and queued
 * adapter updates run before the next lookup.
 */
package com.daldalin.mibandvelabox.business.activity.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentConfig;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    private static ConfigActivity open() {
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void clickInRow(ConfigActivity activity, int position, int button) {
        RecyclerView list = activity.findViewById(R.id.recyclerConfig);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hidesMovesUpAndSavesTheToolList() {
        ConfigActivity activity = open();
        // Row 0 is hidden and row 1 is moved above it, so in the saved list the two swap places:
        // the hidden tool ends up second, with zIndex 1 and show false.
        clickInRow(activity, 0, R.id.ivShow);
        clickInRow(activity, 1, R.id.ivMoveUp);
        activity.findViewById(R.id.ivSure).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The saved JSON keeps all 30 tools, and the zIndex of the two swapped tools follows their
        // new order.
        BandContentConfig saved = new Gson().fromJson(SpUtil.getString("sp_key_config", ""), BandContentConfig.class);
        assertEquals("request_key_config", saved.getType());
        List<BandContentConfig.Config> data = saved.getData();
        assertEquals(30, data.size());
        assertEquals("历史上的今天", data.get(0).getName());
        assertEquals(0, data.get(0).getzIndex());
        assertEquals("每日一言", data.get(1).getName());
        assertEquals(1, data.get(1).getzIndex());
        assertFalse(data.get(1).isShow());

        // A reopened screen reads the saved order back, with the moved-up tool first.
        List<?> shown = open().configAdapter.getData();
        assertEquals("历史上的今天", ((BandContentConfig.Config) shown.get(0)).getName());
    }

    @Test
    public void aStoredListOfAnotherVersionIsResetToTheDefaults() {
        // A stored list with a single entry does not match the built-in one, so the screen shows
        // the reset toast, clears the key and falls back to the 30 defaults.
        SpUtil.putString("sp_key_config", "{\"type\":\"request_key_config\",\"data\":[{\"name\":\"x\",\"src\":\"/icons/x.png\"}]}");
        assertEquals(30, open().configAdapter.getData().size());
        assertEquals("系统版本变动，重置列表数据完毕", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.getString("sp_key_config", ""));

        // A different icon path alone still counts as a mismatch; the toast shadow is reset so the
        // check sees a new toast rather than the first one.
        SpUtil.putString("sp_key_config", "{\"type\":\"request_key_config\",\"data\":[{\"name\":\"x\",\"src\":\"/common/icons/x.png\"}]}");
        ShadowToast.reset();
        assertEquals(30, open().configAdapter.getData().size());
        assertEquals("系统版本变动，重置列表数据完毕", ShadowToast.getTextOfLatestToast());
    }
}
