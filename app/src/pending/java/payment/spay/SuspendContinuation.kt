/*
 * Continuation used by resolveAuthRedirect: its fields hold the suspended locals and state label.
 * On resume it stores the result, sets the label's high bit and calls resolveAuthRedirect again
 * with itself, passing nulls because the state lives here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    val owner: AuthRedirectResolver,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var url: String? = null
    var state: Any? = null
    var resolver: AuthRedirectResolver? = null
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return owner.resolveAuthRedirect(null, null, this)
    }
}
