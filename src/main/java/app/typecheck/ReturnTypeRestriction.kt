/*
 * Checks that a function's declared return type equals one built-in type. The expected type is
 * looked up through the built-ins reached from that same descriptor, so both sides of the
 * comparison come from one built-ins instance. Each singleton pairs a display name, used only in
 * the description, with a provider object that picks the type from those built-ins.
 */
package app.typecheck

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt as DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Restricts functions by their return type, which must equal a
 * fixed type taken from the function's own built-ins.
 *
 * @property typeProvider Gives the expected type from the function's built-ins.
 */
abstract class ReturnTypeRestriction(
    s: String,
    private val typeProvider: Function1<KotlinBuiltIns, KotlinType>,
) : Restriction {
    final override val description: String

    init {
        // The description is built once at construction, so ReturnsInt always reports "must return
        // Int".
        this.description = "must return $s"
    }
    
    override fun matches(descriptor: FunctionDescriptor): Boolean {
        // The built-ins are fetched on every call, so the expected type is resolved again for each
        // descriptor that is checked.
        return descriptor.returnType == typeProvider(DescriptorUtils.getBuiltIns(descriptor))
    }
    
    /** Restricts functions to return
     *  the built-in Unit primitive type.
     */
    public object ReturnsUnit:
        ReturnTypeRestriction("Unit", UnitTypeProvider)
    
    /** Restricts functions to return
     *  the built-in Boolean primitive type.
     */
    public object ReturnsBoolean:
        ReturnTypeRestriction("Boolean", BooleanTypeProvider)
    
    /** Restricts functions to return
     *  the built-in Int primitive type.
     */
    public object ReturnsInt:
        ReturnTypeRestriction("Int", IntTypeProvider)
    
    public object UnitTypeProvider: Function1<KotlinBuiltIns, KotlinType> {
        override operator fun invoke(builtIns: KotlinBuiltIns): KotlinType {
            return builtIns.unitType
        }
    }
    
    public object BooleanTypeProvider: Function1<KotlinBuiltIns, KotlinType> {
        override operator fun invoke(builtIns: KotlinBuiltIns): KotlinType {
            // Boolean is fetched as a primitive simple type by its PrimitiveType key, while Unit
            // and Int use direct properties.
            return builtIns.getPrimitiveKotlinType(PrimitiveType.BOOLEAN)
        }
    }
    
    public object IntTypeProvider: Function1<KotlinBuiltIns, KotlinType> {
        override operator fun invoke(builtIns: KotlinBuiltIns): KotlinType {
            return builtIns.intType
        }
    }
}
