/*
 * Records the row a user taps in a single-choice dialog by writing its index into a
 * DeviceTypeSelection holder. EditModeClickListener and PermissionDialogClickListener read the
 * same kind of holder when the dialog is confirmed. Both kind branches make the same write.
 */
package app.listener2;

import android.content.DialogInterface;


import app.util.Checks;
import app.model.DeviceTypeSelection;

/**
 * Sets the selected index of a device type selection according to which item is clicked.
 */
public final class SelectionClickListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 has its own branch; every other value takes the default branch, which does the same
     * thing here.
     */
    public final int kind;
    public final DeviceTypeSelection selection;

    public SelectionClickListener(DeviceTypeSelection selection, int kind) {
        this.kind = kind;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                DeviceTypeSelection selection = this.selection;
                Checks.checkParameter(selection, "$selectedIndex");
                // which is the zero-based position of the tapped row. No range check is done, so
                // readers of value must ignore rows they do not map.
                selection.selectedIndex = which;
                return;
            }
            default: {
                DeviceTypeSelection selection = this.selection;
                Checks.checkParameter(selection, "$selectedIndex");
                selection.selectedIndex = which;
                return;
            }
        }
    }
}
