/*
 * Picks the card to preselect and refreshes the hints. In card-list mode the first tool is picked.
 * Otherwise the card already in the stored state is used, then the priority card, then the first
 * card. The pick is saved to storage when one is found. The hint source's items are copied into a
 * set on hintsFlow, and the pick is returned. The payload argument is ignored.
 */
package payment.spay

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class ResolveSelectedToolLambda(
    private val viewModel: SpayViewModelState,
) {
    suspend operator fun invoke(
        @Suppress("UNUSED_PARAMETER") payload: ListOfCardsResponseBody?,
    ): Any? {
        val isCardList = viewModel.isCardList
        val storage = viewModel.storage
        val cardsFlow = viewModel.cardsFlow

        val selectedTool = if (isCardList) {
            cardsFlow.value?.paymentToolInfo?.toolList?.get(0)
        } else {
            val state = storage.state.value
            val cardFromState = state.selectedCard
            cardFromState
                ?: cardsFlow.value?.paymentToolInfo?.toolList?.firstOrNull { it.priorityCard }
                ?: cardsFlow.value?.paymentToolInfo?.toolList?.get(0)
        }

        selectedTool?.let {
            storage.setSelectedTool(it)
        }
        val hints = viewModel.hintSource.items().map {
            payment.spay.HintHelperItem(it.priority, it.text)
        }
        viewModel.hintsFlow.value = hints.toSet()

        return selectedTool
    }
}
