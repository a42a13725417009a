package app.tour.state

import app.presentation.inventory.model.LoadingState

/**
 * What the bookings list shows (BookingsViewModel.mutableUiState): nothing loaded yet
 * ([IdleState]), the paged tours ([ToursLoadedState]), or a message after a finished download
 * ([TicketErrorState]).
 */
sealed class ScreenState

object IdleState : ScreenState(), LoadingState

data class TicketErrorState(val message: String) : ScreenState()
