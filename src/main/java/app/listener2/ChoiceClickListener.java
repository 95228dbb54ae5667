/*
 * Records the row tapped in the KSWEB screen's album chooser (0 online album, 1 offline album) in
 * the selection shared with WifiDialogPositiveListener.
 */
package app.listener2;

import android.content.DialogInterface;

import app.model.DeviceTypeSelection;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final DeviceTypeSelection selection;

    public ChoiceClickListener(DeviceTypeSelection selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection.selectedIndex = which;
    }
}
