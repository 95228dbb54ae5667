/*
 * Checks the GIF list screen. A small GIF picked through the image/gif picker is copied byte for
 * byte into htdocs/velabox_gif. A file that is not a GIF, and a GIF over 100 KB, are both refused
 * with toasts and leave the folder unchanged. pick writes the bytes to the cache dir, taps add,
 * and answers the picker with that file's uri, so each case is set up by its bytes and name alone.
 */
package com.daldalin.mibandvelabox.business.activity.gif;

import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.backFromAllFilesAccess;
import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.grantStorage;
import static com.daldalin.mibandvelabox.business.activity.album.AlbumEditListActivityTest.withoutAllFilesAccess;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import com.daldalin.mibandvelabox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GifEditListActivityTest {

    /** A 1x1 GIF. */
    static final byte[] GIF = {71, 73, 70, 56, 57, 97, 1, 0, 1, 0, -128, 0, 0, -1, -1, -1, 0, 0, 0, 33, -7, 4, 1, 0, 0, 0, 0,
            44, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 68, 1, 0, 59};

    /** Taps add and answers the GIF picker with a file of these bytes. */
    private static void pick(GifEditListActivity activity, String name, byte[] bytes) throws Exception {
        // Each pick writes under its own name in the cache dir, so earlier picks are not
        // overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        activity.findViewById(R.id.ivAdd).performClick();
        // The started picker must ask for image/gif; receiveResult hands the file back as if it
        // had been chosen.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/gif", picker.getType());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aSmallGifIsAddedButOtherFilesAndLargeGifsAreRefused() throws Exception {
        grantStorage();
        GifEditListActivity activity = Robolectric.buildActivity(GifEditListActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gvGif);
        pick(activity, "small.gif", GIF);
        assertEquals(1, grid.getAdapter().getCount());
        // The adapter's item is the saved file's path.
        File saved = new File((String) grid.getAdapter().getItem(0));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "htdocs/velabox_gif"), saved.getParentFile());
        assertArrayEquals(GIF, Files.readAllBytes(saved.toPath()));

        pick(activity, "photo.png", new byte[]{-119, 80, 78, 71, 13, 10, 26, 10});
        assertEquals("只能选择GIF文件", ShadowToast.getTextOfLatestToast());
        // Padding the small GIF to 100 * 1024 + 1 bytes keeps its first bytes, so it is refused
        // for size, not for type.
        byte[] large = Arrays.copyOf(GIF, 100 * 1024 + 1);
        pick(activity, "large.gif", large);
        assertEquals("为保证手表端使用体验，GIF 不能超过 100 KB", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getCount());
        // Exactly one file in the folder shows that neither refused pick wrote anything.
        assertEquals(1, saved.getParentFile().list().length);

        // Without all-files access, the add tap still ends in an image/gif picker once the access
        // screen returns.
        withoutAllFilesAccess();
        activity.findViewById(R.id.ivAdd).performClick();
        assertEquals("image/gif", backFromAllFilesAccess(activity).getType());
    }
}
