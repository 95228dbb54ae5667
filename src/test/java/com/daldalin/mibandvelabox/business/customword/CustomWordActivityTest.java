/*
 * Tests the custom-word screen against the database behind MyApplication's word helper. A row
 * written straight into custom_words before the screen starts must appear in the list. An empty
 * word from the add dialog must be refused and leave no row, and a filled one must be written and
 * listed. A long-press, confirmed in the alert dialog, must delete only that word.
 */
package com.daldalin.mibandvelabox.business.customword;

import static testsupport.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.core.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomWordActivityTest {

    /**
     * Both the test's own insert and the counts go through the app's word helper, so they work on
     * the same database the screen reads.
     */
    private static SQLiteDatabase database() {
        return ((MyApplication) RuntimeEnvironment.getApplication()).getWordDbHelper().getWritableDatabase();
    }

    /**
     * Counts the custom_words rows whose word column equals the given value, passed as a bound
     * argument.
     */
    private static long rows(String word) {
        return DatabaseUtils.queryNumEntries(database(), "custom_words", "word = ?", new String[]{word});
    }

    @Test
    public void aWordIsAddedAndDeletedButAnEmptyOneIsRefused() throws Exception {
        ContentValues saved = new ContentValues();
        saved.put("word", "ephemeral");
        saved.put("translate", "adj. 短暂的");
        // The row is inserted before the activity is built, so the screen's first load includes
        // it.
        database().insert("custom_words", null, saved);
        CustomWordActivity activity = Robolectric.buildActivity(CustomWordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerCustomWord);
        // the saved rows load off the main thread; wait for them before the list changes
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        activity.findViewById(R.id.ivAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with both dialog fields empty is refused with a toast.
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请录入要添加的单词", ShadowToast.getTextOfLatestToast());
        // No row with an empty word was written by the refused confirm.
        assertEquals(0, rows(""));

        ((EditText) dialog.findViewById(R.id.etWord)).setText("serendipity");
        ((EditText) dialog.findViewById(R.id.etTranslate)).setText("n. 机缘巧合");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals("写入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("serendipity"));
        // The new word joins the list at once, giving two items with the first at position 0.
        assertEquals(2, list.getAdapter().getItemCount());

        // The list is measured and laid out at 1080 by 1920 so that a view holder exists for
        // position 1 before it is long-pressed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The long-press opens an alert dialog, and its positive button confirms the delete.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete finishes asynchronously, so the test waits for the list to fall back to one
        // item.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(0, rows("serendipity"));
        // The word inserted at the start is still stored, so only the long-pressed row was
        // removed.
        assertEquals(1, rows("ephemeral"));
    }
}
