/*
 * Kotlin's shared empty list.
 */
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyListHolder {
    public static final List<Object> INSTANCE = CollectionsKt.emptyList();
}
