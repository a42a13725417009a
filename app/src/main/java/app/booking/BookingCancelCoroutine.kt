package app.booking

/**
 * Removes one stored tour by its code.
 */
suspend fun bookingCancelCoroutine(deps: BookingServiceProviderFrame, id: String) { deps.repository.removeTour(id) }
