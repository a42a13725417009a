package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

/**
 * What [SberPayStatusLoader] finds for a SberPay confirmation (written from it), and what the screen hands on
 * to its logic ([OperationResult]): the payment is done, it is to be paid through the SberPay SDK, or an error.
 */
internal sealed class LoadSberPayStatusResult
internal object SberPayFinished : LoadSberPayStatusResult()
internal data class SberPayPaymentInfo(val apiKey: String, val merchantLogin: String, val orderId: String, val orderNumber: String) : LoadSberPayStatusResult()
internal data class SberPayError(val error: Throwable) : LoadSberPayStatusResult()
/** The screen's retry after an error: the status is loaded again. */
internal object SberPayRetry : LoadSberPayStatusResult()

/** What the SberPay confirmation screen shows. */
internal sealed class SberPayState {
    object Loading : SberPayState()
    data class Progress(val info: SberPayPaymentInfo) : SberPayState()
    object Finished : SberPayState()
    data class Failed(val error: Throwable) : SberPayState()
}
