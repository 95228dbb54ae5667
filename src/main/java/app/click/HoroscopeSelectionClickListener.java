/*
 * Confirms a zodiac choice. On a dialog button click it looks up the sign at the shared selection
 * index, shows it in the activity's horoscope text view, and dismisses the dialog.
 */
package app.click;

import android.content.DialogInterface;
import android.widget.TextView;

import com.daldalin.mibandvelabox.business.activity.HoroscopeSetActivity;

import app.util.Checks;
import app.model.DeviceTypeSelection;

public final class HoroscopeSelectionClickListener implements DialogInterface.OnClickListener {

     public final HoroscopeSetActivity activity;

     public final DeviceTypeSelection selection;

     public HoroscopeSelectionClickListener(HoroscopeSetActivity activity, DeviceTypeSelection selectedIndex) {
          this.activity = activity;
          this.selection = selectedIndex;
     }

     @Override
     public final void onClick(DialogInterface dialog, int which) {
          HoroscopeSetActivity activity = this.activity;
          DeviceTypeSelection selection = this.selection;
          Checks.checkParameterNotNull(activity, "this$0");
          Checks.checkParameterNotNull(selection, "$selectedIndex");
          // selectedIndex must be a valid index into zodiacSigns. Any other value throws
          // ArrayIndexOutOfBoundsException before the dialog is dismissed.
          String sign = activity.zodiacSigns[selection.selectedIndex];
          TextView horoscopeText = activity.horoscopeText;
          if (horoscopeText != null) {
               horoscopeText.setText(sign);
          }

          // Runs even when horoscopeText is null, so the dialog closes whenever the lookup
          // succeeds.
          dialog.dismiss();
     }
}
