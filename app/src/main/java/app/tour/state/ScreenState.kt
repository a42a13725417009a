package app.tour.state

/**
 * What the bookings list shows (BookingsViewModel.mutableUiState): nothing loaded yet
 * ([IdleState]), the paged tours ([ToursLoadedState]), or a message after a finished download
 * ([TicketErrorState]).
 */
sealed class ScreenState

object IdleState : ScreenState()

data class TicketErrorState(val message: String) : ScreenState()
