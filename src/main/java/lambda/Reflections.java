/*
 * kotlin.jvm.internal.Reflection.getOrCreateKotlinClass under the name AppStoreFragment uses.
 */
package lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class Reflections {
    public static KClass getKotlinClass(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
