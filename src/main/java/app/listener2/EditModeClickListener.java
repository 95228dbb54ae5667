/*
 * Turns the row stored in a DeviceTypeSelection into a crop mode on the owning editor activity,
 * then starts image picking and closes the dialog. For kind 0 the owner must be an
 * AlbumEditListActivity, and the storage read and write permissions are requested here with an
 * AlbumPermissionCallback that opens the picker once they are granted. Any other kind expects a
 * CoverLyricsEditActivity and hands the request to that activity's requestStoragePermission. The
 * owner's type must match kind, because a mismatch fails the cast with a ClassCastException.
 */
package app.listener2;

import android.content.DialogInterface;

import com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivity;
import com.daldalin.mibandvelabox.business.activity.cover_lyrics.CoverLyricsEditActivity;

import base.BaseActivity;
import app.util.Checks;
import app.permission.PermissionBuilder;
import app.model.DeviceTypeSelection;
import request.PermissionRequest;
import app.click.PixelArtResultListener;

/**
 * Applies the crop mode chosen in an edit-mode dialog (album or cover/lyrics) and continues to image picking.
 * The behavior depends on which activity this listener is associated with.
 */
public final class EditModeClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DeviceTypeSelection selection;
    /**
     * Typed as Object so one class serves both activities; which cast onClick applies depends on
     * kind.
     */
    public final Object owner;

    public EditModeClickListener(DeviceTypeSelection selection, BaseActivity owner, int kind) {
        this.kind = kind;
        this.selection = selection;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                DeviceTypeSelection selection = this.selection;
                AlbumEditListActivity activity = (AlbumEditListActivity) this.owner;
                Checks.checkParameter(selection, "$selectedIndex");
                Checks.checkParameter(activity, "this$0");
                // Row 0 maps to crop mode 2, row 1 to 3 and row 2 to 5; any other value leaves the
                // activity's previous cropMode untouched.
                switch (selection.selectedIndex) {
                    case 0:
                        activity.cropMode = 2;
                        break;
                    case 1:
                        activity.cropMode = 3;
                        break;
                    case 2:
                        activity.cropMode = 5;
                        break;
                }
                // cropMode is written before the permission request, so it is already set when the
                // callback starts the picker.
                PermissionBuilder builder = new PermissionBuilder(activity);
                builder.setVerbose(true);
                PermissionRequest request = builder.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                AlbumPermissionCallback callback = new AlbumPermissionCallback(activity);
                // AlbumPermissionCallback expects the outcome as a Boolean grant flag and chooses
                // between the picker and the all-files settings.
                request.subscribe(new PixelArtResultListener(callback, 3));
                // The dialog closes right away, whether or not permission is later granted.
                dialog.dismiss();
                return;
            }
            default: {
                DeviceTypeSelection selection = this.selection;
                CoverLyricsEditActivity activity = (CoverLyricsEditActivity) this.owner;
                Checks.checkParameter(selection, "$selectedIndex");
                Checks.checkParameter(activity, "this$0");
                // Same row-to-mode mapping as the album branch, so both editors treat a given row
                // alike.
                switch (selection.selectedIndex) {
                    case 0:
                        activity.cropMode = 2;
                        break;
                    case 1:
                        activity.cropMode = 3;
                        break;
                    case 2:
                        activity.cropMode = 5;
                        break;
                }
                activity.requestStoragePermission(0);
                dialog.dismiss();
                return;
            }
        }
    }
}
