package ru.evtatia.sdk.kassa.payments.api.model.confirmationdata

/** The confirmation data the kassa server gives for a payment, by the way it is confirmed (written from its readers). */
sealed class ConfirmationDataResponse {
    data class SberPayConfirmationDataResponse(
        val merchantLogin: String,
        val orderId: String,
        val orderNumber: String,
        val apiKey: String?,
    ) : ConfirmationDataResponse()

    /** An SBP payment: the link that a bank's app opens to pay it. */
    data class SbpConfirmationDataResponse(val url: String) : ConfirmationDataResponse()
}

/** The kassa server's answer for a confirmation: the payment it confirms and its data. */
data class ConfirmationDetailsResponse(val paymentId: String, val confirmationData: ConfirmationDataResponse)
