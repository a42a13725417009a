/*
 * Tells whether a type's constructor is a captured type constructor, as an
 * UnwrappedType-to-Boolean predicate.
 */
package app.filters

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object CapturedTypeFilter : (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType): Boolean {
        return type.constructor is CapturedTypeConstructor
    }
}
