/*
 * Handles two MineFragment buttons, chosen by the action number set at construction. Action 0
 * opens ActiveMenuActivity only when a token is stored and user_id is non-zero, and LoginActivity
 * otherwise. Any other action sends a signed-out user to LoginActivity. For a signed-in user it
 * enqueues an ApiClient request built from the token and the version code, answered by
 * ManualUpdateCallback.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.daldalin.mibandvelabox.business.activity.active.ActiveMenuActivity;
import com.daldalin.mibandvelabox.business.activity.login.LoginActivity;

import app.network.ApiClient;
import app.util.Checks;
import util.AppVersion;
import com.daldalin.mibandvelabox.utils.SpUtil;

public final class ActiveClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final MineFragment owner;

    public ActiveClickListener(MineFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Fragment fragment = this.owner;
                Checks.checkParameterNotNull(fragment, "this$0");
                boolean isLogin;
                String aToken = SpUtil.getToken();
                Checks.checkExpressionNotNull(aToken, "getToken(...)");

                isLogin = ((CharSequence) aToken).length() > 0;
                // Both conditions must hold: a token with user_id at its default of 0 still goes
                // to login.
                if (isLogin && SpUtil.getLong("user_id", 0L) != 0L) {
                    Context mActivity = fragment.requireActivity();
                    Checks.checkExpressionNotNull(mActivity, "requireActivity(...)");
                    mActivity.startActivity(new Intent(mActivity, ActiveMenuActivity.class));
                } else {
                    FragmentActivity activity = fragment.requireActivity();
                    Checks.checkExpressionNotNull(activity, "requireActivity(...)");
                    LoginActivity.start(activity);
                }
                break;
            }
            default: {
                MineFragment fragment = this.owner;
                Checks.checkParameterNotNull(fragment, "this$0");
                boolean needsLogin;
                String aToken = SpUtil.getToken();
                // Here a null token counts as signed out instead of failing a not-null check as in
                // action 0.
                needsLogin = aToken == null || ((CharSequence) aToken).length() == 0;
                if (needsLogin) {
                    FragmentActivity activity = fragment.requireActivity();
                    Checks.checkExpressionNotNull(activity, "requireActivity(...)");
                    LoginActivity.start(activity);
                } else {
                    // The version code is read from the attached activity, so a detached fragment
                    // throws in requireActivity before any request is sent.
                    int versionCode = AppVersion.getVersionCode(fragment.requireActivity());
                    ApiClient
                            .getService(SpUtil.getToken().toString())
                            .checkAppUpdate(versionCode)
                            .enqueue(new ManualUpdateCallback(fragment));
                }
                break;
            }
        }
    }
}
