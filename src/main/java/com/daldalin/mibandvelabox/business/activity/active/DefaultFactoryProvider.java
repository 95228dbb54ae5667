/*
 * Supplies the activity's default ViewModelProvider.Factory on demand. ViewModelLazy asks for it
 * only when the view model is first created.
 */
package com.daldalin.mibandvelabox.business.activity.active;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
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
