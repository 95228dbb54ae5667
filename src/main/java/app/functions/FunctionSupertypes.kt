/*
 * Builds the member functions for a function class by looking at its function kind. The choice
 * uses the kind's ordinal position, so changing the order of the kind enum changes which classes
 * get an invoke function.
 */
package app.functions

import app.scope.ScopeBase
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor.Factory as InvokeFunctionFactory
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

class FunctionSupertypes(
    moduleDescriptor: ModuleDescriptor,
    classDescriptor: FunctionClassDescriptor,
) : ScopeBase(moduleDescriptor, classDescriptor) {
    // Only the first two function kinds get a generated function; every other kind has none.
    override fun computeFunctions(): List<FunctionDescriptor> = when (with(FunctionClassKind.Companion) { getFunctionClassKind((classDescriptor as FunctionClassDescriptor).functionTypeKind) }.ordinal) {
        0 -> listOf(InvokeFunctionFactory.create(classDescriptor as FunctionClassDescriptor, false))
        1 -> listOf(InvokeFunctionFactory.create(classDescriptor as FunctionClassDescriptor, true))

        else -> emptyList()
    }
}
