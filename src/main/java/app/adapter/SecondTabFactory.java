/*
 * Stateless zero-argument function, shared through INSTANCE, that returns a new AppStoreFragment
 * on every invoke; super(0) gives the Kotlin lambda an arity of 0.
 */
package app.adapter;

import app.fragment.AppStoreFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecondTabFactory extends Lambda implements Function0 {
    public static final SecondTabFactory INSTANCE = new SecondTabFactory();

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return new AppStoreFragment();
    }

    public SecondTabFactory() {
        super(0);
    }
}
