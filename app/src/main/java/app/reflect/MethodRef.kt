/*
 * Singleton mapper that wraps each reflected Method in a new ReflectJavaMethod.
 */
package app.reflect

import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMethod

object MethodRef : (Method) -> ReflectJavaMethod {
    override fun invoke(m: Method): ReflectJavaMethod = ReflectJavaMethod(m)
}
