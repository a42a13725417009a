/*
 * Runs a payment status load with the loader and params carried by one assisted request.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

internal class LoadStatusLambda(private val request: SberPayAssistedRequest) {
    suspend operator fun invoke(): LoadSberPayStatusResult =
        request.statusLoader.loadPaymentStatus(request.params.confirmationData, request.params.shopId)
}
