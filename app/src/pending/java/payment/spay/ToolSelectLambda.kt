/*
 * Builds the card item for the payment plan. It looks up the current tool by card number in the
 * response and falls back to the first listed tool, then sets balance and additional-card display
 * from feature flags.
 */
package payment.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import util.ListUtils

class ToolSelectLambda(
    val owner: PaymentPlanViewModel
) {
    operator fun invoke(
        response: ListOfCardsResponseBody,
        currentTool: ListOfCardsResponseBody.PaymentToolInfo.Tool
    ): Any? {
        val tools = response.paymentToolInfo.toolList
        var selectedTool = tools?.find { tool ->
            tool.cardNumber == currentTool.cardNumber
        }

        if (selectedTool == null) {
            selectedTool = response.paymentToolInfo.toolList?.let { ListUtils.firstOrNull(it) }
        }

        val isBalanceEnabled = FeatureChecker.isEnabled(owner.featuresHandler, FeatureTag.CARD_BALANCE, null)
        val isAdditionalCardsEnabled = FeatureChecker.isEnabled(
            owner.featuresHandler,
            FeatureTag.COMPOUND_WALLET,
            null
        ) && (selectedTool?.countAdditionalCards ?: 0) > 0

        return CardItemFactory.createToolItem(
            showBalance = isBalanceEnabled,
            showAdditionalCounter = isAdditionalCardsEnabled,
            isAdditionalCardsAvailable = false,
            tool = selectedTool
        )
    }
}
