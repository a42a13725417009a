/*
 * Holds the list state, an optional chosen card and an error flag; toString prints them under the
 * name Outcome.
 */
package payment.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

data class PaymentOutcome(
    val state: ListResult,
    val selectedCard: ListOfCardsResponseBody.PaymentToolInfo.Tool? = null,
    val isError: Boolean = false
) {
    override fun toString(): String =
        "Outcome(state=$state, selectedCard=$selectedCard, isError=$isError)"
}
