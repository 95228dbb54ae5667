/*
 * Buttons of the GIF list. Kind 0 is the back button: it closes the screen. Kind 1 is the add
 * button: it asks for the storage permissions and hands the outcome to GifPermissionCallback,
 * which opens the GIF picker.
 */
package app.listener;

import android.view.View;

import com.daldalin.mibandvelabox.business.activity.gif.GifEditListActivity;

import app.click.PixelArtResultListener;
import app.listener2.GifPermissionCallback;
import app.permission.PermissionBuilder;

public final class GifListClickListener implements View.OnClickListener {
    public final GifEditListActivity activity;
    public final int kind;

    public GifListClickListener(GifEditListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            default:
                PermissionBuilder builder = new PermissionBuilder(activity);
                builder.setVerbose(true);
                builder.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .subscribe(new PixelArtResultListener(new GifPermissionCallback(activity), 1));
                return;
        }
    }
}
