/*
 * Continuation that resumes a suspended emit on StateMappingCollector. invokeSuspend stores the
 * result, sets the sign bit of label, and calls collector.emit again with null and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import app.coroutines.StateMappingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation2(val collector: StateMappingCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return  this@FlowEmitContinuation2.collector.emit(null, this)
    }

}
