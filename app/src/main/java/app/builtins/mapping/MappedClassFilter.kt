/*
 * Acts as a predicate over callable members. It accepts only members of kind DECLARATION, so fake
 * overrides, delegated and synthesized members are rejected, and only when the Java-to-Kotlin
 * mapper reports their containing class as mutable.
 */
package app.builtins.mapping

import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class MappedClassFilter(
    private val customizer: JvmBuiltInsCustomizer
) : Function1<CallableMemberDescriptor, Boolean> {

    override fun invoke(descriptor: CallableMemberDescriptor): Boolean {
        if (descriptor.getKind() != CallableMemberDescriptor.Kind.DECLARATION) return false
        // The cast assumes the member's container is a class and throws ClassCastException
        // otherwise.
        return JavaToKotlinClassMapper.INSTANCE.isMutable(descriptor.containingDeclaration as ClassDescriptor)
    }
}
