/*
 * Shows one course slot. A slot with a course name shows the time range, the name and an optional
 * room, while an empty name shows the click-to-input prompt instead.
 */
package app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.BandContentTimeTable;

import app.adapter.ContentListAdapter;

public final class TimetableAdapter extends ContentListAdapter<BandContentTimeTable.DailySchedule.Course, BaseViewHolder> {
    @Override // app.base.ContentListAdapter
    public void convert(BaseViewHolder baseViewHolder, BandContentTimeTable.DailySchedule.Course obj) {
        BandContentTimeTable.DailySchedule.Course course = (BandContentTimeTable.DailySchedule.Course) obj;
        String courseName = course.getCourseName();
        boolean z = courseName.length() > 0;
        // Visibility 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the prompt and the
        // info block is visible.
        if (z) {
            ((TextView) baseViewHolder.getView(R.id.tvClickInput)).setVisibility(8);
            ((LinearLayout) baseViewHolder.getView(R.id.llClassInfo)).setVisibility(0);
            // Times are joined with a hyphen; for example start 08:00 and end 09:40 give
            // 08:00-09:40.
            baseViewHolder.setText(R.id.tvClassTime, course.getStartTime() + "-" + course.getEndTime());
            baseViewHolder.setText(R.id.tvClassName, course.getCourseName());
            String room = course.getRoom();
            boolean z2 = room.length() > 0;
            String room2 = "";
            if (z2) {
                baseViewHolder.setVisible(R.id.tvRoom, true);
                room2 = course.getRoom();
            } else {
                baseViewHolder.setVisible(R.id.tvRoom, false);
            }
            // The room text is always rewritten, as the empty string when no room is set, so a
            // reused row never keeps an earlier course's room.
            baseViewHolder.setText(R.id.tvRoom, room2);
            return;
        }
        ((TextView) baseViewHolder.getView(R.id.tvClickInput)).setVisibility(0);
        ((LinearLayout) baseViewHolder.getView(R.id.llClassInfo)).setVisibility(8);
    }

    public TimetableAdapter() {
        super(R.layout.item_timetable);
    }
}
