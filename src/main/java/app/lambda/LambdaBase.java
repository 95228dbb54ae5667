/*
 * kotlin.jvm.internal.Lambda, the base of a Kotlin lambda class; the constructor takes its arity.
 */
package app.lambda;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase<R> extends Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
