/*
 * Fills the "custom_words" table of the word database, picks a word list and a week in
 * EnglishWordActivity, then starts the band service and asks it for "request_key_words" to check
 * that the band gets the chosen list and week. Before the test StandInBand is reset and
 * ServiceHolder.node cleared, so a node held from an earlier test is not reused.
 */
package com.daldalin.mibandvelabox.business.activity;

import static com.daldalin.mibandvelabox.business.service.BandContentTest.ask;
import static testsupport.ServerRule.idleUntil;
import static com.daldalin.mibandvelabox.business.service.BandContentTest.startBandService;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.GridView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.core.base.MyApplication;
import com.xiaomi.xms.wearable.StandInBand;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.device.ServiceHolder;

@RunWith(RobolectricTestRunner.class)
public class EnglishWordActivityTest {

    @Before
    public void freshBand() {
        StandInBand.reset();
        ServiceHolder.node = null;
    }

    @Test
    public void theBandGetsTheWordsOfTheChosenListAndWeek() throws Exception {
        SQLiteDatabase db = ((MyApplication) RuntimeEnvironment.getApplication()).getWordDbHelper().getWritableDatabase();
        // 211 rows are inserted; the test expects two weeks in the grid and the second week to
        // hold only the last word, word210.
        for (int i = 0; i < 211; i++) {
            ContentValues values = new ContentValues();
            values.put("word", "word" + i);
            values.put("translate", "译" + i);
            db.insert("custom_words", null, values);
        }
        EnglishWordActivity activity = Robolectric.buildActivity(EnglishWordActivity.class).setup().get();
        activity.findViewById(R.id.ivSwitch).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Item 5 of the list dialog is the choice that the band answer later reports as
        // "custom_words".
        shadowOf(dialog.getListView()).performItemClick(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GridView weeks = activity.findViewById(R.id.gvWeek);
        // idleUntil waits until the week grid has an adapter with two entries, as the grid need
        // not be filled when the dialog's button returns.
        idleUntil(() -> weeks.getAdapter() != null && weeks.getAdapter().getCount() == 2);
        // performItemClick needs an item view, so one is built from the adapter for position 1,
        // the second week.
        weeks.performItemClick(weeks.getAdapter().getView(1, null, weeks), 1, 1);

        // The service starts only after both choices are made, and its answer reflects them.
        startBandService();
        JSONObject content = new JSONObject(ask("request_key_words"));
        assertEquals("custom_words", content.getString("wordType"));
        assertEquals("1", content.getString("wordWeekIndex"));
        JSONArray words = content.getJSONArray("data");
        assertEquals(1, words.length());
        assertEquals("word210", words.getJSONObject(0).getString("word"));
        assertEquals("译210", words.getJSONObject(0).getString("translate"));
    }
}
