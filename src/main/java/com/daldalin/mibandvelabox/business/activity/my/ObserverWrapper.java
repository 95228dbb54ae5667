/*
 * Adapts a one-argument function into a LiveData Observer by forwarding every onChanged value to
 * it.
 */
package com.daldalin.mibandvelabox.business.activity.my;

import androidx.lifecycle.Observer;

import app.util.Checks;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverWrapper(final Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(final Object object) {
        // Two wrappers are equal when the other is both an Observer and a FunctionAdapter and
        // Checks.same holds for their functions, which matches hashCode using only the function.
        return object instanceof Observer && object instanceof FunctionAdapter ? Checks.same(this.getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate()) : false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(final Object any) {
        this.function.invoke(any);
    }
}
