/*
 * Stores the item index chosen in a dialog into a shared DeviceTypeSelection holder, so that a
 * later step (such as the confirm listener for word types) can read the choice after the user
 * moves on. All four cases do the same thing, so kind has no effect on the outcome.
 */
package app.click;

import android.content.DialogInterface;

import app.model.DeviceTypeSelection;
import app.util.Checks;

public final class SelectionDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    /**
     * Mutable holder; the listener writes its index field and leaves reading it to other code.
     */
    public final DeviceTypeSelection selectedIndex;

    public SelectionDialogClickListener(DeviceTypeSelection selectedIndex, int kind) {
        this.kind = kind;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        switch (kind) {
            case 0:
                DeviceTypeSelection deviceTypeSelection = selectedIndex;
                Checks.checkNotNullParameter(deviceTypeSelection, "$selectedIndex");
                // index is the position of the tapped dialog item; tapping position 3 stores 3,
                // and a later tap overwrites it.
                deviceTypeSelection.selectedIndex = index;
                break;
            case 1:
                DeviceTypeSelection deviceTypeSelection1 = selectedIndex;
                Checks.checkNotNullParameter(deviceTypeSelection1, "$selectedIndex");
                deviceTypeSelection1.selectedIndex = index;
                break;
            case 2:
                DeviceTypeSelection deviceTypeSelection2 = selectedIndex;
                Checks.checkNotNullParameter(deviceTypeSelection2, "$selectedIndex");
                deviceTypeSelection2.selectedIndex = index;
                break;
            default:
                DeviceTypeSelection deviceTypeSelection3 = selectedIndex;
                Checks.checkNotNullParameter(deviceTypeSelection3, "$selectedIndex");
                deviceTypeSelection3.selectedIndex = index;
                break;

        }
    }
}
