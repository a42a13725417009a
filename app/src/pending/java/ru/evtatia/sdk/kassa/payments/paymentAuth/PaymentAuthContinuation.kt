/*
 * Keeps the suspended state of PaymentAuthProcessor.handleProcess between suspensions. Each resume
 * stores the outcome, sets the label's top bit and calls handleProcess again with null arguments,
 * reusing this object.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.evtatia.sdk.kassa.payments.model.UserState

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class PaymentAuthContinuation(
    val owner: PaymentAuthProcessor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: UserState? = null
    var resultValue: Any? = null
    var label: Int = 0
    var processId: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        resultValue = result
        label = label or Int.MIN_VALUE
        return owner.handleProcess(null, null, this)
    }
}
