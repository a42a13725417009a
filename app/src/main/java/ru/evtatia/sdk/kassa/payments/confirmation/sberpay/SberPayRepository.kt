package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.kassa.payments.model.ApiResult

/** The kassa server's answers that a SberPay confirmation needs (written from [SberPayRepositoryImpl]). */
internal interface SberPayRepository {
    suspend fun fetchConfirmationData(confirmationData: String): ApiResult
    suspend fun fetchPaymentDetails(paymentId: String): ApiResult
}
