/*
 * Decides the next SberPay step by chaining two repository calls: first the confirmation data,
 * then the payment details for the paymentId it contains. A finished payment yields
 * SberPayFinished, and an unfinished one yields SberPayPaymentInfo built from the confirmation. A
 * failure at either step becomes SberPayError through mapError.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.kassa.payments.model.ApiExceptionWrapper
import ru.evtatia.sdk.kassa.payments.model.ConfirmationStatus
import ru.evtatia.sdk.kassa.payments.model.ErrorResult
import ru.evtatia.sdk.kassa.payments.model.PaymentDetails
import ru.evtatia.sdk.kassa.payments.model.SberPayConfirmation
import ru.evtatia.sdk.kassa.payments.model.SuccessResult

internal class SberPayStatusLoader(private val sberPayRepository: SberPayRepository) {

    suspend fun loadPaymentStatus(
        confirmationData: String,
        shopId: String
    ): LoadSberPayStatusResult {
        return when (val confirmationResult = sberPayRepository.fetchConfirmationData(confirmationData)) {
            is SuccessResult -> {
                // This cast assumes the repository's success value is a SberPayConfirmation, which
                // SberPayRepositoryImpl produces; any other value throws ClassCastException here.
                val confirmation = confirmationResult.value as SberPayConfirmation
                when (val detailsResult = sberPayRepository.fetchPaymentDetails(confirmation.paymentId)) {
                    is SuccessResult -> {
                        // Only ConfirmationStatus.FINISHED ends the flow; every other status
                        // returns the confirmation's apiKey, merchant login and order fields
                        // instead.
                        if ((detailsResult.value as PaymentDetails).status == ConfirmationStatus.FINISHED) {
                            SberPayFinished
                        } else {
                            SberPayPaymentInfo(
                                confirmation.apiKey,
                                confirmation.merchantLogin,
                                confirmation.orderId,
                                confirmation.orderNumber
                            )
                        }
                    }
                    is ErrorResult -> {
                        mapError(
                            detailsResult.error,
                            confirmationData,
                            shopId
                        )
                    }
                }
            }
            is ErrorResult -> {
                mapError(confirmationResult.error, confirmationData, shopId)
            }
        }
    }

    suspend fun mapError(
        e: Throwable,
        confirmationData: String,
        shopId: String
    ): LoadSberPayStatusResult {
        if (e is ApiExceptionWrapper) {
            // The wrapped API error must be present.
            e.error!!
        }
        // Every error, whether wrapped or not, becomes a SberPayError that holds the original
        // throwable.
        return SberPayError(e)
    }
}
