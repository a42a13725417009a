/*
 * Wraps a reflected Constructor in Kotlin's internal ReflectJavaConstructor, as a singleton usable
 * wherever a mapping function is expected.
 */
package app.reflect

import java.lang.reflect.Constructor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaConstructor

/**
 * ReflectJavaConstructor mapper
 * Converts Constructor<*> into ReflectJavaConstructor.
 */
object ConstructorRef : (Constructor<*>) -> ReflectJavaConstructor {
    /**
     * Builds a new wrapper on each call.
     */
    override fun invoke(constructor: Constructor<*>): ReflectJavaConstructor = ReflectJavaConstructor(constructor)
}
