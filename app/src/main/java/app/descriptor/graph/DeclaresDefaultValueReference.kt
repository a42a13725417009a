/*
 * Exposes declaresDefaultValue as a function object, so a parameter descriptor can be tested
 * wherever a predicate is expected.
 */
package app.descriptor.graph

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

/** Does [ValueParameterDescriptor.declaresDefaultValue]. */
internal object DeclaresDefaultValueReference : (ValueParameterDescriptor) -> Boolean {
    override fun invoke(descriptor: ValueParameterDescriptor) =
        descriptor.declaresDefaultValue()
}
