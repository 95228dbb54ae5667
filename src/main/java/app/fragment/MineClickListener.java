/*
 * One click listener class serving two MineFragment buttons, with the action number chosen at
 * construction. Action 0 opens MyInfoActivity for a signed-in user and LoginActivity otherwise.
 * Any other action opens DonateMeActivity.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daldalin.mibandvelabox.business.activity.DonateMeActivity;
import com.daldalin.mibandvelabox.business.activity.login.LoginActivity;
import com.daldalin.mibandvelabox.business.activity.my.MyInfoActivity;

import app.util.Checks;
import com.daldalin.mibandvelabox.utils.SpUtil;

public final class MineClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final MineFragment owner;

    public MineClickListener(MineFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Fragment fragment = this.owner;
                Checks.checkParameterNotNull(fragment, "this$0");
                String aToken = SpUtil.getToken();
                Checks.checkExpressionNotNull(aToken, "getToken(...)");
                // Signed in means a non-empty stored token; a null token fails the check above
                // instead of being treated as signed out.
                boolean hasLogin = ((CharSequence) aToken).length() > 0;
                // requireActivity throws if the fragment is detached, so a click after detaching
                // ends here.
                Context mActivity = fragment.requireActivity();
                Checks.checkExpressionNotNull(mActivity, "requireActivity(...)");
                if (hasLogin) {
                    Intent intent = new Intent(mActivity, MyInfoActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    LoginActivity.start(mActivity);
                }
                break;
            }
            // Every action other than 0 lands here, so any unexpected action number opens the
            // donate screen.
            default: {
                Fragment fragment = this.owner;
                Checks.checkParameterNotNull(fragment, "this$0");
                Context mActivity = fragment.requireActivity();
                Checks.checkExpressionNotNull(mActivity, "requireActivity(...)");
                Intent intent = new Intent(mActivity, DonateMeActivity.class);
                mActivity.startActivity(intent);
                break;
            }
        }
    }
}
