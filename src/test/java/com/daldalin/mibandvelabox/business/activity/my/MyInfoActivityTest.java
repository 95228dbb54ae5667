/*
 * Tests the account-info screen against the server that ServerRule starts. Each test signs in
 * before building the screen so that it has a token to load with. The screen must show the
 * account's email and name and open the change-password screen. Logging out must clear the local
 * token and user_id and end the session on the server. A token revoked on the server must make the
 * screen toast network_token_failed, clear the local session and return to the main screen.
 */
package com.daldalin.mibandvelabox.business.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.TabMainActivity;
import com.daldalin.mibandvelabox.business.activity.login.ChangePasswordActivity;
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
public class MyInfoActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerRule.start();
    }

    @Test
    public void showsMyInfoAndOpensChangePassword() throws Exception {
        ServerRule.signIn();
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView email = activity.findViewById(R.id.tvEmail);
        // The account details arrive asynchronously; the email matching marks the load as
        // finished, and then the name is read.
        ServerRule.idleUntil(() -> email.getText().toString().equals("demo@example.com"));
        assertEquals("demo", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());
        activity.findViewById(R.id.rlChangePassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsOut() throws Exception {
        String token = ServerRule.signIn();
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        activity.findViewById(R.id.tvLoginOut).performClick();
        ServerRule.idleUntil(activity::isFinishing);
        assertEquals("", SpUtil.getToken());
        // The default of 1 means a 0 result proves a 0 was written, not that the key was simply
        // missing.
        assertEquals(0L, SpUtil.getLong("user_id", 1L));
        // The server no longer maps the old token to a user, so logout also ended the session
        // there.
        assertNull(server.userOf(token));
    }

    @Test
    public void aRevokedTokenSignsOut() throws Exception {
        // The token is revoked before the screen is built, so its first load fails on the server
        // side.
        server.revokeToken(ServerRule.signIn());
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        ServerRule.idleUntil(() -> activity.getString(R.string.network_token_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtil.getToken());
        // The default x would show through if user_name were missing, so an empty result means it
        // was written as empty.
        assertEquals("", SpUtil.getString("user_name", "x"));
        // The main screen is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        assertEquals(TabMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
