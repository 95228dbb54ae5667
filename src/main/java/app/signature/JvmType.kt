/*
 * Models a JVM type as an object, array or class variant; toString always delegates to
 * JvmTypeFormatter.
 */
package app.signature

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType as TypeDescriptor
import app.typeformat.JvmTypeFormatter

sealed class JvmType {
    class ObjectType(val internalName: String?) : JvmType()

    class ArrayType(val elementType: JvmType) : JvmType()

    class ClassType(val classId: TypeDescriptor?) : JvmType()

    override fun toString(): String {
        return JvmTypeFormatter.format(this)
    }
}
