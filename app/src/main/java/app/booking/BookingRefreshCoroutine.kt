/*
 * Calls the repository's countTours and returns nothing from that call.
 */
package app.booking

suspend fun bookingRefreshCoroutine(deps: BookingServiceProviderFrame) { deps.repository.countTours() }
