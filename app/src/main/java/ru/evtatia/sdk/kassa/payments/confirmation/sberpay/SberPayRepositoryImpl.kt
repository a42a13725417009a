/*
 * Fetches SberPay confirmation details and payment details through PaymentsApi and turns each
 * outcome into an ApiResult, so callers branch on SuccessResult or ErrorResult rather than on the
 * API's own result type. The two methods are independent of each other. SberPayStatusLoader calls
 * fetchConfirmationData first and passes the paymentId it yields to fetchPaymentDetails.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.kassa.payments.api.PaymentsApi
import ru.evtatia.sdk.kassa.payments.api.model.confirmationdata.ConfirmationDataResponse
import ru.evtatia.sdk.kassa.payments.model.ApiResult
import ru.evtatia.sdk.kassa.payments.model.ErrorResult
import ru.evtatia.sdk.kassa.payments.model.SberPayConfirmation
import ru.evtatia.sdk.kassa.payments.model.SuccessResult
import ru.evtatia.sdk.kassa.payments.model.mapper.PaymentDetailsMapper

internal class SberPayRepositoryImpl(private val paymentsApi: PaymentsApi) : SberPayRepository {

    /**
     * A success becomes a SberPayConfirmation only if the response carries SberPay confirmation
     * data and a non-empty apiKey. For example, an apiKey of "" fails takeIf and yields
     * ErrorResult(IllegalArgumentException). Any other confirmation type yields
     * ErrorResult(ClassCastException).
     */
    override suspend fun fetchConfirmationData(confirmationData: String): ApiResult =
        paymentsApi.getConfirmationDetails(confirmationData).fold({
            (it.confirmationData as? ConfirmationDataResponse.SberPayConfirmationDataResponse)?.let { sberPayConfirmationData ->
                sberPayConfirmationData.apiKey?.takeIf { apiKey -> apiKey.isNotEmpty() }?.let { apiKey ->
                    SuccessResult(
                        SberPayConfirmation(
                            it.paymentId,
                            sberPayConfirmationData.merchantLogin,
                            sberPayConfirmationData.orderId,
                            sberPayConfirmationData.orderNumber,
                            apiKey
                        )
                    )
                } ?: ErrorResult(IllegalArgumentException())
            } ?: ErrorResult(ClassCastException())
        }, {
            ErrorResult(it)
        })

    /**
     * A success is mapped with PaymentDetailsMapper, and a failure is passed on unchanged inside
     * ErrorResult.
     */
    override suspend fun fetchPaymentDetails(paymentId: String): ApiResult =
        paymentsApi.getPaymentDetails(paymentId).fold({
            SuccessResult(PaymentDetailsMapper.map(it))
        }, {
            ErrorResult(it)
        })
}
