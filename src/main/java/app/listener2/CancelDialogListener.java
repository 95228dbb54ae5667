/*
 * Dismisses the dialog whose button was pressed and does nothing else, whichever kind the listener
 * carries. The static block creates six shared instances once, one per calling screen. Callers
 * pick the one for their screen, such as gifList for the GIF grid or albumOffline for the offline
 * album grid.
 */
package app.listener2;

import android.content.DialogInterface;



/**
 * Dismisses a dialog without changing any app state.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener config;
    public static final CancelDialogListener albumOffline;
    public static final CancelDialogListener albumFolder;
    public static final CancelDialogListener gifList;
    public static final CancelDialogListener coverLyricsFolder;
    public static final CancelDialogListener other;
    /**
     * Values 0 to 4 name specific screens, and anything else reaches the default branch; every
     * branch ends in the same dismiss.
     */
    public final int kind;

    public CancelDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                break;
            }
            default: {
                break;
            }
        }
        // Dismissing is the only effect, so which shared instance a dialog uses makes no visible
        // difference.
        dialog.dismiss();
    }

    static {
        // Kinds follow the switch in onClick: 0 albumFolder, 1 albumOffline, 2 config, 3
        // coverLyricsFolder, 4 gifList, and 5 for other, which lands in the default branch.
        albumFolder = new CancelDialogListener(0);
        albumOffline = new CancelDialogListener(1);
        config = new CancelDialogListener(2);
        coverLyricsFolder = new CancelDialogListener(3);
        gifList = new CancelDialogListener(4);
        other = new CancelDialogListener(5);
    }
}
