/*
 * Picks the merchant header item: an empty-string amount when the owner has no cards, otherwise
 * the merchant name, or empty text when the name is absent.
 */
package payment.spay

import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class MerchantNameLambda(val owner: CardsOwner) {

    operator fun invoke(response: ListOfCardsResponseBody): Any {
        return if (owner.hasNoCards()) {
            OrderAmount(R.string.spay_empty_string, emptyList())
        } else {
            TextItem(response.merchantInfo?.merchantName ?: "")
        }
    }
}
