/*
 * Removes one timetable row when clicked and then closes the add-course dialog if it is showing.
 * The adapter, row index and activity are fixed at construction, and the row is removed before the
 * dialog is dismissed.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

import com.daldalin.mibandvelabox.business.activity.TimetableActivity;

import app.adapter.ContentListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final ContentListAdapter adapter;
    public final int position;
    public final TimetableActivity activity;

    public RemoveItemClickListener(ContentListAdapter contentListAdapter, int position, TimetableActivity timetableActivity) {
        this.adapter = contentListAdapter;
        this.position = position;
        this.activity = timetableActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentListAdapter contentListAdapter = this.adapter;
        int itemPosition = this.position;
        TimetableActivity timetableActivity = this.activity;
        Intrinsics.checkNotNullParameter(contentListAdapter, "$adapter");
        Intrinsics.checkNotNullParameter(timetableActivity, "this$0");
        contentListAdapter.removeAt(itemPosition);
        Dialog dialog = timetableActivity.addCourseDialog;
        // The dialog is dismissed only when it exists and is showing; a null or hidden dialog is
        // left alone.
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = timetableActivity.addCourseDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
    }
}
