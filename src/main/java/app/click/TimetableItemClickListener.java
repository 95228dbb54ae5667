/*
 * Handles a tap on a timetable row by showing the activity's add-course dialog, if one exists, and
 * then asking the activity to open the edit form for the tapped row's data and index. Both
 * branches of the switch run the same steps, so the kind given to the constructor does not change
 * what a click does.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.util.Checks;

import com.daldalin.mibandvelabox.business.activity.TimetableActivity;

public final class TimetableItemClickListener implements OnItemClickListener {

    public final int kind;
    public final TimetableActivity activity;

    public TimetableItemClickListener(TimetableActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter data, View view, int index) {
        switch (kind) {
            case 0:
                Checks.checkNotNullParameter(this.activity, "this$0");
                Dialog dialogTimetable = this.activity.addCourseDialog;
                // The dialog field can be null, and then only showEditCourseDialog runs for the
                // row.
                if (dialogTimetable != null) {
                    dialogTimetable.show();
                }
                this.activity.showEditCourseDialog(data, index);
                break;
            default:
                Checks.checkNotNullParameter(this.activity, "this$0");
                Dialog dialogTimetable2 = this.activity.addCourseDialog;
                if (dialogTimetable2 != null) {
                    dialogTimetable2.show();
                }
                this.activity.showEditCourseDialog(data, index);
                break;

        }
    }
}
