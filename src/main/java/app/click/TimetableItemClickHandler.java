/*
 * Responds to a click on a timetable row by showing the activity's add-course dialog when that
 * field is set, then calling showEditCourseDialog with the adapter and the clicked index. Case 0
 * and the default case run identical steps, so every kind value gives the same result.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.util.Checks;

import com.daldalin.mibandvelabox.business.activity.TimetableActivity;

public final class TimetableItemClickHandler implements OnItemClickListener {

    public final int kind;
    public final TimetableActivity activity;

    public TimetableItemClickHandler(TimetableActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter data, View view, int index) {
        switch (kind) {
            case 0:
                TimetableActivity activity = this.activity;
                // The activity is read once into a local, so the check, the dialog and the edit
                // call all act on the same instance.
                Checks.checkNotNullParameter(activity, "this$0");
                Dialog dialog = activity.addCourseDialog;
                if (dialog != null) {
                    dialog.show();
                }
                activity.showEditCourseDialog(data, index);
                break;
            default:
                TimetableActivity activity2 = this.activity;
                Checks.checkNotNullParameter(activity2, "this$0");
                Dialog dialog2 = activity2.addCourseDialog;
                if (dialog2 != null) {
                    dialog2.show();
                }
                activity2.showEditCourseDialog(data, index);
                break;

        }
    }
}
