/*
 * Tests that the question list shows 11 entries and that tapping the third opens a detail screen
 * whose text is the string question_3_detail; the detail activity is built from the intent the tap
 * started.
 */
package com.daldalin.mibandvelabox.business.activity.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @Test
    public void aQuestionOpensItsAnswer() {
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerQuestion);
        assertEquals(11, list.getAdapter().getItemCount());
        // Child index 2 is the third visible row, which matches question_3_detail because the
        // string names count from 1.
        list.getChildAt(2).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The detail screen gets its content from the extras of the started intent, which is
        // passed to it here.
        QuestionDetailNormalActivity detail = Robolectric.buildActivity(QuestionDetailNormalActivity.class, open).setup().get();
        assertEquals(activity.getString(R.string.question_3_detail), ((TextView) detail.findViewById(R.id.tvDetail)).getText().toString());
    }
}
