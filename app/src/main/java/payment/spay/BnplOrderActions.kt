package payment.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** The BNPL order screen's pay button: pay the first part with the chosen card. */
internal object SelectTool : PaymentHelpers()

/** Asks for the agreement's link titles again. */
internal object RetryAction : PaymentHelpers()

/** The BNPL order screen's card button: choose another card. */
internal object ProgressBinding : PaymentHelpers()

/** A tap on the agreement's links: kind 0 the contract, 1 the agreement. */
internal data class AgreementAction(val kind: Int, val cardsList: List<Any?>) : PaymentHelpers()

/** The SDK's step that shows the agreement's documents. */
internal data class AgreementEvent(val cardsList: List<Any?>)

/** The SDK's step that lists every card to choose from. */
internal data class AskForFullEmission(
    val selectionMode: CardSelectionMode,
    val selectedTool: ListOfCardsResponseBody.PaymentToolInfo.Tool?,
    val isBnplEnabled: Boolean,
)

/** The SDK's step that pays with [selectedTool], in parts when [isBnplEnabled]. */
internal data class PaymentRequest(
    val allowRetry: Boolean,
    val selectedTool: ListOfCardsResponseBody.PaymentToolInfo.Tool,
    val isBnplEnabled: Boolean,
    val bonuses: BonusesInfo?,
)
