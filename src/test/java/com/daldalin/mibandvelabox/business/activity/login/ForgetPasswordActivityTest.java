/*
 * Tests the forgotten-password flow: an email is entered and a code requested, and the code the
 * server issued is read back from its account store. That code and a new password, typed twice,
 * are entered and the reset is confirmed. Success must store the new password, finish the screen
 * and open login. Email checks run before any request: an empty email blocks the reset and a
 * malformed one blocks the code request.
 */
package com.daldalin.mibandvelabox.business.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.daldalin.mibandvelabox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private StubServer server;
    private ForgetPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerRule.start();
        activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void resetsThePasswordWithTheCodeTheServerSent() throws Exception {
        fill(R.id.etEmail, "demo@example.com");
        activity.findViewById(R.id.tvGetCode).performClick();
        // The code request is asynchronous; codeFor turns non-null once the server has issued a
        // code for this address.
        ServerRule.idleUntil(() -> server.account().codeFor("demo@example.com") != null);
        fill(R.id.etVerificationCode, server.account().codeFor("demo@example.com"));
        fill(R.id.etUserPassword, "reset123");
        fill(R.id.etUserPasswordAgain, "reset123");
        activity.findViewById(R.id.rlResetPassword).performClick();
        // The screen finishing marks the reset as done, so the stored password is checked only
        // after that point.
        ServerRule.idleUntil(activity::isFinishing);
        assertEquals("reset123", server.account().passwordOf("demo@example.com"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesAnEmptyEmailAndABadOne() {
        // The email is still empty here, so the reset click fails on that field first.
        activity.findViewById(R.id.rlResetPassword).performClick();
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        fill(R.id.etEmail, "demo@");
        // A value with no domain after the @ is refused with error_email on the code request, so
        // no request reaches the server.
        activity.findViewById(R.id.tvGetCode).performClick();
        assertEquals(activity.getString(R.string.error_email), ShadowToast.getTextOfLatestToast());
    }
}
