package app.repository

import api.AuthService
import api.StoreApi
import com.nordator.app.network.data.checkout.request.TimeslotsRequestFull
import kotlinx.coroutines.coroutineScope

/**
 * The store's network side, under the name the catalog's view models take: the store API, the
 * review and city-search API, and the calls that stand outside as their own classes.
 * StoreRepository extends it with its Room members (recent searches, favourites).
 */
open class DataRepository(
    val api: StoreApi,
    val secondaryApi: AuthService,
) {
    /** The free time slots of a product from the request's date, priced for its categories. */
    suspend fun fetchAvailability(request: TimeslotsRequestFull, productId: Int): Any =
        coroutineScope { AvailabilityFetch(request, this@DataRepository, productId).invoke(this) }
}
