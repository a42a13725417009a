/*
 * Checks a reflection type's constructor descriptor, with the mode fixed at construction choosing
 * the check; the companion keeps one shared instance per mode.
 */
package types.aliases

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

class TypeAliasPredicate(private val type: Int) : (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType): Boolean {
        val declarationDescriptor = type.constructor.declarationDescriptor
        return when (this.type) {
            // Mode 0 accepts only type parameters declared by a type alias.
            0 -> {
                declarationDescriptor is TypeParameterDescriptor && declarationDescriptor.containingDeclaration is TypeAliasDescriptor
            }

            else -> {
                // Any other mode accepts a type alias or any type parameter.
                declarationDescriptor is TypeAliasDescriptor || declarationDescriptor is TypeParameterDescriptor
            }
        }
    }

    companion object {
        val typeAliasFilter = TypeAliasPredicate(0)
        val typeAliasOrParameterFilter = TypeAliasPredicate(1)
    }
}
