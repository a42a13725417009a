/*
 * Continuation that stores the resumed result, sets the high bit of label while keeping its low
 * bits, and re-enters confirm with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation(
    private val wrapper: ConfirmOtpService,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var label = 0
    var service: ConfirmOtpService? = null

    var result: Any? = null

    override fun invokeSuspend(arg: Result<Any?>): Any? {
        result = arg
        label = label or Int.MIN_VALUE
        return wrapper.confirm(null, this)
    }
}
