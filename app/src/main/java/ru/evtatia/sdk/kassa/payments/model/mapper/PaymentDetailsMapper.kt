package ru.evtatia.sdk.kassa.payments.model.mapper

import ru.evtatia.sdk.kassa.payments.api.PaymentDetailsResponse
import ru.evtatia.sdk.kassa.payments.model.ConfirmationStatus
import ru.evtatia.sdk.kassa.payments.model.PaymentDetails

/** The kassa server's payment answer as the SDK's [PaymentDetails]: only a `pending` payment still waits. */
object PaymentDetailsMapper {
    fun map(response: PaymentDetailsResponse) = PaymentDetails(
        response.paymentId,
        if (response.status == "pending") ConfirmationStatus.PENDING else ConfirmationStatus.FINISHED,
    )
}
