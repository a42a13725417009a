package ru.evtatia.sdk.kassa.payments.paymentAuth

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.evtatia.sdk.kassa.payments.model.UserState

/**
 * Keeps the suspended state of PaymentAuthProcessor.handleUserState between suspensions. Each
 * resume stores the outcome, sets the label's top bit and re-enters handleUserState with a null
 * argument and this object.
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class PaymentAuthResultContinuation(
    val owner: PaymentAuthProcessor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: UserState? = null
    var resultValue: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        resultValue = result
        label = label or Int.MIN_VALUE
        return owner.handleUserState(null, this)
    }
}
