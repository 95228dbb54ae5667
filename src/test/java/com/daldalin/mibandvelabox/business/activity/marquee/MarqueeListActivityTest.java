/*
 * Tests the marquee list and its detail screen. The row helper finds a view inside a list row, and
 * openDetail clicks a row's settings icon and builds the detail activity from the intent started
 * for result. The first test adds a second marquee, sets its speed and color in the detail screen,
 * delivers the result back, saves, and reopens the list to see the text and style restored. The
 * second test hits the five-item limit, deletes a row, and shows that an empty text blocks saving.
 */
package com.daldalin.mibandvelabox.business.activity.marquee;

import static org.junit.Assert.assertEquals;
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
public class MarqueeListActivityTest {

    /**
     * Idling the main looper first lets the RecyclerView lay out and bind its rows; without it
     * findViewHolderForAdapterPosition can return null and the lookup fails with a
     * NullPointerException.
     */
    static View row(MarqueeListActivity activity, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerMarquee);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static MarqueeActivity openDetail(MarqueeListActivity activity, int position) {
        row(activity, position, R.id.ivSetting).performClick();
        // The detail screen must be started for a result with request code 104, the code the list
        // uses to match the returned style.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(104, started.requestCode);
        return Robolectric.buildActivity(MarqueeActivity.class, started.intent).setup().get();
    }

    @Test
    public void addsTwoMarqueesWithTheirStyleSavesAndShowsThemAgain() {
        MarqueeListActivity activity = Robolectric.buildActivity(MarqueeListActivity.class).setup().get();
        // The list opens with one empty row, so one add click makes two rows, at positions 0 and
        // 1.
        assertEquals(1, activity.marqueeAdapter.getData().size());
        activity.findViewById(R.id.ivAdd).performClick();
        ((EditText) row(activity, 0, R.id.etMarquee)).setText("欢迎光临");
        ((EditText) row(activity, 1, R.id.etMarquee)).setText("生日快乐");

        MarqueeActivity detail = openDetail(activity, 1);
        detail.findViewById(R.id.rbMiddle).performClick();
        detail.findViewById(R.id.rbGreen).performClick();
        detail.confirmButton.performClick();
        assertTrue(detail.isFinishing());
        // Robolectric does not route a result between activities built separately, so the detail's
        // result code and intent are handed to the list by hand.
        shadowOf(activity).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // The middle speed radio button maps to speed 1 and the green one to the color string
        // #00FF00.
        assertEquals(1, activity.marqueeAdapter.getData().get(1).getSpeed());
        assertEquals("#00FF00", activity.marqueeAdapter.getData().get(1).getColor());

        // The first child of the adapter's footer is the save control; a successful save toasts
        // and finishes the list.
        activity.marqueeAdapter.getFooterLayout().getChildAt(0).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // A fresh list activity shows the saved rows, so the save persisted the texts and styles.
        MarqueeListActivity reopened = Robolectric.buildActivity(MarqueeListActivity.class).setup().get();
        assertEquals("欢迎光临", ((EditText) row(reopened, 0, R.id.etMarquee)).getText().toString());
        MarqueeActivity reopenedDetail = openDetail(reopened, 1);
        // The detail screen opened from a saved row pre-checks the speed and color that were
        // stored for it.
        assertEquals(R.id.rbMiddle, reopenedDetail.speedGroup.getCheckedRadioButtonId());
        assertEquals(R.id.rbGreen, reopenedDetail.colorGroup.getCheckedRadioButtonId());
    }

    @Test
    public void refusesASixthMarqueeAndAnEmptyTextAndDeletesOne() {
        MarqueeListActivity activity = Robolectric.buildActivity(MarqueeListActivity.class).setup().get();
        // Starting from one row, the first four clicks make five rows; the fifth is refused with
        // the limit toast.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.ivAdd).performClick();
        }
        assertEquals("最多添加5个跑马灯", ShadowToast.getTextOfLatestToast());
        row(activity, 0, R.id.ivDelete).performClick();
        // Deleting row 0 leaves 4 of the 5.
        assertEquals(4, activity.marqueeAdapter.getData().size());
        activity.marqueeAdapter.getFooterLayout().getChildAt(0).performClick();
        assertEquals("请填写完整跑马灯信息", ShadowToast.getTextOfLatestToast());
        // The rows are still empty, so saving is refused and nothing is written under
        // sp_key_marquee.
        assertEquals("", SpUtil.getString("sp_key_marquee", ""));
    }
}
