package app.presentation.inventory.model

/**
 * A bookings list state whose tours are not loaded yet (missing; `DownloadStatusContent` keeps its
 * header expanded while the state is one): the view model's `IdleState`.
 */
interface LoadingState
