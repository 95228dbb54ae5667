/*
 * Zero-argument function that gives ViewModelLazy the activity's default CreationExtras, read when
 * the view model is first created, so the factory can use them.
 */
package com.daldalin.mibandvelabox.business.activity.my;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.util.Checks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public CreationExtrasProvider(final Function0 function0, final ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // The activity is read at invoke time, not when this object is built, which lets
        // MyInfoActivity create it in its constructor.
        final CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        Checks.checkValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
