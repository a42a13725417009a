/*
 * Fetches the selected product with its reviews on the IO dispatcher, using the default locale's
 * language and the configured currency. It then publishes the product to the view model's live
 * data back on the calling context.
 */
package app.timeslot

import app.result.Failure
import app.result.Success
import com.nordator.app.R
import com.nordator.app.network.data.store.response.ProductFull
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPricesCoroutine(
    private val viewModel: TimeslotViewModel,
) {
    suspend fun run() {
        val id = viewModel.selectedId ?: -1
        val currency = viewModel.settings.current().currency
        val language = Locale.getDefault().language
        val result = withContext(Dispatchers.IO) {
            viewModel.repository.fetchProductWithReviews(
                language,
                id,
                currency
            )
        }
        // Only a Failure posts an error message id; any other non-Success result returns silently
        // and leaves the loading flag unchanged.
        if (result !is Success) {
            if (result is Failure) {
                viewModel.priceErrorLiveData.value = R.string.error_loading_prices
            }
            return
        }
        val productFull = result.data as ProductFull
        // init() runs before the product is published.
        productFull.init()
        viewModel.productLiveData.value = productFull
        viewModel.loadingFlag.set(false)
    }
}
