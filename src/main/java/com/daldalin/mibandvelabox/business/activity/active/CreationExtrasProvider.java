/*
 * Supplies the activity's default CreationExtras to ViewModelLazy when the view model is created.
 */
package com.daldalin.mibandvelabox.business.activity.active;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        // Read on each call, not stored, so it is taken from the activity at the moment of
        // creation.
        return this.activity.getDefaultViewModelCreationExtras();
    }

    public CreationExtrasProvider(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
