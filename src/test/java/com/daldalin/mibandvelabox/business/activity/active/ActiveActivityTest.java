package com.daldalin.mibandvelabox.business.activity.active;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ActiveActivityTest {
    private StubServer server;
    private ActiveActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerRule.start();
        ServerRule.signIn();
        activity = Robolectric.buildActivity(ActiveActivity.class).setup().get();
    }

    private void submit(String orderId) {
        ((EditText) activity.findViewById(R.id.etOrderId)).setText(orderId);
        activity.findViewById(R.id.rlActive).performClick();
    }

    @Test
    public void activatesANewOrderForTheChosenDevice() throws Exception {
        activity.findViewById(R.id.tvDeviceType).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(null, 8, 8);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("红米手表6", ((TextView) activity.findViewById(R.id.tvDeviceType)).getText().toString());

        submit("ABCDEFGH12345678");
        ServerRule.idleUntil(activity::isFinishing);
        assertEquals(Integer.valueOf(1), server.store().activeStateOf("ABCDEFGH12345678"));
        assertEquals(8, SpUtil.getInt("device_type", -1));
    }

    @Test
    public void refusesAWrongLengthAnEmptyIdAndATakenOne() throws Exception {
        submit("ABCDEFGH1234567");
        ServerRule.idleUntil(() -> "请输入正确的订单号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().activeStateOf("ABCDEFGH1234567"));
        submit("");
        ServerRule.idleUntil(() -> "订单号为空或用户未登录".equals(ShadowToast.getTextOfLatestToast()));
        submit("SEED000000000001");
        ServerRule.idleUntil(() -> "该订单号已提交过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, activity.isFinishing());
    }
}
