/*
 * Requests ticket info for the current quest and reloads the fragment's ticket PDF whenever that
 * info changes.
 */
package app.ui.tour

import androidx.lifecycle.Observer

class QuestHandler(val fragment: TicketsFragment) {
    private val ticketInfoObserver = Observer<Any?> { fragment.loadTicketPdf() }

    fun onQuestLoaded() {
        val viewModel = fragment.viewModel
        // Returns quietly while no quest or id is loaded.
        val id = (viewModel.tourState.questWithEvents.value ?: return).quest?.cyleRo ?: return
        viewModel.ticketInfo.observe(fragment.viewLifecycleOwner, ticketInfoObserver)
        viewModel.loadTicketInfo(id)
    }
}
