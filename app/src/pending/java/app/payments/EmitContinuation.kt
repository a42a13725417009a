/*
 * Holds the state of a suspended StateMappingCollector.emit call; on resumption invokeSuspend
 * stores the outcome and re-enters emit with this object, so emit carries on from label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.payments

import app.coroutines.StateMappingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation(
    @JvmField val collector: StateMappingCollector<Any?>,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks label as a resumption of this same continuation.
        this.label = label or Int.MIN_VALUE
        // Resumes the suspending emit with this continuation passed explicitly.
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
