/*
 * Returns the response's tool list, or null if any link is null.
 */
package payment.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class ToolListExtractor {
    suspend operator fun invoke(body: ListOfCardsResponseBody?) =
        body?.paymentToolInfo?.toolList
}
