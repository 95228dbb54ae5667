/*
 * Shows the signed-in user's email and name and wires the logout and change-password actions. A
 * UserViewModel, created lazily through the three provider functions, exposes userInfoLive.
 * initView observes it and then launches GetUserInfoBlock with the email saved under the email
 * preference, so the labels refresh whenever the view model publishes a UserInfoResponse.
 */
package com.daldalin.mibandvelabox.business.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import base.BaseActivity;
import app.util.Checks;
import app.click.ClickHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.listener.ClickDispatcher;
import app.login.GetUserInfoBlock;
import app.login.UserViewModel;
import com.daldalin.mibandvelabox.utils.SpUtil;
import kotlin.Lazy;
import kotlin.Unit;

import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.api.UserInfoResponse;

import java.util.Objects;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MyInfoActivity extends BaseActivity {
    public TextView emailView;
    public TextView userNameView;
    public TextView logoutView;
    public RelativeLayout changePasswordLayout;
    /**
     * ViewModelLazy builds the UserViewModel on the first getValue and keeps it in this activity's
     * ViewModelStore, so later calls return the same instance, also across configuration changes.
     */
    public final Lazy viewModelDelegate;

    @Override
    public final void initView() {
        this.emailView = (TextView) this.findViewById(R.id.tvEmail);
        this.userNameView = (TextView) this.findViewById(R.id.tvUserName);
        this.logoutView = (TextView) this.findViewById(R.id.tvLoginOut);
        this.changePasswordLayout = (RelativeLayout) this.findViewById(R.id.rlChangePassword);
        LiveData userInfoLive = this.getViewModel().getUserInfoLive();
        // Invoked once per LiveData value; a null view is skipped, but the value is cast and read
        // without a null check, so userInfoLive must only carry non-null responses.
        final class UserInfoBinder extends Lambda implements Function1 {
            public UserInfoBinder() {
                super(1);
            }

            @Override
            public final Object invoke(final Object any) {
                final UserInfoResponse userInfoResponse = (UserInfoResponse) any;
                final TextView emailView = MyInfoActivity.this.emailView;
                if (emailView != null) {
                    emailView.setText((CharSequence) userInfoResponse.getEmail());
                }
                final TextView userNameView = MyInfoActivity.this.userNameView;
                if (userNameView != null) {
                    userNameView.setText((CharSequence) userInfoResponse.getUserName());
                }
                // Returns the unit value because the function type expects a result, even though
                // none is used.
                return Unit.INSTANCE;
            }
        }
        UserInfoBinder userInfoBinder = new UserInfoBinder();
        // With this activity as owner, values arrive only while it is at least started, and the
        // observer is removed when it is destroyed.
        userInfoLive.observe(this, new ObserverWrapper(userInfoBinder));
        UserViewModel userViewModel = this.getViewModel();
        // An empty string is the default when no email was saved, and it is still passed on to the
        // fetch.
        String savedEmail = SpUtil.get("email", "");
        Checks.checkValue(savedEmail, "getString(...)");
        Objects.requireNonNull(userViewModel);
        // GetUserInfoBlock gets the view model and the saved email and is launched on the scope
        // Checks.scopeOf returns for that view model; nothing waits for it here, so initView
        // returns before any user data arrives.
        BuildersKt.launch(Checks.scopeOf(userViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetUserInfoBlock(userViewModel, savedEmail, null));

        TextView logoutView = this.logoutView;
        if (logoutView != null) {
            logoutView.setOnClickListener(new ClickDispatcher(this, 13));
        }
        RelativeLayout changePasswordLayout = this.changePasswordLayout;
        if (changePasswordLayout != null) {
            changePasswordLayout.setOnClickListener(new ClickHandler(this, 16));
        }
    }

    @Override
    public final View createView() {
        return View.inflate(this, R.layout.activity_my_info, null);
    }

    @Override
    public final boolean isBackVisible() {
        return true;
    }

    public MyInfoActivity() {
        final ViewModelFactoryProvider factoryProducer = new ViewModelFactoryProvider(this);
        // The store and extras providers read this activity only when the lazy value is first
        // requested, which must happen after the activity is attached, as it is in initView.
        viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelStoreProvider(this), factoryProducer, new CreationExtrasProvider(null, this));
    }

    @Override
    public final String getPageTitle() {
        return this.getString(R.string.user_info);
    }

    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModelDelegate.getValue();
    }
}
