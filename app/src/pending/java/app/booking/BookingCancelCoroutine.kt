package app.booking

/**
 * A null id is passed straight through to removeTour.
 */
suspend fun bookingCancelCoroutine(deps: BookingServiceProviderFrame, id: String?) { deps.repository.removeTour(id) }
