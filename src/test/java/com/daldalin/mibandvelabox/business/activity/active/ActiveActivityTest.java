/*
 * Tests ActiveActivity's order activation against a StubServer started by ServerRule with a user
 * signed in. An order number is typed into etOrderId and submitted with rlActive, and the server's
 * store records its active state. An unpaid order leaves device_type unset, while a paid one
 * stores the chosen device and finishes the activity. A band request delivered through StandInBand
 * then shows whether the band is answered. The second test covers a 15-character number, an empty
 * one and one the server already holds.
 */
package com.daldalin.mibandvelabox.business.activity.active;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.service.MyForegroundService;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.xiaomi.xms.wearable.StandInBand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import stubs.server.TestOrders;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ActiveActivityTest {
    private StubServer server;
    private ActiveActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test gets a running stub server and a signed-in user before the activity is built.
        server = ServerRule.start();
        ServerRule.signIn();
        activity = Robolectric.buildActivity(ActiveActivity.class).setup().get();
    }

    private void submit(String orderId) {
        ((EditText) activity.findViewById(R.id.etOrderId)).setText(orderId);
        activity.findViewById(R.id.rlActive).performClick();
    }

    @Test
    public void onlyAPaidOrderActivatesTheChosenDeviceForTheBand() throws Exception {
        // StandInBand's state from earlier tests is cleared and its model name set before the
        // service is created.
        StandInBand.reset();
        StandInBand.setModelName("REDMI Watch 6");
        Robolectric.buildService(MyForegroundService.class).create();
        activity.findViewById(R.id.tvDeviceType).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Row 8 of the device-type list is chosen; its label appears in tvDeviceType, and the same
        // index is later stored as device_type.
        dialog.getListView().performItemClick(null, 8, 8);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("红米手表6", ((TextView) activity.findViewById(R.id.tvDeviceType)).getText().toString());

        // A made-up order number: applying, no device type, the band is not served.
        submit("ABCDEFGH12345678");
        // idleUntil keeps running the looper until the condition holds, since the server's reply
        // is handled after the click returns.
        ServerRule.idleUntil(() -> "提交成功，等待激活".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(1), server.store().activeStateOf("ABCDEFGH12345678"));
        assertEquals(-1, SpUtil.getInt("device_type", -1));
        // No device type is stored, so the request only raises the mismatch toast and leaves the
        // outbox empty.
        StandInBand.deliverRequest("request_key_wannianli");
        ServerRule.idleUntil(() -> "当前手环/手表型号与激活的设备不一致，请激活当前设备".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandInBand.getOutbox().isEmpty());

        // Marking this order paid before submitting lets activation complete, so the activity
        // finishes and stores 8 as device_type.
        TestOrders.markPaid(server, "ABCDEFGH87654321");
        submit("ABCDEFGH87654321");
        ServerRule.idleUntil(activity::isFinishing);
        assertEquals(8, SpUtil.getInt("device_type", -1));
        StandInBand.deliverRequest("request_key_wannianli");
        ServerRule.idleUntil(() -> !StandInBand.getOutbox().isEmpty());
    }

    @Test
    public void refusesAWrongLengthAnEmptyIdAndATakenOne() throws Exception {
        // Fifteen characters, one short of the sixteen used elsewhere, is refused, and the
        // server's store has no entry for it.
        submit("ABCDEFGH1234567");
        ServerRule.idleUntil(() -> "请输入正确的订单号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().activeStateOf("ABCDEFGH1234567"));
        submit("");
        ServerRule.idleUntil(() -> "订单号为空或用户未登录".equals(ShadowToast.getTextOfLatestToast()));
        // The server already has this number, so the submit is refused and the activity stays
        // open.
        submit("SEED000000000001");
        ServerRule.idleUntil(() -> "该订单号已提交过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, activity.isFinishing());
    }
}
