/*
 * Adds a course to one day of the timetable on click, by passing that day's adapter from the
 * owning TimetableActivity to its addCourse method. The index given at construction picks the day,
 * so one class serves two buttons: 0 for Monday, any other value for Saturday.
 */
package app.click;

import android.view.View;

import app.adapter.TimetableAdapter;
import app.util.Checks;
import com.daldalin.mibandvelabox.business.activity.TimetableActivity;

public final class TimetableMondaySaturdayClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is tested, so 1, 5 or -1 all select Saturday.
     */
    public final int index;
    public final TimetableActivity activity;

    public TimetableMondaySaturdayClickListener(TimetableActivity timetableActivity, int index) {
        this.index = index;
        this.activity = timetableActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                TimetableActivity timetableActivity = this.activity;
                Checks.checkNotNullParameter(timetableActivity, "this$0");
                TimetableAdapter timetableAdapter = timetableActivity.mondayAdapter;
                // A null adapter means the activity has not set up that day yet; the listener
                // aborts here, so addCourse never receives null.
                if (timetableAdapter == null) {
                    Checks.throwUninitializedPropertyAccessException("mondayAdapter");
                    throw null;
                }
                timetableActivity.addCourse(timetableAdapter);
                return;
            }
            default: {
                TimetableActivity timetableActivity = this.activity;
                Checks.checkNotNullParameter(timetableActivity, "this$0");
                TimetableAdapter timetableAdapter = timetableActivity.saturdayAdapter;
                if (timetableAdapter == null) {
                    Checks.throwUninitializedPropertyAccessException("saturdayAdapter");
                    throw null;
                }
                timetableActivity.addCourse(timetableAdapter);
                return;
            }
        }
    }
}
