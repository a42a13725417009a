/*
 * Stores the label and intermediate values for PayAuthRepository.fetchSessionId while it is
 * suspended. invokeSuspend records the result and calls fetchSessionId again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl
import spay.sdk.domain.model.response.SessionIdResponseBody

class SessionIdContinuation(
    private val owner: PayAuthRepository,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {
    var state: Int = 0
    var manager: PayAuthRepository? = null
    var sessionIdResponse: SessionIdResponseBody? = null
    var flag: Boolean = false
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORs in the sign bit and leaves the lower bits of state intact.
        state = state or Int.MIN_VALUE
        return owner.fetchSessionId(null, this)
    }
}
