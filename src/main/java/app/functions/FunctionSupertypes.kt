/*
 * Builds the member functions for a function class by looking at its function kind. The choice
 * uses the kind's ordinal position, so changing the order of the kind enum changes which classes
 * get an invoke function.
 */
package app.functions

import app.descriptors.FunctionDescriptor
import app.module.ModuleDescriptor
import app.scope.ScopeBase

class FunctionSupertypes(
    moduleDescriptor: ModuleDescriptor,
    classDescriptor: FunctionClassDescriptor,
) : ScopeBase(moduleDescriptor, classDescriptor) {
    // Only the first two function kinds get a generated function; every other kind has none.
    override fun computeFunctions(): List<FunctionDescriptor> = when ((classDescriptor as FunctionClassDescriptor).functionKind.ordinal) {
        0 -> listOf(InvokeFunctionFactory.create(classDescriptor as FunctionClassDescriptor, false))
        1 -> listOf(InvokeFunctionFactory.create(classDescriptor as FunctionClassDescriptor, true))

        else -> emptyList()
    }
}
