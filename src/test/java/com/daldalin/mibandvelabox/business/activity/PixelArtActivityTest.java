/*
 * Sends a 64-colour pixel drawing through StandInBand to MyForegroundService, which stores it
 * under "sp_key_pixel", then opens PixelArtActivity and saves the drawing as a PNG in the public
 * Pictures directory, checking its size and cell colours. The second test answers the storage
 * request with denials and checks that no file is written. Native graphics mode makes drawing and
 * PNG encoding produce real pixels to compare.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.daldalin.mibandvelabox.business.service.MyForegroundService;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.xiaomi.xms.wearable.StandInBand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PixelArtActivityTest {
    /**
     * The order matters: assertArrayEquals compares it with the requested permissions element by
     * element.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * listFiles returns null when the directory does not exist, which is turned into an empty
     * array so callers can take its length.
     */
    static File[] pictures() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void showsTheBandsDrawingAndSavesItAsPng() throws Exception {
        StandInBand.reset();
        // Stored before the service is created, so it is in place when create runs.
        SpUtil.putInt("device_type", 1);
        Robolectric.buildService(MyForegroundService.class).create();
        // Runs the work the service posts while it starts before the drawing is delivered.
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
        // Builds 64 colours, an 8 by 8 grid: index 0 red, index 9 green and every other index
        // blue.
        StringBuilder colors = new StringBuilder("{\"type\":\"request_key_pixel\",\"data\":[\"#FF0000\"");
        for (int i = 1; i < 64; i++) {
            colors.append(i == 9 ? ",\"#00FF00\"" : ",\"#0000FF\"");
        }
        // The delivered string carries the request type, the JSON and a model name, separated by
        // spaces.
        StandInBand.deliver("request_key_pixel " + colors.append("]} Xiaomi Smart Band 9"));
        // Waits until the service has stored the drawing, because the activity reads it from
        // SpUtil when built.
        ServerRule.idleUntil(() -> !SpUtil.getString("sp_key_pixel", "").isEmpty());

        // Granted up front, so the save button writes the file without asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        PixelArtActivity activity = Robolectric.buildActivity(PixelArtActivity.class).setup().get();
        activity.saveView.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        File[] files = pictures();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("pixel_\\d+\\.png"));
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The PNG has the size of the grid view, so cell positions in it match the grid's layout.
        assertEquals(activity.gridView.getWidth(), png.getWidth());
        assertEquals(activity.gridView.getHeight(), png.getHeight());
        // The centres of cells 0, 1 and 9 (row 1, column 1), as the grid draws them.
        int cell = png.getWidth() / 8;
        // With a width of 800 a cell is 100 pixels: cell 0 is sampled at (50, 50), cell 1 at (150,
        // 50) and cell 9 at (150, 150).
        assertEquals(Color.RED, png.getPixel(cell / 2, cell / 2));
        assertEquals(Color.BLUE, png.getPixel(cell + cell / 2, cell / 2));
        assertEquals(Color.GREEN, png.getPixel(cell + cell / 2, cell + cell / 2));
    }

    @Test
    public void writesNothingWhenStorageIsRefused() {
        PixelArtActivity activity = Robolectric.buildActivity(PixelArtActivity.class).setup().get();
        activity.saveView.performClick();
        // Without the permissions the save button requests them; the test answers with denials by
        // calling onRequestPermissionsResult itself with that request's code.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("你此次拒绝了权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pictures().length);
    }
}
