/*
 * Tests registration against the server that ServerRule starts. The good path requests a code for
 * a new address, which starts a 60s countdown on the code button. The code is read back from the
 * server and sent with name and passwords; this must open login, store the email locally and
 * create the account with that password. The refusal test shows the register button enabling only
 * when all fields hold text. On click, checks run in order: email format, then password equality,
 * then the server's code check.
 */
package com.daldalin.mibandvelabox.business.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private StubServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerRule.start();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registersWithTheCodeTheServerSent() throws Exception {
        fill(R.id.etEmail, "new@example.com");
        activity.findViewById(R.id.tvGetCode).performClick();
        ServerRule.idleUntil(() -> activity.getString(R.string.get_code_success).equals(ShadowToast.getTextOfLatestToast()));
        // A successful code request starts the countdown, which shows 60s at first.
        assertEquals("60s", activity.getCodeButton.getText().toString());

        // The code the server issued for this address is read straight from its account store.
        fill(R.id.etVerificationCode, server.account().codeFor("new@example.com"));
        fill(R.id.etUserName, "newbie");
        fill(R.id.etUserPassword, "abc12345");
        fill(R.id.etUserPasswordAgain, "abc12345");
        activity.findViewById(R.id.rlRegister).performClick();
        ServerRule.idleUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The registered email is saved under the email key, which the login screen can read.
        assertEquals("new@example.com", SpUtil.getString("email", ""));
        assertEquals("abc12345", server.account().passwordOf("new@example.com"));
    }

    @Test
    public void refusesABadEmailUnequalPasswordsAndAWrongCode() throws Exception {
        // With the email still empty, the code click is refused with error_email.
        activity.findViewById(R.id.tvGetCode).performClick();
        assertEquals(activity.getString(R.string.error_email), ShadowToast.getTextOfLatestToast());
        fill(R.id.etEmail, "not-an-email");
        fill(R.id.etVerificationCode, "000000");
        fill(R.id.etUserName, "newbie");
        fill(R.id.etUserPassword, "abc12345");
        // Every field except the confirmation holds text, and the button stays disabled.
        assertFalse(activity.findViewById(R.id.rlRegister).isEnabled());
        fill(R.id.etUserPasswordAgain, "abc12346");
        // Filling the last field enables the button even though the email is malformed and the
        // passwords differ, so those checks happen only on click.
        assertTrue(activity.findViewById(R.id.rlRegister).isEnabled());
        activity.findViewById(R.id.rlRegister).performClick();
        // With a bad email and unequal passwords both present, the email message is the one shown,
        // so the email is checked first.
        assertEquals("请检查邮箱格式", ShadowToast.getTextOfLatestToast());

        fill(R.id.etEmail, "new@example.com");
        activity.findViewById(R.id.rlRegister).performClick();
        // Once the email is valid, the unequal passwords are the next thing refused.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        fill(R.id.etUserPasswordAgain, "abc12345");
        activity.findViewById(R.id.rlRegister).performClick();
        // Now every local check passes; the request goes out and the server rejects the unissued
        // code 000000.
        ServerRule.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No password exists for the address, so the rejected request created no account.
        assertNull(server.account().passwordOf("new@example.com"));
    }
}
