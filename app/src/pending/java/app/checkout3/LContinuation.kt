/*
 * Resumes PaymentViewModel.processPayment: invokeSuspend stores the result, sets the sign bit of
 * flags and calls processPayment again with all four arguments null and itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.checkout3

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class LContinuation(
    val owner: PaymentViewModel,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var state: PaymentViewModel? = null
    var result: Any? = null
    var flags: Int = 0

    var callback: Function1<*, *>? = null
    var errorCallback: Function0<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the owner's state machine that it is being resumed.
        flags = flags or Int.MIN_VALUE
        // A value returned here that is not a suspension marker goes on to complete the
        // completion.
        return owner.processPayment(null, null, null, null, this)
    }
}
