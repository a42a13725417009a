/*
 * Fetches products for the given product's city, using a default Filter and the settings currency.
 * It publishes the results without the given product, or sets product_not_found if the fetch
 * fails.
 */
package app.checkout.viewmodel2

import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.city.data.Filter
import java.util.Locale

class LoadRelatedProducts(private val viewModel: BookingService, private val product: ProductFull?) {
    suspend operator fun invoke() {
        val filter = Filter()
        // The device language is filled in only if Filter leaves its language unset.
        if (filter.lang == null) {
            filter.lang = Locale.getDefault().language
        }
        // A null product or a missing city leaves cityId null.
        val cityId = product?.city?.id
        val currency = viewModel.settings.current().currency
        when (val result = viewModel.api.getProducts(
            cityId = cityId,
            filter = filter,  currency = currency
        )) {
            is Success -> {
                // With a null product nothing is excluded; otherwise only entries with the same id
                // are dropped.
                viewModel.relatedProducts.value = result.value.results.filter { product == null || it.id != product.id }
            }
            is Failure -> {
                viewModel.errorMessage.value = R.string.product_not_found
            }
        }
    }
}
