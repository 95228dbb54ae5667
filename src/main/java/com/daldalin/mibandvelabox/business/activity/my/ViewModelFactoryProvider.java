/*
 * Zero-argument function that returns the activity's default ViewModelProvider.Factory, read fresh
 * on each invoke; MyInfoActivity hands it to ViewModelLazy to build its UserViewModel.
 */
package com.daldalin.mibandvelabox.business.activity.my;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.util.Checks;
import app.functions.Function0Type;
import app.lambda.LambdaBase;

public final class ViewModelFactoryProvider extends LambdaBase implements Function0Type {
    public final ComponentActivity activity;

    public ViewModelFactoryProvider(final ComponentActivity componentActivity) {
        // The 0 given to LambdaBase matches invoke taking no arguments.
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        final ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        Checks.checkValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
