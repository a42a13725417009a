/*
 * Collects config updates, skipping the first emission and consecutive repeats, into a collector
 * built from this view model.
 */
package app.city.ui2

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import payment.spay.d1_2
import app.di2.CityConfig

suspend fun StoreSearchQueryViewModel.observeFilters(config: CityConfig) {
    config.callbackFlow()
        .drop(1)
        .distinctUntilChanged()
        .collect(d1_2(this, 19))
}
