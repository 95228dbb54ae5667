/*
 * Opens a date picker when the date text inside a countdown row is clicked, after hiding the
 * keyboard and storing the clicked row index in the activity. The picked date is delivered to the
 * activity's dateSetListener, not back to this class.
 */
package app.click;

import android.app.DatePickerDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.util.Checks;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.CountdownDayActivity;

import java.util.Calendar;

public final class CountdownDateClickListener implements OnItemChildClickListener {

    public final CountdownDayActivity activity;

    public CountdownDateClickListener(CountdownDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Clicks on any other child view of the row are ignored.
        if (view.getId() == R.id.tvCountDownDate) {
            activity.hideKeyboard();
            final CountdownDayActivity currentActivity = activity;
            // Saved before the picker opens, because the picker's callback receives only the date
            // and must get the row from the activity.
            currentActivity.selectedIndex = position;

            final Calendar c = Calendar.getInstance();
            Checks.checkNotNullExpressionValue(c, "getInstance(...)");
            // The picker starts on today's date; Calendar.MONTH is zero-based, the same range
            // DatePickerDialog expects.
            final int year = c.get(Calendar.YEAR);
            final int month = c.get(Calendar.MONTH);
            final int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    activity,
                    activity.dateSetListener,
                    year,
                    month,
                    day
            );
            datePickerDialog.show();
        }
    }
}
