/*
 * Closes a dialog when its button is pressed; it serves as the cancel action of the album image
 * delete confirmation.
 */
package app.listener2;

import android.content.DialogInterface;


/**
 * Dismisses the album delete confirmation dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * A single shared stateless instance, so callers need not create a new listener for each
     * dialog.
     */
    public static final DismissDialogListener INSTANCE;

    static {
        INSTANCE = new DismissDialogListener();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
