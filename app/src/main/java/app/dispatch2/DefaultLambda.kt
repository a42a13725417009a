/*
 * A zero-argument function whose variant picks the result: variant 0 returns a new Compose mutable
 * state holding false on each call, and any other variant returns Unit.
 */
package app.dispatch2

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.mutableStateOf

class DefaultLambda(arity: Int, @JvmField val variant: Int) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any {
        return when (variant) {
            // A new mutable state holding false.
            0 -> mutableStateOf(false)
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val returnsFalse = DefaultLambda(0, 0)

        @JvmField
        val returnsUnit = DefaultLambda(0, 1)
    }
}
