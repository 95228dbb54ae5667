/*
 * Declares lookups that find a Kotlin class from a JavaClass or a ClassId, each returning a
 * LookupResult or null. A LookupResult is either a KotlinClass wrapping a possibly null binary
 * class or a contentless ClassFileContent. getKotlinJvmBinaryClass returns null for
 * ClassFileContent.
 */
package app.signature

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.KotlinMetadataFinder as ClassFinder
import java.util.Arrays

interface KotlinClassLookup : ClassFinder {
    fun findKotlinClassByJavaClass(javaClass: JavaClass): LookupResult?

    fun findKotlinClass(classId: ClassId): LookupResult?

    sealed class LookupResult{
        // @JvmField exposes the property to Java as a plain field with no getter.
        data class KotlinClass(@JvmField val kotlinJvmBinaryClass: KotlinJvmBinaryClass?): LookupResult()

        // Carries no content; all instances compare equal.
        class ClassFileContent protected constructor() : LookupResult() {
            override fun equals(other: Any?): Boolean {
                return this === other || other is ClassFileContent
            }

            override fun hashCode(): Int {
                return 0
            }

            override fun toString(): String {
                return "ClassFileContent(content=" + Arrays.toString(null as ByteArray?) + ")"
            }
        }

        fun getKotlinJvmBinaryClass(): KotlinJvmBinaryClass? {
            return (this as? KotlinClass)?.kotlinJvmBinaryClass
        }
    }
}
