package app.typeformat

import app.signature.JvmType

/**
 * Writes a JvmType as its JVM descriptor: a primitive as its letter (V when it has none),
 * an object as Lname; and an array as [ followed by its element.
 */
object JvmTypeFormatter {
    fun format(type: JvmType): String = when (type) {
        is JvmType.ArrayType -> "[" + format(type.elementType)
        is JvmType.ClassType -> type.classId?.desc ?: "V"
        is JvmType.ObjectType -> "L" + type.internalName + ";"
    }
}
