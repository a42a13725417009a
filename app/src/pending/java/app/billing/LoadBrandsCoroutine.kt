/*
 * Fetches the brand; on success calls onBrandLoaded and launches onBrandUpdated on dispatcher
 * without waiting for it. Returns the failure's error, or null.
 */
package app.billing

import androidx.lifecycle.viewModelScope
import app.payment.model.PaymentItem
import app.result.asFailure
import kotlinx.coroutines.launch

internal suspend fun CustomerSheetViewModel.loadBrands(brand: PaymentItem): Throwable? =
    fetchBrand(brand).let { result ->
        if (result is Success) {
            onBrandLoaded()
            viewModelScope.launch(dispatcher) {
                onBrandUpdated(brand)
            }
        }
        result.asFailure()?.error
    }
