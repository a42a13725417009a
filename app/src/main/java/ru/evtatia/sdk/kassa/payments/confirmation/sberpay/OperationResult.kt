package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import payment.spay.PaymentHelpers
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input
import spay.sdk.PaymentApi
import spay.sdk.api.PaymentResult

private typealias Builder = Out.Builder<SberPayState, LoadSberPayStatusResult>

/**
 * The SberPay confirmation's logic (written from [SberPayOutBuilderLambda]): the kassa server's status of the
 * payment ([LoadStatusLambda]); one to pay goes to the SberPay SDK, which must be ready on the device
 * ([CheckSdkReadyLambda]; the pay SDK stand-in never is, so it ends in the error) and pays it through its payment
 * entry (`PaymentHelpers.payWithBonuses`); a paid one is finished; an error shows until the user retries (the status
 * again) or closes.
 */
internal class OperationResult(
    val dependencies: RuntimeViewModelDependencies<SberPayState, LoadSberPayStatusResult, Any>,
    val request: SberPayAssistedRequest,
) : (SberPayState, LoadSberPayStatusResult) -> Out<SberPayState, LoadSberPayStatusResult> {

    override fun invoke(state: SberPayState, action: LoadSberPayStatusResult) = when (action) {
        is SberPayPaymentInfo -> out(SberPayState.Progress(action), 1)
        SberPayFinished -> out(SberPayState.Finished, 2)
        is SberPayError -> out(SberPayState.Failed(action.error), 2)
        SberPayRetry -> out(SberPayState.Loading, 0)
    }

    /** The pay SDK's payment of the shop's order, and its answer. */
    private suspend fun pay(info: SberPayPaymentInfo) = suspendCoroutine { continuation ->
        PaymentHelpers.payWithBonuses(PaymentApi(), request.context, info.apiKey, info.merchantLogin, info.orderId, info.orderNumber,
            request.context.packageName) { continuation.resume(it as PaymentResult) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun out(state: SberPayState, mode: Int) = Out(state, SberPayOutBuilderLambda(this, mode) as Builder.() -> Unit)

    companion object {
        /** Loading: the kassa server's status of the payment. */
        @JvmStatic
        fun buildStartOut(owner: OperationResult, builder: Builder): Any {
            builder.input { LoadStatusLambda(owner.request)() }
            return buildResultOut(owner, builder)
        }

        /** To pay: the SberPay SDK, when ready, pays the shop's order; then the kassa server's status again. */
        @JvmStatic
        fun buildProgressOut(owner: OperationResult, builder: Builder): Any {
            builder.input {
                if (!CheckSdkReadyLambda(owner.request.context)()) SberPayError(IllegalStateException("SberPay is not available on this device"))
                else when (val result = owner.pay((builder.state as SberPayState.Progress).info)) {
                    is PaymentResult.Error -> SberPayError(IllegalStateException(result.merchantError.toString()))
                    is PaymentResult.Cancel -> SberPayError(IllegalStateException("The SberPay payment was cancelled"))
                    else -> LoadStatusLambda(owner.request)()
                }
            }
            return buildResultOut(owner, builder)
        }

        /** The state shows, and the screen's next action comes back. */
        @JvmStatic
        fun buildResultOut(owner: OperationResult, builder: Builder): Any {
            builder.input { ShowStateLambda(owner.dependencies, builder)() }
            return Unit
        }
    }
}
