/*
 * Tests the change-password screen against the server that ServerRule starts, with a session
 * signed in before each test. The confirm helper fills both password fields and clicks confirm. A
 * valid change must store the new password on the server, drop the old token, clear the local
 * token and open the main screen, after which the new password must log in. Mismatched or badly
 * formed passwords must be refused with a toast, and the server's password must stay unchanged.
 */
package com.daldalin.mibandvelabox.business.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.TabMainActivity;
import com.daldalin.mibandvelabox.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private StubServer server;
    private String token;
    private ChangePasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerRule.start();
        // The session exists before the activity is built, so the screen starts signed in; the
        // token is kept to check later that the server no longer knows it.
        token = ServerRule.signIn();
        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    private void confirm(String password, String again) {
        ((EditText) activity.findViewById(R.id.etUserPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.etUserPasswordAgain)).setText(again);
        activity.findViewById(R.id.rlConfirm).performClick();
    }

    @Test
    public void changesThePasswordSignsOutAndTheNewOneLogsIn() throws Exception {
        confirm("new12345", "new12345");
        // The change completes asynchronously, and an emptied local token marks the point where
        // sign-out has happened.
        ServerRule.idleUntil(() -> SpUtil.getToken().isEmpty());
        assertEquals("new12345", server.account().passwordOf("demo@example.com"));
        assertNull(server.userOf(token));
        // The main screen is started from the application context, not from this activity, so it
        // is read from the application's shadow.
        assertEquals(TabMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserPassword)).setText("new12345");
        login.findViewById(R.id.rlLogin).performClick();
        ServerRule.idleUntil(login::isFinishing);
        // The default of 0 would mean nothing was stored, so a stored 1 shows that the login with
        // the new password completed.
        assertEquals(1L, SpUtil.getLong("user_id", 0L));
    }

    @Test
    public void refusesUnequalOrBadPasswords() {
        confirm("new12345", "new12346");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // The two values match but fail the format check, so the password_tip toast appears. The
        // next assert shows that neither refused attempt changed demo1234 on the server.
        confirm("abc_1234", "abc_1234");
        assertEquals(activity.getString(R.string.password_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("demo1234", server.account().passwordOf("demo@example.com"));
    }
}
