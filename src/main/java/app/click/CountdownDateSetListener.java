/*
 * Receives the date picked for a countdown row and writes it as a dashed year-month-day string
 * into the row at the activity's selectedIndex. It then calls b on the adapter's observable and
 * resets selectedIndex to -1. The activity must set selectedIndex to a valid row before the picker
 * reports a date, since List.get rejects -1.
 */
package app.click;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalin.mibandvelabox.business.activity.CountdownDayActivity;
import com.daldalin.mibandvelabox.business.bean.BandContentCountDownDay;

import app.adapter.ContentListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final CountdownDayActivity activity;

    public CountdownDateSetListener(CountdownDayActivity countdownDayActivity) {
        this.activity = countdownDayActivity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        CountdownDayActivity countdownDayActivity = this.activity;
        Intrinsics.checkNotNullParameter(countdownDayActivity, "this$0");
        // the picker's month is zero-based
        int displayMonth = month + 1;
        // A month or day below 10 gets a "0" in front; from 10 up it is used
        // as it stands, so picker month 11 becomes 12 and day 25 stays 25.
        String date = year + "-" + (displayMonth < 10 ? "0" + displayMonth : String.valueOf(displayMonth)) + "-"
                + (dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth));
        ContentListAdapter contentListAdapter = countdownDayActivity.countDownDaysAdapter;
        if (contentListAdapter != null) {
            ((BandContentCountDownDay.CountDownDays) contentListAdapter.data.get(countdownDayActivity.selectedIndex)).setDay(date);
            RecyclerView.Adapter adapter = countdownDayActivity.countDownDaysAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                countdownDayActivity.selectedIndex = -1;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("countDownDaysAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("countDownDaysAdapter");
        throw null;
    }
}
