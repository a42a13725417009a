/*
 * Fetches plan variants in the current currency on the IO dispatcher, stores them in progress
 * state and passes the first one to owner.geocoder. A failed fetch changes nothing.
 */
package app.generation.state

import common.ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Failure
import result.Success

class VariantsLoader(private val owner: CreateRouteViewModel) {

    suspend fun load() {
        val currency = owner.voiceRepository.currentSettings().currency
        when (val r = withContext(Dispatchers.IO) { owner.plansRepository.fetchPlans(currency) }) {
            is Success -> {
                val ps = owner.progressState
                ps.value = ps.value.copy(variants = r.value)
                val pvm = owner.geocoder
                // An empty list sets product to null but leaves storeCategories as it was.
                pvm.product.value = r.value.firstOrNull()?.toProductFull()
                if (r.value.firstOrNull() != null) {
                    pvm.storeCategories.value = ViewModelFactory.wrap(r.value.first().toStoreCategory())
                }
            }

            is Failure -> {}
        }
    }
}
