/*
 * Runs a two-state coroutine that asks the view model's Google Pay params provider whether Google
 * Pay is ready, then stores the answer in the view model. invoke builds a fresh copy through
 * create, bound to the given completion, and starts it with a Unit result. invokeSuspend either
 * starts the readiness check (label 0) or, when resumed, takes the Boolean from the result (label
 * 1). Both paths then select the card radio and write the answer into isProcessing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.checkout3

import android.content.Context
import app.integrations.GooglePayAvailabilityChecker
import app.integrations.GooglePayParamsProvider
import com.nordator.app.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class CheckAvailabilityLambda(
    val owner: PaymentViewModel,
    val androidContext: Context,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as CheckAvailabilityLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CheckAvailabilityLambda(owner, androidContext, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        var value: Any?
        if (label == 0) {
            // Rethrows the failure if the coroutine was started with a failed result.
            result.getOrThrow()
            val provider: GooglePayParamsProvider = owner.googlePayParamsProvider
            // Set before the call, so that if isReadyToPay suspends, the resume enters the label 1
            // branch instead of starting the check again.
            label = 1
            value = suspend { (provider as GooglePayAvailabilityChecker).isReadyToPay(androidContext) }.startCoroutineUninterceptedOrReturn(this as Continuation<Boolean>)
            if (value == coroutineSuspended) {
                return coroutineSuspended
            }
        } else if (label != 1) {
            // Any label other than 0 or 1 means resume was called on an instance that invoke never
            // started.
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
            value = result.getOrThrow()
        }
        val b = value as Boolean
        owner.selectedId.value = R.id.card_radio
        owner.isProcessing.value = b
        return Unit
    }
}
