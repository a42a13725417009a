/*
 * Action for performing a pay order, carrying an optional selected payment tool and the
 * bnplEnabled flag.
 */
package payment.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal data class OnPerformPayOrderAction(
        val selectedPaymentToolInfo: ListOfCardsResponseBody.PaymentToolInfo.Tool?,
        val bnplEnabled: Boolean
    ) : ListResult()
