package app.scope

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

/**
 * Base of a scope that holds the functions it computes for one class of a module.
 */
abstract class ScopeBase(
    val moduleDescriptor: ModuleDescriptor,
    val classDescriptor: ClassDescriptor,
) {
    abstract fun computeFunctions(): List<FunctionDescriptor>
}
