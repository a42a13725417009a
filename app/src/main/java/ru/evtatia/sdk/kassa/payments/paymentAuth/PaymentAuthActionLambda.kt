/*
 * Runs a two-argument suspend block that sends a LoadPaymentAuth action to the view model. invoke
 * casts its arguments, builds a fresh instance with the same view model, testing flag and amount,
 * and runs it. The suppression lets it extend the coroutine runtime's internal SuspendLambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.evtatia.sdk.kassa.payments.paymentAuth

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.march.RuntimeViewModel


internal class PaymentAuthActionLambda(
    val viewModel: RuntimeViewModel<PaymentAuthState, PaymentAuthAction, Any>,
    val testing: Boolean,
    val amount: Amount,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as Throwable, p2 as Continuation<*>) as PaymentAuthActionLambda).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PaymentAuthActionLambda(viewModel, testing, amount, completion as Continuation<Any?>)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failure passed in on resume, so the action is sent only when resumed with
        // success.
        result.getOrThrow()
        viewModel.handleAction(LoadPaymentAuth(amount, testing))
        return Unit
    }
}
