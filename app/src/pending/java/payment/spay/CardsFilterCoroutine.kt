/*
 * Replaces the payment items with a single recomputed amount when the bonus switcher is on;
 * otherwise the list is returned unchanged.
 */
package payment.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal suspend fun List<AbstractPaymentItem>.filterCards(
    limitParams: SpasiboButtonState?,
    cardsResponse: ListOfCardsResponseBody?
): List<AbstractPaymentItem> {
    val cards = this

    val amountItem = cards.filterIsInstance<PaymentAmount>().firstOrNull()
    val currency = cardsResponse?.orderInfo?.orderAmount?.currency
    val amount = cardsResponse?.orderInfo?.orderAmount?.amount ?: 0L

    // A missing response counts as amount 0, which keeps the original list.
    return when {
        limitParams?.isSwitcherOn == true && amountItem != null && amount != 0L -> {
            // Bonuses are given in whole units, the order amount in minor units
            val withdrawBonusesAmount: Long = limitParams.bonuses * 100L
            // With longAmount 50000 and 300 bonuses, 50000 − 30000 = 20000; with 600 bonuses the
            // result is −10000, which becomes 0.
            val orderAmount: Long = amountItem.longAmount - withdrawBonusesAmount

            val amount = orderAmount.coerceAtLeast(0L)
            val currencySrc = currency ?: ""

            val withBonusAmount = PaymentHelpers.makeAmountText(amount, currencySrc)
            // Only the text reflects bonuses, longAmount and originAmount keep the original
            // values, and every other item is dropped.
            val newAmount = PaymentAmount(
                amount = withBonusAmount,
                longAmount = amountItem.longAmount,
                originAmount = amountItem.originAmount
            )
            listOf(newAmount)
        }
        else -> cards
    }
}
