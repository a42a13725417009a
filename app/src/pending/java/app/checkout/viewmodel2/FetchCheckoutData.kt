/*
 * Returns the checkout repository's fetch result unchanged.
 */
package app.checkout.viewmodel2

class FetchCheckoutData(private val viewModel: BookingService) {
    suspend operator fun invoke() = viewModel.checkoutRepository.fetch()
}
