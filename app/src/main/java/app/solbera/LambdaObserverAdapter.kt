/*
 * Wraps a one-argument Kotlin lambda as a LiveData Observer and forwards each onChanged value to
 * it. Equality and hashing use the wrapped lambda, so two adapters around the same lambda count as
 * one observer.
 */
package app.solbera

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda

class LambdaObserverAdapter(val kind: Int, function: Function1<*, *>) :
    Observer<Any?>, FunctionAdapter {

    val function: Lambda<*> = function as Lambda<*>

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any?) {
        (function as (Any?) -> Any?).invoke(value)
    }
}
