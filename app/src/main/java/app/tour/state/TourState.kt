package app.tour.state

/**
 * Missing bases of the tour screen's data classes in this package: what the screen shows
 * (TourState), what the user does (TourAction) and where the screen goes next (TourNavigation).
 */
sealed interface TourState

sealed class TourAction

sealed interface TourNavigation
