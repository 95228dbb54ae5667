/*
 * Exercises StockActivity's list of stock codes. Rows added with the add button receive a code in
 * their etStockNumber field, and the confirm view saves the rows and finishes the activity. A new
 * instance then shows the saved codes in the same order. The second test checks the five-row
 * limit, row deletion, and that rows with empty codes block saving, which leaves the
 * "sp_key_stock_list" preference empty.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {

    static EditText code(StockActivity activity, int position) {
        // The main looper is idled so newly added rows are laid out before their view holders are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.stockList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.etStockNumber);
    }

    @Test
    public void addsTwoStocksSavesAndShowsThemAgain() {
        StockActivity activity = Robolectric.buildActivity(StockActivity.class).setup().get();
        activity.addButton.performClick();
        activity.addButton.performClick();
        code(activity, 0).setText("600519");
        code(activity, 1).setText("000001");
        activity.bottomSureView.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        StockActivity reopened = Robolectric.buildActivity(StockActivity.class).setup().get();
        assertEquals("600519", code(reopened, 0).getText().toString());
        assertEquals("000001", code(reopened, 1).getText().toString());
    }

    @Test
    public void refusesASixthStockAndAnEmptyCodeAndDeletesOne() {
        StockActivity activity = Robolectric.buildActivity(StockActivity.class).setup().get();
        // Six taps: five rows are added and the sixth shows the limit toast.
        for (int i = 0; i < 6; i++) {
            activity.addButton.performClick();
        }
        assertEquals("最多添加5支股票", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        activity.stockList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llDelete).performClick();
        // Deleting the first of five rows leaves four.
        assertEquals(4, activity.stockAdapter.getData().size());
        // None of the four rows has a code, so saving is refused and nothing is written to the
        // preference.
        activity.bottomSureView.performClick();
        assertEquals("请填写完整股票信息", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.getString("sp_key_stock_list", ""));
    }
}
