package payment.spay

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** Whether the order has a plan to pay in parts, with the order's amount the plan is for. */
internal sealed class PayBnplOfferState {
    data class Success(
        val plan: PaymentPlanBnplResponseBody,
        val orderAmount: ListOfCardsResponseBody.OrderInfo.OrderAmount?,
    ) : PayBnplOfferState()

    object NoOffer : PayBnplOfferState()
}

/** Whether the agreement to pay in parts is shown: once the parts' total and the order's amount are known. */
internal sealed class BnplHintsState {
    object Success : BnplHintsState()
    object Hidden : BnplHintsState()
}

/** The plan's payments, and what they add to the order's amount. */
internal data class BnplParts(val steps: List<BnplGraphStep>, val commissionText: String)

/** The BNPL order screen's texts: the total over the parts, the pay button's and the agreement's. */
internal data class BnplOrderTexts(val period: String, val partsPayment: String, val agreement: String)

/** The offer text of the plan, as the pay button shows it until the plan's texts are made. */
internal data class OfferText(val value: String)

/** The title of the plan's BNPL offer, shown over its total. */
data class ContractTitle(val title: String)
