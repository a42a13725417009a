@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.checkout3

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation frame for sendYookassaPayment, holding its result and resume flag between
 * suspensions.
 */
class MContinuation(
    val owner: PaymentViewModel,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var state: PaymentViewModel? = null
    var result: Any? = null
    var flags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the owner's state machine that it is being resumed.
        flags = flags or Int.MIN_VALUE
        // Null arguments are ignored on resume; the saved frame supplies the real values.
        return owner.sendYookassaPayment(null, null, this)
    }
}
