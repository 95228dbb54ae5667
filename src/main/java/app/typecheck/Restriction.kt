package app.typecheck

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

/**
 * A check on a function descriptor, with the text that says what it requires.
 */
interface Restriction {
    val description: String

    fun matches(descriptor: FunctionDescriptor): Boolean
}
