/*
 * Result value carrying the selected payment tool, a buy-now-pay-later flag and optional bonus
 * info; equals, hashCode and toString all cover these three fields.
 */
package payment.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class OnPayOnlineAction(
    val selectedPaymentToolInfo: ListOfCardsResponseBody.PaymentToolInfo.Tool?,
    val isBnplEnabled: Boolean,
    val bonuses: BonusesInfo?,
) : ListResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnPayOnlineAction) return false

        if (selectedPaymentToolInfo != other.selectedPaymentToolInfo) return false
        if (isBnplEnabled != other.isBnplEnabled) return false
        if (bonuses != other.bonuses) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls count as 0 and the flag as 1 or 0; for example, a null tool, an enabled flag and
        // null bonuses give (0*31+1)*31+0 = 31.
        var result = selectedPaymentToolInfo?.hashCode() ?: 0
        result = 31 * result + (if (isBnplEnabled) 1 else 0)
        result = 31 * result + (bonuses?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnPayOnlineAction(selectedPaymentToolInfo=$selectedPaymentToolInfo, isBnplEnabled=$isBnplEnabled, bonuses=$bonuses)"
    }
}
