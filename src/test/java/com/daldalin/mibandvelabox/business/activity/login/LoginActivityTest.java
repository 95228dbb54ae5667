/*
 * Tests the login screen against the server that ServerRule starts. logIn fills email and password
 * and clicks login. A good login must toast success, store a token and user_id 1, and let the main
 * screen's third tab show the user's name. Empty fields and a badly formed password are refused
 * locally with a toast. A wrong password is refused only after a server reply and leaves the token
 * empty.
 */
package com.daldalin.mibandvelabox.business.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.activity.TabMainActivity;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        ServerRule.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.etUserEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etUserPassword)).setText(password);
        activity.findViewById(R.id.rlLogin).performClick();
    }

    @Test
    public void logsInAndTheMineTabShowsTheName() throws Exception {
        logIn("demo@example.com", "demo1234");
        ServerRule.idleUntil(activity::isFinishing);
        // The success toast is read after the screen finishes, so it is the last toast shown
        // during the login.
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtil.getToken().length() > 0);
        assertEquals(1L, SpUtil.getLong("user_id", 0L));

        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayoutHome)).getTabAt(2).select();
        // tvUserName does not exist until the selected tab's content is created, so the wait is on
        // the view appearing before its text is read.
        ServerRule.idleUntil(() -> main.findViewById(R.id.tvUserName) != null);
        assertEquals("demo", ((TextView) main.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void refusesEmptyFieldsABadPasswordFormAndAWrongPassword() throws Exception {
        // Both fields are empty on this first click, which gives the input_tip toast.
        activity.findViewById(R.id.rlLogin).performClick();
        assertEquals(activity.getString(R.string.input_tip), ShadowToast.getTextOfLatestToast());
        // This password fails the local form check, so its toast is set at once with no waiting;
        // the wrong password below needs a server reply and hence idleUntil.
        logIn("demo@example.com", "abc12");
        assertEquals(activity.getString(R.string.password_tip), ShadowToast.getTextOfLatestToast());
        logIn("demo@example.com", "wrong1234");
        ServerRule.idleUntil(() -> "邮箱或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves no token behind.
        assertEquals("", SpUtil.getToken());
    }
}
