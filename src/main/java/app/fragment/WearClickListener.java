/*
 * Routes taps on two MineFragment rows by type. Type 0 is used for the wear row: it reads the
 * login state from SpUtil and either opens LoginActivity or starts a ViewModelOrderTask for the
 * stored user id. Any other type is used for the question row and opens QuestionActivity. The
 * shared OrderViewModel is read from the fragment's lazy viewModel, so the task runs on the same
 * instance whose orders the fragment observes.
 */
package app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.order.OrderViewModel;
import app.order.ViewModelOrderTask;

import com.daldalin.mibandvelabox.business.activity.login.LoginActivity;
import com.daldalin.mibandvelabox.business.activity.question.QuestionActivity;

import java.util.Objects;

import app.util.Checks;
import com.daldalin.mibandvelabox.utils.SpUtil;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class WearClickListener implements View.OnClickListener {
    public final int type;
    public final MineFragment fragment;

    public WearClickListener(MineFragment mineFragment, int i) {
        this.type = i;
        this.fragment = mineFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MineFragment mineFragment = this.fragment;
                Checks.checkNotNullParameter(mineFragment, "this$0");
                long userId = SpUtil.getLong("user_id", 0L);
                String token = SpUtil.getToken();
                Checks.checkNotNullExpressionValue(token, "getToken(...)");
                // Both a non-empty token and a non-zero user id are needed. A missing user_id key
                // reads as the default 0, so if either one is absent the user goes to login and no
                // task is started.
                if (!(token.length() > 0) || userId == 0) {
                    FragmentActivity activity = mineFragment.requireActivity();
                    Checks.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    LoginActivity.start(activity);
                    return;
                }
                // Reading the Lazy creates the OrderViewModel on first use, or returns the instance
                // already held, which needs the fragment attached.
                OrderViewModel userViewModel = (OrderViewModel) mineFragment.viewModel.getValue();
                Objects.requireNonNull(userViewModel);
                // Launching in the view model's scope ties the task to the view model's lifetime
                // instead of the click, passing the view model and user id; the other launch
                // arguments stay at their defaults.
                BuildersKt.launch(Checks.getViewModelScope(userViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelOrderTask(userViewModel, userId, null));
                return;
            // Every type other than 0 lands here; MineFragment passes 1 for the question row.
            default:
                Fragment fragment = this.fragment;
                Checks.checkNotNullParameter(fragment, "this$0");
                Context requireActivity = fragment.requireActivity();
                Checks.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                // An explicit intent started from the host activity, so a detached fragment fails
                // at requireActivity before anything launches.
                requireActivity.startActivity(new Intent(requireActivity, QuestionActivity.class));
                return;
        }
    }
}
