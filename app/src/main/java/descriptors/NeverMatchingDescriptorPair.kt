/*
 * Provides a two-argument descriptor predicate, built on Kotlin's Lambda base with arity 2, whose
 * result is false for any pair.
 */
package descriptors

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

// Both variants report that the two descriptors never match.
class NeverMatchingDescriptorPair(arity: Int, val kind: Int) : Lambda<Boolean>(arity),
    Function2<DeclarationDescriptor, DeclarationDescriptor, Boolean> {
    override fun invoke(first: DeclarationDescriptor, second: DeclarationDescriptor): Boolean {
        // kind only picks a branch, and both branches return false, so the two shared instances
        // behave the same.
        return when (kind) {
            0 -> false
            else -> false
        }
    }

    companion object {
        @JvmField
        val ALWAYS_FALSE_FIRST = NeverMatchingDescriptorPair(2, 0)

        @JvmField
        val ALWAYS_FALSE_SECOND = NeverMatchingDescriptorPair(2, 1)
    }
}
