/*
 * Tests the random-pick list and its detail screen. row idles the main looper and returns a view
 * in a list row, and openDetail clicks the settings icon, checks request code 106 and builds the
 * detail from the started intent. The first test names two lists, gives the first one names
 * separated by #, returns the result, saves and reopens to find everything restored. The second
 * test hits the five-list limit, deletes one, and shows that empty titles block saving while empty
 * or separator-only names block the detail's confirm.
 */
package com.daldalin.mibandvelabox.business.activity.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RandomListActivityTest {

    static View row(RandomListActivity activity, int position, int id) {
        // Idling lets the RecyclerView bind its rows so the view holder for the position is not
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerRandom);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Opens the row's detail screen, as the settings icon does. */
    static RandomActivity openDetail(RandomListActivity activity, int position) {
        row(activity, position, R.id.ivSetting).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 106 is the code the list uses to match the detail's result to the row.
        assertEquals(106, started.requestCode);
        return Robolectric.buildActivity(RandomActivity.class, started.intent).setup().get();
    }

    @Test
    public void addsTwoListsWithTheirNamesSavesAndShowsThemAgain() {
        RandomListActivity activity = Robolectric.buildActivity(RandomListActivity.class).setup().get();
        // The list starts with one row, so one add click gives rows 0 and 1.
        assertEquals(1, activity.adapter.getData().size());
        activity.findViewById(R.id.ivAdd).performClick();
        ((EditText) row(activity, 0, R.id.etRandomTitle)).setText("午饭");
        ((EditText) row(activity, 1, R.id.etRandomTitle)).setText("值日");

        RandomActivity detail = openDetail(activity, 0);
        // The detail's title comes from the row it was opened from, here row 0.
        assertEquals("午饭", detail.tvTitle.getText().toString());
        // Names are entered as one string with # between them; three names give 面条#米饭#饺子.
        detail.randomInput.setText("面条#米饭#饺子");
        detail.confirmButton.performClick();
        assertTrue(detail.isFinishing());
        // Robolectric does not pass results between activities built separately, so the detail's
        // result is handed to the list by hand.
        shadowOf(activity).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("面条#米饭#饺子", activity.adapter.getData().get(0).getDetail());

        activity.adapter.getFooterLayout().getChildAt(0).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        RandomListActivity reopened = Robolectric.buildActivity(RandomListActivity.class).setup().get();
        // After a save and a fresh start, row 1 keeps its title and row 0's detail reopens with
        // its saved names.
        assertEquals("值日", ((EditText) row(reopened, 1, R.id.etRandomTitle)).getText().toString());
        assertEquals("面条#米饭#饺子", openDetail(reopened, 0).randomInput.getText().toString());
    }

    @Test
    public void refusesEmptyNamesASixthListAndADetailWithoutNamesAndDeletesOne() {
        RandomListActivity activity = Robolectric.buildActivity(RandomListActivity.class).setup().get();
        // Starting from one row, four clicks reach five and the fifth is refused with the limit
        // toast.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.ivAdd).performClick();
        }
        assertEquals("最多添加5个随机项", ShadowToast.getTextOfLatestToast());
        row(activity, 0, R.id.ivDelete).performClick();
        // Deleting row 0 leaves 4 of the 5.
        assertEquals(4, activity.adapter.getData().size());
        activity.adapter.getFooterLayout().getChildAt(0).performClick();
        assertEquals("请填写完整标题信息", ShadowToast.getTextOfLatestToast());
        // The titles are empty, so saving is refused and sp_key_random stays empty.
        assertEquals("", SpUtil.getString("sp_key_random", ""));

        RandomActivity detail = openDetail(activity, 0);
        detail.confirmButton.performClick();
        assertEquals("请输入人员名单", ShadowToast.getTextOfLatestToast());
        // Input made only of separators holds no names; it gets its own toast, different from the
        // empty case, and the detail stays open.
        detail.randomInput.setText("##");
        detail.confirmButton.performClick();
        assertEquals("请检查人员输入", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }
}
