/*
 * Tests the album editor's add-photo flow and holds static helpers that drive it. The helpers
 * grant storage access, choose a device in the crop-shape dialog, answer the picker with a
 * generated PNG and run the uCrop activity, or take all-files access away and return from its
 * settings screen. The test adds a photo to the folder named by extra_album_folder_name. It checks
 * that the photo lands under htdocs on external storage, cropped to 466 by 466 for device row 2,
 * and is listed in the grid. Without all-files access, add opens the settings screen first, and
 * the picker still follows once that screen answers cancelled. Native graphics mode gives real
 * pixel sizes when bitmaps are encoded and decoded.
 */
package com.daldalin.mibandvelabox.business.activity.album;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.GridView;

import com.daldalin.mibandvelabox.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumEditListActivityTest {

    @Before
    public void storageGranted() {
        grantStorage();
    }

    /** Storage permissions and all-files access (Environment.isExternalStorageManager needs a storage volume). */
    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        // Sets the MANAGE_EXTERNAL_STORAGE app-op to allowed for this app's uid and package, which
        // is what the all-files access check reads.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Taps the device row in the crop-shape dialog that the add button opened. */
    public static void chooseDevice(int row) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The row is clicked through the list view's shadow, the positive button confirms it, and
        // the idle runs the work the confirmation posts.
        shadowOf(dialog.getListView()).performItemClick(row);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Answers the picker the activity opened with a 700x1000 picture, runs the crop it starts; returns the cropped file. */
    public static File pickAndCrop(Activity activity) throws IOException {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            Bitmap.createBitmap(700, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // The first request after the dialog must be the picker.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Receiving the picked file makes the activity start a second request, the uCrop intent.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // A real UCropActivity is built from that intent. Its result code and intent are fed back
        // as the result of the crop request.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // UCrop.getOutput reads the output URI carried in the crop intent; that path is where the
        // cropped file was written.
        return new File(UCrop.getOutput(crop).getPath());
    }

    /** Takes all-files access away, so that adding a picture opens its settings screen first. */
    public static void withoutAllFilesAccess() {
        Application app = RuntimeEnvironment.getApplication();
        // MODE_ERRORED makes the all-files access check fail for the rest of the test.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /** Comes back from the all-files access screen the activity opened, which answers cancelled with no data; returns what the activity opens next. */
    public static Intent backFromAllFilesAccess(Activity activity) {
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // The settings screen answers RESULT_CANCELED with null data. The activity then starts its
        // next request, which is returned.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aPickedPhotoIsCroppedIntoTheFolder() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumEditListActivity.class)
                .putExtra("extra_album_folder_name", "旅行");
        AlbumEditListActivity activity = Robolectric.buildActivity(AlbumEditListActivity.class, intent).setup().get();
        activity.findViewById(R.id.ivAdd).performClick();
        chooseDevice(2);
        File photo = pickAndCrop(activity);

        // The folder name extra maps to htdocs/<name> under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "htdocs/旅行"), photo.getParentFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), size);
        // Device row 2 turns the 700 by 1000 picture into a 466 by 466 file.
        assertEquals(466, size.outWidth);
        assertEquals(466, size.outHeight);
        GridView grid = activity.findViewById(R.id.gvAlbum);
        assertEquals(1, grid.getAdapter().getCount());
        // The grid's only item is the cropped file's path.
        assertTrue(photo.getPath().equals(grid.getAdapter().getItem(0)));

        withoutAllFilesAccess();
        activity.findViewById(R.id.ivAdd).performClick();
        chooseDevice(2);
        // Once access is lost, add goes to the settings screen first; after that returns
        // cancelled, the picker still opens.
        assertEquals(Intent.ACTION_GET_CONTENT, backFromAllFilesAccess(activity).getAction());
    }
}
