/*
 * kotlin.jvm.functions.Function0: invoke() with no argument.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public interface Function0Type<R> extends Function0<R> {
}
