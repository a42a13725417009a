/*
 * Wraps a list-of-cards response body as a ListResult variant, printed with that body in toString.
 */
package payment.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

data class ListOfCardsResult(val listOfCardsResponseBody: ListOfCardsResponseBody) : ListResult() {
    override fun toString(): String = "ListOfCardsResult(listOfCardsResponseBody=${listOfCardsResponseBody})"
}
