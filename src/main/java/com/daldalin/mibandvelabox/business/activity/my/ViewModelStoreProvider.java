/*
 * Zero-argument function that returns the activity's ViewModelStore at call time, so ViewModelLazy
 * in MyInfoActivity stores its view model with this activity.
 */
package com.daldalin.mibandvelabox.business.activity.my;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.util.Checks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(final ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // Reading the store before the activity is attached to its application throws, so this
        // must not be invoked from the activity constructor.
        final ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Checks.checkValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
