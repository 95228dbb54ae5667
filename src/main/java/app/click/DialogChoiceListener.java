/*
 * Records the position of a tapped dialog item in a DeviceTypeSelection holder that other
 * listeners share. HoroscopeSelectionClickListener, for instance, later reads selectedIndex from
 * the same holder to pick a zodiac sign.
 */
package app.click;

import android.content.DialogInterface;


import app.util.Checks;
import app.model.DeviceTypeSelection;

// Stores the clicked item index in the shared selection; which only records the owner of the dialog.
public final class DialogChoiceListener implements DialogInterface.OnClickListener {

     /**
      * Shared, mutable holder that this listener writes into but does not own, so whoever created
      * it sees the update.
      */
     public final DeviceTypeSelection selection;

     public final int which;

     public DialogChoiceListener(DeviceTypeSelection selection, int which) {
          this.which = which;
          this.selection = selection;
     }

     @Override
     public final void onClick(DialogInterface dialog, int position) {
          // Every branch performs the same write. Later taps overwrite earlier ones, so only the
          // last tapped position survives. No range check is made on position, so readers must
          // index with care.
          switch (this.which) {
               case 0:
                    DeviceTypeSelection selection = this.selection;
                    Checks.checkParameterNotNull(selection, "$selectedIndex");
                    selection.selectedIndex = position;
                    break;

               case 1:
                    DeviceTypeSelection selection1 = this.selection;
                    Checks.checkParameterNotNull(selection1, "$selectedIndex");
                    selection1.selectedIndex = position;
                    break;

               default:
                    DeviceTypeSelection selection2 = this.selection;
                    Checks.checkParameterNotNull(selection2, "$selectedIndex");
                    selection2.selectedIndex = position;
                    break;
          }

     }
}
