/*
 * Resets and closes CoverLyricsFolderActivity's add-song dialog, doing the same work as
 * AddItemClickListener's kind 1 branch but for this screen.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsFolderActivity;

/** Cancel of the add-song dialog: clears the name field and closes the dialog. */
public final class CancelClickListener implements View.OnClickListener {
    public final EditText editText;
    public final CoverLyricsFolderActivity activity;

    public CancelClickListener(EditText editText, CoverLyricsFolderActivity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both null checks let the button run when no field was passed or the activity holds no
        // dialog.
        if (this.editText != null) {
            this.editText.setText("");
        }
        Dialog dialog = this.activity.addFolderDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
