/*
 * Stateless zero-argument function, shared through INSTANCE, that returns a new HomeFragment on
 * every invoke; super(0) gives the Kotlin lambda an arity of 0.
 */
package app.adapter;

import app.fragment.HomeFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FirstTabFactory extends Lambda implements Function0 {
    public static final FirstTabFactory INSTANCE = new FirstTabFactory();

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return new HomeFragment();
    }

    public FirstTabFactory() {
        super(0);
    }
}
