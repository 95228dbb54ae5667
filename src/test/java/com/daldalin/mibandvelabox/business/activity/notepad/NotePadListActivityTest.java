/*
 * Tests the note list and its detail screen. row returns a view inside a list row after idling the
 * main looper, and openDetail clicks a row's settings icon, checks request code 105 and builds the
 * detail from the started intent. The first test adds a second note, edits its text, returns the
 * result, saves, reopens, and repeats the edit across a re-created list. The second test hits the
 * ten-item limit, deletes a row, and shows that an empty title blocks saving and an empty text
 * blocks the detail's confirm.
 */
package com.daldalin.mibandvelabox.business.activity.notepad;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotePadListActivityTest {

    static View row(NotePadListActivity activity, int position, int id) {
        // Idling lets the RecyclerView lay out and bind, so the view holder for the position
        // exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerNotePad);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static NotePadActivity openDetail(NotePadListActivity activity, int position) {
        row(activity, position, R.id.ivSetting).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The list starts the detail for a result with request code 105, which it uses to match
        // the returned text to the row.
        assertEquals(105, started.requestCode);
        return Robolectric.buildActivity(NotePadActivity.class, started.intent).setup().get();
    }

    @Test
    public void addsTwoNotesWithTheirTextSavesAndShowsThemAgain() {
        NotePadListActivity activity = Robolectric.buildActivity(NotePadListActivity.class).setup().get();
        // The list opens with one empty row, so one add click gives rows 0 and 1.
        assertEquals(1, activity.adapter.getData().size());
        activity.findViewById(R.id.ivAdd).performClick();
        ((EditText) row(activity, 0, R.id.etNotePadTitle)).setText("购物");
        ((EditText) row(activity, 1, R.id.etNotePadTitle)).setText("待办");

        NotePadActivity detail = openDetail(activity, 1);
        detail.editText.setText("旧的");
        // The tvEmpty control clears the detail text, as the next assert shows.
        detail.findViewById(R.id.tvEmpty).performClick();
        assertEquals("", detail.editText.getText().toString());
        detail.editText.setText("交电费");
        detail.sureView.performClick();
        assertTrue(detail.isFinishing());
        // Results between activities built separately are not routed by Robolectric, so the
        // detail's result is delivered to the list by hand.
        shadowOf(activity).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("交电费", activity.adapter.getData().get(1).getDetail());

        activity.adapter.getFooterLayout().getChildAt(0).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // The controller is kept so the list can be re-created later while the same detail screen
        // is open.
        ActivityController<NotePadListActivity> controller = Robolectric.buildActivity(NotePadListActivity.class).setup();
        NotePadListActivity reopened = controller.get();
        assertEquals("购物", ((EditText) row(reopened, 0, R.id.etNotePadTitle)).getText().toString());
        NotePadActivity again = openDetail(reopened, 1);
        assertEquals("交电费", again.editText.getText().toString());
        // the list is re-created (as on a rotation) while the detail screen is open
        again.editText.setText("交水费");
        again.sureView.performClick();
        // The result goes to the new instance from recreate(), not the one that started the
        // detail, so row 1 must take the new text on the re-created list.
        shadowOf(controller.recreate().get()).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals("交水费", controller.get().adapter.getData().get(1).getDetail());
    }

    @Test
    public void refusesAnEleventhNoteAnEmptyTitleAndAnEmptyTextAndDeletesOne() {
        NotePadListActivity activity = Robolectric.buildActivity(NotePadListActivity.class).setup().get();
        // Starting from one row, nine clicks reach ten rows and the tenth click is refused with
        // the limit toast.
        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.ivAdd).performClick();
        }
        assertEquals("最多添加10个记事项", ShadowToast.getTextOfLatestToast());
        row(activity, 0, R.id.ivDelete).performClick();
        // Deleting row 0 leaves 9 of the 10.
        assertEquals(9, activity.adapter.getData().size());
        activity.adapter.getFooterLayout().getChildAt(0).performClick();
        assertEquals("请填写完整标题信息", ShadowToast.getTextOfLatestToast());
        // The titles are empty, so saving is refused and nothing is stored under sp_key_notepad.
        assertEquals("", SpUtil.getString("sp_key_notepad", ""));

        NotePadActivity detail = openDetail(activity, 0);
        // Confirming with no text shows a toast and keeps the detail open, so no result is
        // returned.
        detail.sureView.performClick();
        assertEquals("请输入记事项", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }
}
