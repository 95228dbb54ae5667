/*
 * Supplies the activity's default ViewModelProvider.Factory on demand. ViewModelLazy asks for it
 * only when the view model is first created.
 */
package com.daldalin.mibandvelabox.business.activity.active;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.functions.Function0Type;

import app.lambda.LambdaBase;

public final class DefaultFactoryProvider extends LambdaBase implements Function0Type {
    public final ComponentActivity activity;

    /**
     * Reads the factory each time it is invoked, not when the provider is built.
     */
    @Override
    public Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }

    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
