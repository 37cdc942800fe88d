/*
 * Maps a KClass to its boxed Java class. Non-primitive classes are returned as they are, while a
 * primitive such as int is matched by its Java name and replaced by its wrapper, here Integer,
 * with void mapped to Void.
 */
package app.reflect

import kotlin.reflect.KClass
import java.lang.Boolean as JBoolean
import java.lang.Byte as JByte
import java.lang.Short as JShort
import java.lang.Float as JFloat
import java.lang.Long as JLong
import java.lang.Double as JDouble
import java.lang.Void as JVoid

val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val jClass = java
        if (!jClass.isPrimitive) {
            return jClass as Class<T>
        }

        // Any other primitive name falls through unchanged.
        @Suppress("UNCHECKED_CAST")
        return when (jClass.name) {
            "boolean" -> JBoolean::class.java
            "char" -> Character::class.java
            "byte" -> JByte::class.java
            "short" -> JShort::class.java
            "int" -> Integer::class.java
            "float" -> JFloat::class.java
            "long" -> JLong::class.java
            "double" -> JDouble::class.java
            "void" -> JVoid::class.java
            else -> jClass
        } as Class<T>
    }
