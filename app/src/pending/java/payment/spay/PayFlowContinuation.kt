/*
 * Holds the suspended state of a PayAuthRepository.authorize call and resumes it by calling
 * authorize again, passing itself with null arguments. The fields carry values across the
 * suspension and are read back by authorize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PayFlowContinuation(
    val flowProcessor: PayAuthRepository,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var cachedProcessor: PayAuthRepository? = null
    var label: Int = 0
    var config: FlowSource? = null
    var session: PaySession? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, before label changes or authorize is called.
        this.result = result.getOrThrow()
        // Sets the sign bit while keeping the lower bits of label unchanged.
        this.label = this.label or Int.MIN_VALUE
        return flowProcessor.authorize(null, null, null, this)
    }
}
