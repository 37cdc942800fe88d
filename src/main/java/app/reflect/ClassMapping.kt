package app.reflect

import kotlin.reflect.KClass

/**
 * Maps a primitive Kotlin class to its boxed Java wrapper, so int gives Integer; non-primitive
 * classes come back unchanged.
 */
val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val jClass = java
        if (!jClass.isPrimitive) {
            return jClass as Class<T>
        }

        @Suppress("UNCHECKED_CAST")
        return when (jClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> jClass
        } as Class<T>
    }
