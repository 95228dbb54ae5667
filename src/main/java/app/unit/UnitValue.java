/*
 * kotlin.Unit.INSTANCE, the value a Kotlin function type returns when it returns nothing.
 */
package app.unit;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
    public static final Unit UNIT = Unit.INSTANCE;
}
