/*
 * Supplies the activity's ViewModelStore to ViewModelLazy, which keeps the created view model in
 * that store.
 */
package com.daldalin.mibandvelabox.business.activity.active;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        // Fetched at call time, so the lazy field can be built while the activity is still being
        // constructed.
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
