/*
 * Adds QR rows in QrCodeActivity, fills them by typing and by scanning generated images, saves
 * them under "sp_key_qrcode" and reopens to check them. A scan runs end to end: the row's scan
 * icon starts CaptureActivity for a result, the capture screen's image picker is answered with a
 * content URI registered on the shadow resolver, and the capture result is handed back to the
 * activity. The second test covers the limit of three codes, deletion, an image without a code and
 * the refusal to save an empty code.
 */
package com.daldalin.mibandvelabox.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    @Before
    public void cameraAllowed() {
        // Granted before each test, so the scan path finds the camera permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Idles before the lookup so a row added or changed by the last click is laid out.
     */
    static <T extends View> T field(QrCodeActivity activity, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.qrcodeList.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A PNG of the QR code for text, or of a blank square when text is null. */
    static byte[] image(String text) throws Exception {
        // A new BitMatrix(200) has every bit clear, so the null case yields a plain white image
        // with no code to find; otherwise the text is encoded as a 200 by 200 QR matrix.
        BitMatrix matrix = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set bits become black pixels and clear bits white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Taps the row's scan icon; the capture screen gets the image from its picker. */
    static void scan(QrCodeActivity activity, int position, byte[] image) {
        scan(activity, position, image, () -> activity);
    }

    /** The same, with the scan's result going to the activity that receiver gives at that time. */
    static void scan(QrCodeActivity activity, int position, byte[] image, Supplier<QrCodeActivity> receiver) {
        // The scan icon starts CaptureActivity for a result with request code 103, which the
        // assertion pins.
        field(activity, position, R.id.ivScan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(103, scan.requestCode);
        // The capture screen is built from the intent the activity sent, so any extras in it reach
        // the capture screen.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // Once set up, the capture screen has started an image picker for a result, which the
        // following lines answer.
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        // Each row position gets its own URI, so scans of different rows do not share a registered
        // stream.
        Uri uri = Uri.parse("content://test.images/" + position);
        // The shadow resolver returns these PNG bytes when that URI is opened.
        shadowOf(capture.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // After handling the picked image the capture screen finishes with its result set.
        assertTrue(capture.isFinishing());
        // The capture result code and intent are delivered to whatever activity receiver returns
        // at this moment, which in the recreate case is the new instance.
        shadowOf(receiver.get()).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    @Test
    public void addsTwoCodesScansOneSavesAndShowsThemAgain() throws Exception {
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        activity.addButton.performClick();
        activity.addButton.performClick();
        ((EditText) field(activity, 0, R.id.etQrcodeTitle)).setText("家里Wi-Fi");
        ((EditText) field(activity, 1, R.id.etQrcodeTitle)).setText("名片");
        ((EditText) field(activity, 1, R.id.etQrcode)).setText("https://example.com/card");
        // Row 0 gets its code from a scanned image while row 1 was typed.
        scan(activity, 0, image("WIFI:S:home;T:WPA;P:secret;;"));
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", ((EditText) field(activity, 0, R.id.etQrcode)).getText().toString());

        activity.bottomSureView.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        ActivityController<QrCodeActivity> controller = Robolectric.buildActivity(QrCodeActivity.class).setup();
        QrCodeActivity reopened = controller.get();
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", ((EditText) field(reopened, 0, R.id.etQrcode)).getText().toString());
        assertEquals("名片", ((EditText) field(reopened, 1, R.id.etQrcodeTitle)).getText().toString());
        // the screen is re-created (as on a rotation) while the scanner is open
        scan(reopened, 1, image("https://example.com/new"), () -> controller.recreate().get());
        assertEquals("https://example.com/new", ((EditText) field(controller.get(), 1, R.id.etQrcode)).getText().toString());
    }

    @Test
    public void refusesAFourthCodeAnEmptyCodeAndAnImageWithoutCodeAndDeletesOne() throws Exception {
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        for (int i = 0; i < 4; i++) {
            activity.addButton.performClick();
        }
        assertEquals("最多添加3个二维码", ShadowToast.getTextOfLatestToast());
        // Deleting row 2 of the three leaves two rows.
        field(activity, 2, R.id.ivDelete).performClick();
        assertEquals(2, activity.qrcodeAdapter.getData().size());
        ((EditText) field(activity, 0, R.id.etQrcodeTitle)).setText("空白");
        // The blank image holds no code, so the scan shows the decode-failure toast and row 0's
        // code stays empty.
        scan(activity, 0, image(null));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) field(activity, 0, R.id.etQrcode)).getText().toString());
        // Row 0 has a title but no code and row 1 is blank, so the save is refused and nothing is
        // stored.
        activity.bottomSureView.performClick();
        assertEquals("请填写完整所有信息", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.getString("sp_key_qrcode", ""));
    }
}
