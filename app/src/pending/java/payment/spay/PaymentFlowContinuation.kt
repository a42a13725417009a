@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of PayAuthRepository.load; re-enters it with this state when resumed.
class PaymentFlowContinuation(
    @JvmField val owner: PayAuthRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var repository: PayAuthRepository? = null

    @JvmField
    var result: Any? = null

    // Coroutine label; the sign bit marks a resumed call.
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw Result is kept as is; load unwraps it when it re-enters.
        this.result = result
        // Setting the sign bit tells load that it is being resumed rather than called fresh, so it
        // reads the stored result instead of starting over.
        label = label or Int.MIN_VALUE
        return owner.load(this)
    }
}
