package app.tour.state

/** The bookings tab is shown (BookingsFragment): its list is synced again (BookingsViewModel.handleEvent). */
object BookingsEvent
