/*
 * A shared, stateless dialog button handler that only closes the dialog it was clicked in.
 * INSTANCE lets every caller reuse one object.
 */
package app.adapter;

import android.content.DialogInterface;

/**
 * @description: 弹窗消失
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int i2) {
        dialog.dismiss();
    }
}
