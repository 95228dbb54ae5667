/*
 * kotlin.jvm.functions.Function1: invoke(Object) with one argument.
 */
package app.functions;

import kotlin.jvm.functions.Function1;

public interface Function1Type<P1, R> extends Function1<P1, R> {
}
