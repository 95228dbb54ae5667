/*
 * Adapts a one-argument function object to the LiveData Observer interface. Each onChanged value
 * goes straight to the wrapped function, and the function's return value is dropped.
 */
package com.daldalin.mibandvelabox.business.activity.active;

import androidx.lifecycle.Observer;

import app.util.Checks;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    /**
     * Two wrappers are equal when both are Observers and FunctionAdapters holding equal functions,
     * so wrapping the same function twice gives equal observers. hashCode uses the same function
     * so that it stays consistent with this.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Checks.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    public FunctionObserver(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
