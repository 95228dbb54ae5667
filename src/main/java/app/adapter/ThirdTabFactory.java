/*
 * Stateless zero-argument function, shared through INSTANCE, that returns a new MineFragment on
 * every invoke; super(0) gives the Kotlin lambda an arity of 0.
 */
package app.adapter;

import app.fragment.MineFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThirdTabFactory extends Lambda implements Function0 {
    public static final ThirdTabFactory INSTANCE = new ThirdTabFactory();

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return new MineFragment();
    }

    public ThirdTabFactory() {
        super(0);
    }
}
