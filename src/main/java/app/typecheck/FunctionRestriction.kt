/*
 * Defines checks that accept a function descriptor by which receivers it has. Each variant
 * supplies its own matches test, while the shared base reports the fixed message it was built with
 * as the description.
 */
package app.typecheck

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

/**
 * Restricts Functions by their properties such as whether
 * they are member functions or extensions.
 */
sealed class FunctionRestriction(private val message: String): Restriction {
    override val description: String
        get() {
            return message
        }
    
    /** Restricts functions to member functions only.
     */
    public object MemberFunction: FunctionRestriction("must be a member function") {
        override fun matches(descriptor: FunctionDescriptor): Boolean {
            // Only the dispatch receiver counts here, so an extension declared outside any class
            // fails this check.
            return descriptor.dispatchReceiverParameter != null
        }
    }
    
    /** Restricts functions to member functions or extensions.
     */
    public object MemberOrExtension: FunctionRestriction("must be a member or an extension function") {
        override fun matches(descriptor: FunctionDescriptor): Boolean {
            // Either receiver is enough, so a top-level extension passes here but fails
            // MemberFunction.
            return descriptor.dispatchReceiverParameter != null
                    || descriptor.extensionReceiverParameter != null
        }
    }
}
