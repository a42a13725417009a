/*
 * Holds the suspended state of ConfirmOtpService.confirm and resumes it by calling confirm again
 * with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl

class PayStepContinuation(
    private val stepProcessor: ConfirmOtpService,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    var label: Int = 0
    var result: Any? = null
    var savedStep: ConfirmOtpService? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure is rethrown before label is updated.
        this.result = result.getOrThrow()
        this.label = this.label or Int.MIN_VALUE
        return stepProcessor.confirm(this)
    }
}
