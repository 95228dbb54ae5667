/*
 * Adds a course to Tuesday or Sunday of the timetable on click, passing the chosen day's adapter
 * of the owning TimetableActivity to addCourse. The constructor's index picks the day: 0 means
 * Tuesday and every other value means Sunday, so one class serves both buttons.
 */
package app.click;

import android.view.View;

import app.adapter.TimetableAdapter;
import app.util.Checks;
import com.daldalin.mibandvelabox.business.activity.TimetableActivity;

public final class TimetableTuesdaySundayClickListener implements View.OnClickListener {
    public final int index;
    public final TimetableActivity activity;

    public TimetableTuesdaySundayClickListener(TimetableActivity timetableActivity, int index) {
        this.index = index;
        this.activity = timetableActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 is matched explicitly; an index of 1 or any unexpected value falls through to
        // Sunday.
        switch (this.index) {
            case 0: {
                TimetableActivity timetableActivity = this.activity;
                Checks.checkNotNullParameter(timetableActivity, "this$0");
                TimetableAdapter timetableAdapter = timetableActivity.tuesdayAdapter;
                // The adapter field is null until the activity initialises it; clicking before
                // then aborts instead of calling addCourse with null.
                if (timetableAdapter == null) {
                    Checks.throwUninitializedPropertyAccessException("tuesdayAdapter");
                    throw null;
                }
                timetableActivity.addCourse(timetableAdapter);
                return;
            }
            default: {
                TimetableActivity timetableActivity = this.activity;
                Checks.checkNotNullParameter(timetableActivity, "this$0");
                TimetableAdapter timetableAdapter = timetableActivity.sundayAdapter;
                if (timetableAdapter == null) {
                    Checks.throwUninitializedPropertyAccessException("sundayAdapter");
                    throw null;
                }
                timetableActivity.addCourse(timetableAdapter);
                return;
            }
        }
    }
}
