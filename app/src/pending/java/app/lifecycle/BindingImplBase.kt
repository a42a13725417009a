/*
 * Supplies one shared zero-argument function object whose every call returns a new ProvidedValue.
 */
package app.lifecycle

import app.providers.ProvidedValue
import kotlin.jvm.internal.Lambda

internal class BindingImplBase(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = ProvidedValue()

    companion object {
        @JvmField
        val INSTANCE = BindingImplBase(0)
    }
}
