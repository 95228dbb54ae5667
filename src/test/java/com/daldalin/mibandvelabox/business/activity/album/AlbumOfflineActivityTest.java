/*
 * Checks the offline photo screen. A photo picked for device 0 is cropped to 336 by 480 and saved
 * in htdocs/offline_folder. Without all-files access, the add flow ends in a get-content picker. A
 * twenty-first photo is refused. The helpers from AlbumEditListActivityTest carry the shared steps
 * of granting storage, choosing a device and returning a picked image.
 */
package com.daldalin.mibandvelabox.business.activity.album;

import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.backFromAllFilesAccess;
import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.chooseDevice;
import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.pickAndCrop;
import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.withoutAllFilesAccess;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.GridView;

import com.daldalin.mibandvelabox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumOfflineActivityTest {

    @Test
    public void takesAPhotoUpToTwenty() throws Exception {
        AlbumEditListActivityTest.grantStorage();
        AlbumOfflineActivity activity = Robolectric.buildActivity(AlbumOfflineActivity.class).setup().get();
        activity.findViewById(R.id.ivAdd).performClick();
        chooseDevice(0);
        File photo = pickAndCrop(activity);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "htdocs/offline_folder"), photo.getParentFile());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the header is read, so outWidth and outHeight give the
        // saved size without decoding the pixels.
        BitmapFactory.decodeFile(photo.getPath(), size);
        assertEquals(336, size.outWidth);
        assertEquals(480, size.outHeight);
        assertEquals(1, ((GridView) activity.findViewById(R.id.gvAlbum)).getAdapter().getCount());
        // With access withdrawn, backFromAllFilesAccess returns the intent started after the
        // access screen, which must be a get-content picker.
        withoutAllFilesAccess();
        activity.findViewById(R.id.ivAdd).performClick();
        chooseDevice(0);
        assertEquals(Intent.ACTION_GET_CONTENT, backFromAllFilesAccess(activity).getAction());

        // Nineteen copies plus the cropped photo make twenty files; a fresh screen is built so the
        // grid reads the folder again.
        for (int i = 0; i < 19; i++) {
            Files.copy(photo.toPath(), new File(photo.getParentFile(), "copy" + i + ".jpg").toPath());
        }
        activity = Robolectric.buildActivity(AlbumOfflineActivity.class).setup().get();
        assertEquals(20, ((GridView) activity.findViewById(R.id.gvAlbum)).getAdapter().getCount());
        // At twenty photos the add tap only shows the limit toast and starts no picker for a
        // result.
        activity.findViewById(R.id.ivAdd).performClick();
        assertEquals("穿戴设备容量有限，为保证使用体验，最多添加20张照片", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }
}
